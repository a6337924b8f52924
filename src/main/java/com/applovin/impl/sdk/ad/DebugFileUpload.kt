/*
 * Uploads one file as a Single. A path that is not a regular file fails at once; otherwise the
 * file and emitter go to uploadDebugFiles.
 */
package com.applovin.impl.sdk.ad

import app.upload.uploadDebugFiles
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.workers.DebugGcmTaskWorker
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

/** One debug file (the device report) uploaded for the current user; deleted after when [deleteFile]. */
class DebugFileUpload(private val deleteFile: Boolean, private val worker: DebugGcmTaskWorker, private val filePath: String) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val file = File(filePath)
        // isFile is also false for a directory, which then fails with FileNotFoundException too.
        if (!file.isFile) {
            emitter.onError(java.io.FileNotFoundException(filePath))
            return
        }
        // The emitter is passed on, so the result is left to uploadDebugFiles to signal.
        uploadDebugFiles(listOf(file), App.instance.userSession.currentUser().ID, deleteFile, emitter)
    }
}
