/*
 * Dispatches one of several unrelated jobs, chosen by an integer, on two untyped arguments, so
 * that each job can be handed to an executor as a Callable. Each branch casts the two arguments to
 * the types it expects and fails with a ClassCastException if they differ. Some branches return a
 * value; the others fall through to a null result. Jobs cover writing settings and a config file,
 * forwarding a call and counting down, starting a messaging service, judging a location fix,
 * encoding and loading bitmaps, and adding members to a group.
 */
package app.tasks

import android.content.ComponentName
import android.content.Context
import android.content.Intent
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
import com.airbnb.lottie.m_2
import com.facebook.internal.t0_2
import com.google.firebase.messaging.h0_2
import com.google.firebase.messaging.x_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.ImageCropActivity
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.utils.Logging
import com.brilabex.garvivo.android.zone.ZoneActivity
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import config.ConfigPayload
import config.ConfigWriter
import events.EventDispatcher
import location.tracking.LocationConstants
import util.LocationUtils
import exif.ExifReader
import app.background.GroupManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.concurrent.Callable

/**
 * Runs one of several small jobs, chosen by [taskId], on the two given arguments.
 */
class MultiTaskCallable(
    val taskId: Int,
    val first: Any?,
    val second: Any?
) : Callable<Any?> {
    /**
     * Any taskId outside 0 to 9 falls to the member-adding branch, so an unknown id runs that job
     * instead of failing.
     */
    override fun call(): Any? {
        when (taskId) {
            0 -> {
                val self = first as ConfigFetcher
                val settings = second as ConfigSettings
                val metadata = self.metadata
                // Holding metadata.lock keeps concurrent edits from interleaving. commit() writes
                // synchronously, and the timeout is taken from the settings.
                synchronized(metadata.lock) {
                    // Both values are written in one editor, so a reader of the preferences sees
                    // both new values or neither.
                    metadata.prefs.edit()
                        .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                        .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                        .commit()
                }
            }
            1 -> {
                val self = first as ConfigWriter
                val config = second as ConfigPayload
                // Locking on the file object makes writers that share the same ConfigWriter take
                // turns instead of mixing their bytes.
                synchronized(self.file) {
                    // Mode 0 is Context.MODE_PRIVATE, so the file is truncated and replaced rather
                    // than appended to.
                    val configFile = self.file.context.openFileOutput(self.file.fileName, 0)
                    try {
                        val jsonContent: String = config.data.toString()
                        configFile.write(jsonContent.toByteArray(charset("UTF-8")))
                    } finally {
                        configFile.close()
                    }
                }
            }
            2 -> {
                val animationView = first as LottieAnimationView
                val cacheKey = second as String
                // Only the third argument differs: with key "intro" it is "asset_intro" when j is
                // true and null otherwise.
                return if (animationView.j) m_2.b(
                    animationView.context,
                    cacheKey,
                    "asset_$cacheKey"
                ) else m_2.b(
                    animationView.context,
                    cacheKey,
                    null
                )
            }
            3 -> {
                val forwardingTask = first as t0_2
                val callable = second as Callable<*>
                // The result of the wrapped callable is stored in a. If the callable throws, a is
                // not set and the exception propagates.
                try {
                    forwardingTask.a = callable.call()
                } finally {
                    if (forwardingTask.b != null) {
                        forwardingTask.b!!.countDown()
                    }
                }
            }
            4 -> {
                val context = first as Context
                val intent = second as Intent
                val firebaseMessaging = x_2.f()
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                @Suppress("UNCHECKED_CAST")
                (firebaseMessaging.d as ArrayDeque<Intent>).offer(intent)
                val wakeIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                wakeIntent.setPackage(context.packageName)
                // Resolve the messaging service class once and cache it
                val className: String? = synchronized(firebaseMessaging) {
                    val cachedName = firebaseMessaging.a as String?
                    if (cachedName != null) {
                        cachedName
                    } else {
                        val serviceInfo = context.packageManager.resolveService(wakeIntent, 0)?.serviceInfo
                        if (serviceInfo == null) {
                            Log.e(
                                "FirebaseMessaging",
                                "Failed to resolve target intent service, skipping classname enforcement"
                            )
                            null
                        } else if (context.packageName == serviceInfo.packageName && serviceInfo.name != null) {
                            firebaseMessaging.a = if (serviceInfo.name.startsWith(".")) {
                                context.packageName + serviceInfo.name
                            } else {
                                serviceInfo.name
                            }
                            firebaseMessaging.a as String?
                        } else {
                            Log.e(
                                "FirebaseMessaging",
                                "Error resolving target intent service, skipping classname enforcement. Resolved service was: "
                                        + serviceInfo.packageName + "/" + serviceInfo.name
                            )
                            null
                        }
                    }
                }
                if (className != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $className")
                    }
                    // With a class name set, the intent can only reach that one component of this
                    // package.
                    wakeIntent.setClassName(context.packageName, className)
                }
                return try {
                    // Both paths yield a ComponentName or null. A null means no service matched
                    // the intent.
                    val result = if (firebaseMessaging.j(context)) {
                        h0_2.c(context, wakeIntent)
                    } else {
                        val comp: ComponentName? = context.startService(wakeIntent)
                        Log.d(
                            "FirebaseMessaging",
                            "Missing wake lock permission, service start may be delayed"
                        )
                        comp
                    }
                    // The Int result encodes the outcome: -1 for a started service, 404 when none
                    // was found, 401 on SecurityException, 402 on IllegalStateException.
                    if (result == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    402
                }
            }
            5 -> {
                val self = first as AndroidDiagnosticEventRepository
                val diagnosticEvents = second as List<*>
                // The result of the repository's static a is returned unchanged.
                return AndroidDiagnosticEventRepository.a(self, diagnosticEvents)
            }
            6 -> {
                val dispatcher = first as EventDispatcher
                val events = second as List<*>
                // The stored payload and the given events go to the target in a single dispatch
                // call.
                dispatcher.target.dispatch(dispatcher.payload, events)
            }
            7 -> {
                val lConst = first as LocationConstants
                val location = second as Location
                val serviceOn = LocationUtils.isLocationServiceOn(App.instance)

                var oldLocation = 0
                // if the location is older than 10 seconds, we consider it old
                if (SystemClock.elapsedRealtime() - (location.elapsedRealtimeNanos / 1000000) > 10000L) {
                    oldLocation = 1
                }

                // A fix counts as inaccurate only when it reports an accuracy radius, and that
                // radius is over 150 metres. A fix with no accuracy is accepted.
                val wrongLocation: Int =
                    if ((location.hasAccuracy() && location.accuracy > 150.0f)) 1 else 0

                // Checks run in order. If location service is on, the result is true whatever the
                // fix is. Otherwise an inaccurate fix gives false, and an accurate one gives true
                // only when it is recent.
                return when {
                    serviceOn -> true
                    (wrongLocation == 1) -> false
                    else -> (oldLocation == 0)
                }
            }
            8 -> {
                val zone = first as ZoneActivity
                val data = second as ByteArray

                val options = BitmapFactory.Options()
                // inScaled false keeps the pixel size as stored, with no density scaling.
                // ARGB_8888 keeps the alpha channel for the PNG output.
                options.inScaled = false
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val inputPreferredConfig = options.inPreferredConfig
                options.inMutable = true // Explicitly request a mutable bitmap
                var bitmap: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                val baos = ByteArrayOutputStream()
                try {
                    // The decoder may ignore inMutable, so the bitmap is copied when needed. The
                    // original is recycled so two full bitmaps are not kept. A null decode throws
                    // here and reaches the catch.
                    if (!bitmap!!.isMutable) {
                        val mutBmp = bitmap.copy(inputPreferredConfig, true)
                        bitmap.recycle()
                        bitmap = mutBmp
                    }
                    zone.showBitmap(bitmap)
                    // PNG is lossless, so the quality value 80 does not change the output.
                    bitmap!!.compress(Bitmap.CompressFormat.PNG, 80, baos)
                    bitmap.recycle()
                } catch (e: Throwable) {
                    // Recycling before the rethrow frees the native pixel memory on any failure,
                    // including a failure inside showBitmap.
                    bitmap?.recycle()
                    throw e
                }
                val b: ByteArray = baos.toByteArray()
                // NO_WRAP gives one line of Base64 with no newlines, so the string can be embedded
                // as is.
                return Base64.encodeToString(b, android.util.Base64.NO_WRAP)
            }
            9 -> {
                val imageCropActivity = first as ImageCropActivity
                val imageUri = second as Uri

                try {
                    // First, load bitmap bounds only, to calculate sample size
                    var inputStream: InputStream? = imageCropActivity.contentResolver.openInputStream(imageUri)
                    var bitmap: Bitmap? = null
                    try {
                        val boundsOpt = BitmapFactory.Options()
                        boundsOpt.inJustDecodeBounds = true
                        boundsOpt.inScaled = false
                        // With inJustDecodeBounds set, only outWidth and outHeight are filled and
                        // no pixels are allocated. The stream is then spent, so later steps reopen
                        // the URI.
                        BitmapFactory.decodeStream(inputStream, null, boundsOpt)
                        inputStream!!.close()

                        // Save image size
                        imageCropActivity.imageSize.x = boundsOpt.outWidth
                        imageCropActivity.imageSize.y = boundsOpt.outHeight

                        // Load rotation
                        var rotation = 0
                        // URIs outside the media store are read for an EXIF orientation tag. Media
                        // store URIs are read from the ORIENTATION column instead. A failure
                        // either way leaves rotation at 0.
                        if (imageUri.authority != MediaStore.AUTHORITY) {
                            // It is not gallery photo, try to read Exif from stream
                            inputStream = imageCropActivity.contentResolver.openInputStream(imageUri)
                            try {
                                val exifReader = ExifReader(inputStream)
                                rotation = exifReader.readOrientation()
                            } catch (error: IOException) {
                                Logging.logWarning("Can't read exif rotation from: $imageUri", error)
                            } finally {
                                inputStream!!.close()
                            }
                        } else {
                            // Content is from media store, use projection
                            val projection = arrayOf(MediaStore.Images.ImageColumns.ORIENTATION)
                            try {
                                val cursor: Cursor? = imageCropActivity.contentResolver.query(imageUri, projection, null, null, null)
                                try {
                                    if (cursor != null && cursor.moveToNext()) {
                                        // The first row's value is in degrees and is fed straight
                                        // to preRotate below.
                                        rotation = cursor.getInt(cursor.getColumnIndex(projection[0]))
                                    }
                                } finally {
                                    cursor?.close()
                                }
                            } catch (error: Exception) {
                                Logging.logWarning("Can't load image orientation from media store for: $imageUri", error)
                            }
                        }

                        // Find max of window width/height
                        val winSizePoint = Point()
                        imageCropActivity.windowManager.defaultDisplay.getSize(winSizePoint)
                        val maxDisplaySize = Math.max(winSizePoint.x, winSizePoint.y)
                        var maxValue = Math.max(imageCropActivity.imageSize.x, imageCropActivity.imageSize.y)

                        // Find sample size
                        var sampleSize = 1
                        // Halving continues while the halved size still covers the display. For a
                        // 4000x3000 image on a 1080x1920 display, the loop goes from 4000 to 2000
                        // with sample size 2, then stops because 1000 is less than 1920.
                        while (maxValue / 2 >= maxDisplaySize) {
                            maxValue /= 2
                            sampleSize *= 2
                        }

                        // Load and decode image
                        val imgOpt = BitmapFactory.Options()
                        imgOpt.inSampleSize = sampleSize
                        imgOpt.inScaled = false
                        // RGB_565 uses two bytes per pixel, half of ARGB_8888, and drops alpha.
                        // This lowers the chance of running out of memory on large photos.
                        imgOpt.inPreferredConfig = Bitmap.Config.RGB_565
                        inputStream = imageCropActivity.contentResolver.openInputStream(imageUri)
                        bitmap = BitmapFactory.decodeStream(inputStream, null, imgOpt)
                        if (bitmap == null) {
                            throw IOException("Can't read bitmap data (bitmap = null)")
                        }
                        inputStream!!.close()

                        // Handle rotation
                        var oldBitmap: Bitmap? = null
                        if (rotation != 0) {
                            // A quarter turn swaps width and height, so imageSize matches the
                            // rotated bitmap the caller gets.
                            if (rotation == 90 || rotation == 270) {
                                val tmp = imageCropActivity.imageSize.x
                                imageCropActivity.imageSize.x = imageCropActivity.imageSize.y
                                imageCropActivity.imageSize.y = tmp
                            }
                            oldBitmap = bitmap
                            val matrix = Matrix()
                            matrix.preRotate(rotation.toFloat())
                            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                            // createBitmap can return the same instance when no change is needed.
                            // Clearing oldBitmap in that case keeps the returned bitmap from being
                            // recycled.
                            oldBitmap = if (rotated === oldBitmap) null else oldBitmap
                            bitmap = rotated
                        }

                        // Save sample size
                        imageCropActivity.sampleSize = sampleSize
                        inputStream.close()
                        oldBitmap?.recycle()

                        // Return result
                        return bitmap
                    } catch (error: Throwable) {
                        // On any failure the open stream and the partly built bitmap are released.
                        // Then the error goes to the outer handlers.
                        inputStream?.close()
                        bitmap?.recycle()
                        throw error
                    }
                } catch (error: IOException) {
                    Logging.logError("Can't open selected gallery photo: $imageUri", error)
                    return null
                } catch (error: OutOfMemoryError) {
                    Logging.logError("No enough memory to load gallery photo: $imageUri", error)
                    return null
                } catch (error: SecurityException) {
                    Logging.logError("Not enough permissions to open: $imageUri", error)
                    return null
                } catch (error: Exception) {
                    Logging.logError("An exception occurred while processing: $imageUri", error)
                    return null
                }
            }
            else -> {
                val memberListActivity = first as MemberListActivity
                val newMembers = second as ArrayList<*>
                // The false flag is passed to GroupManager.addMembers as given. Unlike most
                // branches, this one returns true rather than null.
                GroupManager.addMembers(memberListActivity.group, newMembers, false)
                return true
            }
        }
        // Branches 0, 1, 3 and 6 reach this point, so their callers always receive null.
        return null
    }
}
