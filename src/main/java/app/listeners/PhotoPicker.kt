package app.listeners

import android.content.Intent
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto

/** Opens the add-photo screen's image picker; the screen takes the result as its image pick (request 2). */
class PhotoPicker(private val fragment: LoginFragmentAddPhoto) {
    @Suppress("DEPRECATION")
    fun open() = fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2)
}

/** The add-photo screen's picker, as the photo options dialog opens it. */
internal val LoginFragmentAddPhoto.photoPicker: PhotoPicker get() = PhotoPicker(this)
