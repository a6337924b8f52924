package avatars

/** The host of the add-photo step: whether to show its hint text, and what follows the step. */
interface AddPhotoCallback {
    fun showAddPhotoText(): Boolean

    fun onAddPhotoFinished()
}
