package images

import android.content.Intent
import android.provider.MediaStore
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto
import photo.AddPhotoPrompt

/** The add-photo step's picture sources: remembers where a camera writes its picture before starting it. */
class ImagePickCallback(private val owner: LoginFragmentAddPhoto) : AddPhotoPrompt(owner) {
    override fun launch(intent: Intent) {
        owner.pendingIntent = null
        owner.outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
        super.launch(intent)
    }
}
