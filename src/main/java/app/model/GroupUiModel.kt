/*
 * Immutable group display data: id, name and selected flag.
 */
package app.model

data class GroupUiModel(
    val id: Long,
    val name: String,
    val selected: Boolean
)
