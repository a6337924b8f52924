/*
 * Fills in bitmaps for a Lottie composition's image assets. It tries an inline data URL first and
 * then falls back to a file in the asset folder, which is resized to the asset's declared width
 * and height. Independent suspend helpers launch two session steps, mirror a string into two
 * Compose states, split an event file into two temporary halves, and track the last value read
 * from a ValueBox. The helpers share no state.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.MutableState
import channel.ErrorBox
import channel.ErrorMarker
import channel.Sink
import channel.ValueBox
import com.airbnb.lottie.LottieComposition
import events.EventStore
import flow.CloseSignal
import flow.Signals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.Session
import org.json.JSONArray
import org.json.JSONObject
import state.TaskState
import storage.FileStorage
import strings.MessageBuilder
import util.LottieLog
import util.StreamCloser
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref

class ImageAssetLoader {

    /**
     * Loads bitmaps for the composition's image assets, either from inline base64 data URLs
     * or from files in the given asset folder.
     *
     * @param composition The parsed Lottie composition containing image asset references.
     * @param context Android Context used to access APK assets.
     * @param imagesFolder Sub-folder within assets containing image files, may be null.
     */
    suspend fun loadImages(composition: LottieComposition, context: Context, imagesFolder: String?) {
        composition.images.forEach { (_, imageAsset) ->
            val filename = imageAsset.fileName
            // An asset that already holds a bitmap is left untouched by both branches.
            if (imageAsset.bitmap == null) {
                // indexOf > 0 requires "base64," to follow some prefix; the payload starts after
                // the first comma, so "data:image/png;base64,AAAA" decodes "AAAA".
                if (filename.startsWith("data:") && filename.indexOf("base64,") > 0) {
                    try {
                        val base64String = filename.substring(filename.indexOf(',') + 1)
                        // Flag 0 is Base64.DEFAULT; malformed input throws
                        // IllegalArgumentException, which is caught below.
                        val decodedBytes = Base64.decode(base64String, 0)
                        val options = BitmapFactory.Options()
                        options.inScaled = true
                        options.inDensity = 160
                        val decoded = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size, options)
                        // If decoding returns null, the bitmap stays null and the asset-folder
                        // fallback below still runs.
                        imageAsset.bitmap = decoded
                    } catch (e: IllegalArgumentException) {
                        LottieLog.warning("data URL did not have correct base64 format.", e)
                    }
                }
            }
            if (imageAsset.bitmap == null && imagesFolder != null) {
                // The folder is joined to the name without a separator, so it must end with one;
                // for example, "images/" + "img_0.png".
                val filePath = imagesFolder + filename

                val `is`: InputStream? = try {
                    context.assets.open(filePath)
                } catch (e: IOException) {
                    LottieLog.warning("Unable to open asset.", e)
                    null
                }

                if (`is` == null) {
                    // An asset that can't be opened is skipped, and return@forEach continues with
                    // the next image.
                    return@forEach
                }

                var bitmap: Bitmap? = null
                try {
                    val options = BitmapFactory.Options()
                    options.inScaled = true
                    options.inDensity = 160
                    bitmap = BitmapFactory.decodeStream(`is`, null, options)
                } catch (e: IllegalArgumentException) {
                    LottieLog.warning("Unable to decode image.", e)
                } finally {
                    // The stream is closed whether decoding succeeded or threw.
                    try {
                        `is`.close()
                    } catch (e: IOException) {
                        LottieLog.warning("Unable to close asset.", e)
                    }
                }

                if (bitmap == null) {
                    return@forEach
                }

                // Only bitmaps loaded from files go through StreamCloser.resize; bitmaps from data
                // URLs are stored as decoded.
                imageAsset.bitmap = StreamCloser.resize(bitmap, imageAsset.width, imageAsset.height)
            }
        }
    }

    suspend fun launchSessionSteps(
        scope: CoroutineScope,
        session: Session,
        taskState: TaskState
    ): Job {
        // This first Job isn't returned, so callers can only wait on or cancel the second step.
        scope.launch {
            firstSessionStep(session, taskState)
        }
        return scope.launch {
            secondSessionStep(session, taskState)
        }
    }

    suspend fun updateState(
        value: String,
        first: MutableState<String?>,
        second: MutableState<String?>
    ) {
        // Both states are written only when the value differs from first's, and second is assigned
        // before first.
        if (value != first.value) {
            second.value = value
            first.value = value
        }
    }

    // Splits the events of an existing file into two temporary files and removes the original.
    suspend fun writeEvents(eventStore: EventStore, filePath: String, events: JSONArray) {
        val fileHelper = (eventStore.storage as FileStorage).fileHelper
        val parentDir = fileHelper.directory

        val existingFile = File(filePath)
        // A missing file makes this a no-op, and no temporary files are created.
        if (!existingFile.exists()) return

        val filename = existingFile.name
        val split1File = File(parentDir, MessageBuilder.appendSuffix(filename, "-1.tmp"))
        val split2File = File(parentDir, MessageBuilder.appendSuffix(filename, "-2.tmp"))

        // Integer division puts the extra event in the second half: 5 events give 2 in the -1.tmp
        // file and 3 in the -2.tmp file.
        val halfSize = events.length() / 2
        val list1 = ArrayList<JSONObject>()
        val list2 = ArrayList<JSONObject>()
        for (i in 0 until events.length()) {
            val event = events.getJSONObject(i)
            if (i < halfSize) {
                list1.add(event)
            } else {
                list2.add(event)
            }
        }

        fileHelper.writeEvents(list1, split1File, true)
        fileHelper.writeEvents(list2, split2File, true)
        // The original is deleted only after both halves are written, so if either write throws,
        // it is kept.
        fileHelper.removeFile(filePath)
    }

    // Keeps the last received value; on a failed result rethrows its cause, or closes the sink.
    suspend fun collectValue(
        download: ValueBox,
        lastValue: Ref.ObjectRef<Any?>,
        closeOnEnd: Sink
    ) {
        val received = download.value
        // ErrorMarker values never replace the stored last value.
        val isError = received is ErrorMarker
        if (!isError) {
            lastValue.element = received
        }
        if (!isError) {
            return
        }
        // An ErrorMarker that isn't an ErrorBox, or one that carries no error, closes the sink and
        // records Signals.Closed instead of throwing.
        val error = (received as? ErrorBox)?.error
        if (error != null) {
            throw error
        }
        closeOnEnd.send(CloseSignal())
        lastValue.element = Signals.Closed
    }
}
