/*
 * Runs one of several background jobs chosen by kind, casting owner and argument to the types that
 * job expects. Kind 0 decodes a content Uri into an upright, screen-sized preview for the crop
 * screen and writes its size and sample factor back onto that activity. Kind 1 pushes a member
 * list to GroupManager, and kind 2 loads a Lottie composition from assets. Kind 6 decodes bytes,
 * lets ZoneActivity draw a gradient and returns the result as Base64 PNG. Any other kind decides
 * whether a Location fix is fresh and accurate enough.
 */
package app.listeners

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.location.Location
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.ImageCropActivity
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.zone.ZoneActivity
import exif.ExifReader
import app.dispatch5.GroupManager
import app.util.AppHelpers
import app.ui.logDebug
import app.ui.logFlError
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable

/**
 * If owner or argument has the wrong type for the chosen kind, call throws ClassCastException.
 */
class BackgroundTask(val kind: Int, val owner: Any?, val argument: Any?) : Callable<Any?> {

    override fun call(): Any? {
        when(kind) {
            0 -> {
                val activity = owner as ImageCropActivity
                val uri = argument as Uri
                var bmpFactoryOptions: BitmapFactory.Options
                var bmpRotation: InputStream? = null
                var rotation = 0
                var previewImg: Bitmap? = null
                var decodedImg: Bitmap? = null
                try {
                    // This first pass sets inJustDecodeBounds, so decodeStream only fills outWidth
                    // and outHeight and returns no bitmap. It consumes the stream, which is why
                    // the Uri is opened again for each later read.
                    bmpRotation = activity.contentResolver.openInputStream(uri)
                    bmpFactoryOptions = BitmapFactory.Options()
                    bmpFactoryOptions.inJustDecodeBounds = true
                    bmpFactoryOptions.inScaled = false
                    BitmapFactory.decodeStream(bmpRotation, null, bmpFactoryOptions)
                    bmpRotation!!.close()
                    activity.imageSize.x = bmpFactoryOptions.outWidth
                    activity.imageSize.y = bmpFactoryOptions.outHeight
                    // Uris from the MediaStore authority take their rotation from the ORIENTATION
                    // column, and any other Uri is reopened and its EXIF data parsed. In both
                    // paths a read failure is only logged, and rotation stays 0.
                    if (MediaStore.AUTHORITY != uri.authority) {
                        bmpRotation = activity.contentResolver.openInputStream(uri)
                        try {
                            rotation = ExifReader(bmpRotation).getRotationDegrees()
                        } catch (e: IOException) {
                            logFlError("Can't read exif rotation from: $uri", e)
                        } finally {
                            bmpRotation!!.close()
                        }
                    } else {
                        val projection = arrayOf(MediaStore.Images.ImageColumns.ORIENTATION)
                        var cursor: Cursor? = null
                        try {
                            cursor = activity.contentResolver.query(uri, projection, null, null, null)
                            try {
                                if (cursor?.moveToNext() == true) {
                                    rotation = cursor.getInt(cursor.getColumnIndex(projection[0]))
                                }
                            } catch (e: Throwable) {
                                // The cursor is closed here before rethrowing so it does not leak;
                                // the outer catch then logs the error and rotation stays 0.
                                cursor?.close()
                                throw e
                            }
                            cursor?.close()
                        } catch (e: Exception) {
                            logFlError("Can't load image orientation from media store for: $uri", e)
                        }
                    }
                    logDebug("image rotation = $rotation")
                    val point = Point()
                    activity.windowManager.defaultDisplay.getSize(point)
                    // Taking the longer side makes the sample size the same in portrait and
                    // landscape.
                    val screenWidth = Math.max(point.x, point.y)
                    //Find the best decoding scale factor to use (sample size must be power of two, so iterating for needed sampling)
                    var bestSampleSize = 1
                    var imageMaxSize = Math.max(activity.imageSize.x, activity.imageSize.y)
                    // The loop halves while the half is still at least the screen width, so the
                    // decoded image never drops below screen size. Example: a 4000 x 3000 image on
                    // a 1920 x 1080 screen gives 2000 >= 1920, so the sample size becomes 2; then
                    // 1000 < 1920 stops the loop, and a 2000 x 1500 bitmap is decoded.
                    while (imageMaxSize / 2 >= screenWidth) {
                        imageMaxSize /= 2
                        bestSampleSize *= 2
                    }
                    val bmpOptions = BitmapFactory.Options()
                    bmpOptions.inSampleSize = bestSampleSize
                    bmpOptions.inScaled = false             //disable density scaling
                    // Two bytes per pixel instead of four halves the memory the preview needs.
                    bmpOptions.inPreferredConfig = Bitmap.Config.RGB_565    //disable alpha channel
                    logDebug("Loading bitmap $uri with scale factor $bestSampleSize (" + Math.round((activity.imageSize.x / bestSampleSize).toFloat()) + " x " + Math.round((activity.imageSize.y / bestSampleSize).toFloat()) + ")")
                    bmpRotation = activity.contentResolver.openInputStream(uri)
                    previewImg = BitmapFactory.decodeStream(bmpRotation, null, bmpOptions)
                    if (previewImg == null)
                        throw IOException("Can't read bitmap data (bitmap = null)")
                    //the decoded image is recycled if anything below fails
                    decodedImg = previewImg
                    bmpRotation!!.close()
                    //apply rotation to image if needed
                    if (rotation != 0) {
                        //swap image dimensions for a quarter turn
                        if (rotation == 90 || rotation == 270) {
                            val tmp = activity.imageSize.x
                            activity.imageSize.x = activity.imageSize.y
                            activity.imageSize.y = tmp
                        }
                        val rotationMatrix = Matrix()
                        rotationMatrix.preRotate(rotation.toFloat())
                        previewImg = Bitmap.createBitmap(previewImg, 0, 0, previewImg.width, previewImg.height, rotationMatrix, false)
                        if (previewImg === decodedImg)
                            decodedImg = null          //same bitmap returned, nothing to recycle
                    } else {
                        // Without rotation, the decoded bitmap is the one returned, so finally
                        // must not recycle it.
                        decodedImg = null
                    }
                    // The sample size is stored next to imageSize, which now holds the upright
                    // dimensions of the full-size image, not of the sampled bitmap.
                    activity.cropIndex = bestSampleSize
                } catch (e: IOException) {
                    // Every failure, including OutOfMemoryError, is logged and makes the result
                    // null, while finally still recycles any decoded bitmap left in decodedImg.
                    logFlError("Can't open selected gallery photo: $uri", e)
                    previewImg = null
                } catch (e: OutOfMemoryError) {
                    logFlError("No enough memory to load gallery photo: $uri", e)
                    previewImg = null
                } catch (e: SecurityException) {
                    logFlError("Not enough permissions to open: $uri", e)
                    previewImg = null
                } catch (e: Exception) {
                    logFlError("An exception occurred while processing: $uri", e)
                    previewImg = null
                } finally {
                    bmpRotation?.close()
                    decodedImg?.recycle()
                }

                // Returns the upright preview, or null when any step failed.
                return previewImg
            }
            1 -> {
                // Passes the argument list, which may be null, for the activity's current group
                // with false as the last flag, and always reports true.
                GroupManager.updateMembers((owner as MemberListActivity).currentGroup, argument as List<com.brilabex.garvivo.android.data.model.Member>?, false)
                return true
            }
            2 -> {
                val view = owner as LottieAnimationView
                val lottieInputStream = argument as String
                // fromAssetSync takes a cache key as its third argument. When view.j is true the
                // key is the asset name prefixed with asset_; otherwise null is passed.
                return if (view.j) {
                    LottieCompositionFactory.fromAssetSync(view.context, lottieInputStream, "asset_$lottieInputStream")
                } else {
                    LottieCompositionFactory.fromAssetSync(view.context, lottieInputStream, null)
                }
            }
            6 -> {
                val data = argument as ByteArray
                //setup bitmap decoding
                val copy = BitmapFactory.Options()
                copy.inScaled = false
                // ARGB_8888 with inMutable requests a bitmap with alpha that applyGradient can
                // draw into in place.
                copy.inPreferredConfig = Bitmap.Config.ARGB_8888
                copy.inMutable = true  //set it to Bitmap.isMutable() == true
                var orig: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size, copy)
                try {
                    // A decoded bitmap that is not mutable is copied into a mutable one, and the
                    // original is recycled at once so only one full-size bitmap stays alive.
                    if (!orig!!.isMutable) {
                        val mutable = orig.copy(Bitmap.Config.ARGB_8888, true)
                        orig.recycle()
                        orig = mutable
                    }
                    val finalImg = orig
                    (owner as ZoneActivity).applyGradient(finalImg!!)
                    //compress with PNG
                    val stream = ByteArrayOutputStream()
                    finalImg.compress(Bitmap.CompressFormat.PNG, 80, stream)
                    finalImg.recycle()
                    // NO_WRAP keeps the encoded PNG on a single line with no line breaks.
                    val startedOnTimeString = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                    return startedOnTimeString
                } catch (e: Throwable) {
                    // Any failure after decoding recycles the current bitmap before the error is
                    // rethrown to the caller.
                    orig?.recycle()
                    throw e
                }
            }
            else -> {
                val location = argument as Location
                val now = SystemClock.elapsedRealtime()
                // elapsedRealtimeNanos is divided by 1,000,000 to match the milliseconds of
                // elapsedRealtime, and a fix older than 10,000 ms is rejected. Example: now =
                // 50,000 ms and a fix at 38,000 ms gives 12,000 > 10,000, so the fix is rejected.
                val rejectedDelta = now - location.elapsedRealtimeNanos / 1000000 > 10 * 1000
                // Accuracy is judged only when the fix reports one. A radius over 150 m is
                // rejected, and a fix with no accuracy passes this test.
                val rejectedAccuracy = location.hasAccuracy() && location.accuracy > 150.0f
                val skipChecks = AppHelpers.getBoolean(App.instance)
                //a fix is accepted when it is fresh and accurate, or when the checks are skipped
                return skipChecks || (!rejectedDelta && !rejectedAccuracy)
            }
        }
    }

}
