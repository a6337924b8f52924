package app.upload

import android.content.Context
import android.net.Uri
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.workers.DebugGcmTaskWorker
import com.google.firebase.storage.FirebaseStorage
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

/** Where uploaded debug files go in Cloud Storage: one folder per user, beside the support reports. */
const val DEBUG_UPLOAD_URL = "gs://support-files.example/DebugLogs"

/**
 * Uploads [files] to the user's debug folder one after another and emits how many went; the first failure ends it.
 * Uploaded files are deleted when [deleteFile].
 */
fun uploadDebugFiles(files: List<File>, userId: Long, deleteFile: Boolean, emitter: SingleEmitter<Any>) {
    val folder = FirebaseStorage.getInstance().getReferenceFromUrl("$DEBUG_UPLOAD_URL/$userId")
    fun next(index: Int) {
        if (index == files.size) {
            emitter.onSuccess(files.size)
            return
        }
        val file = files[index]
        folder.child(file.name).putFile(Uri.fromFile(file))
            .addOnSuccessListener {
                if (deleteFile) file.delete()
                next(index + 1)
            }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
    next(0)
}

/** The debug log files (FL debug log) whose names start with [filePrefix], uploaded for [userId]. */
class PrefixUploadSource(
    private val filePrefix: String?,
    private val userId: Long,
    private val worker: DebugGcmTaskWorker,
    private val deleteFile: Boolean,
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val dir = App.instance.getDir("debug_logs", Context.MODE_PRIVATE)
        val files = dir.listFiles { f -> f.isFile && f.name.startsWith(filePrefix ?: "") }.orEmpty().sortedBy { it.name }
        uploadDebugFiles(files, userId, deleteFile, emitter)
    }
}
