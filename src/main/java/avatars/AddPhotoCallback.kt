package avatars

/** The host of the add-photo step: whether to show its hint text, and what follows the step. */
interface AddPhotoCallback {
    fun showAddPhotoText(): Boolean

    fun onAddPhotoFinished()

    /** The photo dialog was answered with Skip: the add-photo step ends as when a photo is done. */
    fun onConfirmed() = onAddPhotoFinished()
}
