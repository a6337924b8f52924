package images

import android.content.Intent
import android.provider.MediaStore
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto
import com.brilabex.garvivo.android.utils.AppInfo

/** Starts the picker [AppInfo.pickImage] prepares for the add-photo step; its result comes back with request code 2. */
class ImagePickCallback(private val fragment: LoginFragmentAddPhoto) : AppInfo.ImagePickListener {
    override fun onPickIntentReady(intent: Intent) = launch(intent)

    fun launch(intent: Intent) {
        fragment.pendingIntent = null
        fragment.outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
        fragment.startActivityForResult(intent, 2)
    }
}
