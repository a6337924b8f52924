/*
 * Immutable row data: an id, a title and an optional subtitle.
 */
package app.logger.ui

internal data class SelectionItem(val id: String, val title: String, val subtitle: String?)
