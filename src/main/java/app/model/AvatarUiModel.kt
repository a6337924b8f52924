/*
 * Immutable avatar display data; only imageUrl has a default, null.
 */
package app.model

data class AvatarUiModel(
    val stubLetter: String,
    val imageUrl: String? = null,
    val lastImageUpdate: Long,
    val hasCustomAvatar: Boolean)
