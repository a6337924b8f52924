package callbacks

import avatars.AddPhotoCallback

/** A host of the add-photo step under the names the photo-change screen gives: a changed photo ends the step. */
interface ImagePickCallback : AddPhotoCallback {
    fun onPhotoChanged()

    fun canGoBack(): Boolean

    override fun onAddPhotoFinished() = onPhotoChanged()

    override fun showAddPhotoText(): Boolean = canGoBack()
}
