/*
 * Holds one selectable category as an id paired with a display title.
 */
package app.logger.ui

data class CategoryOption(val id: String, val title: String)
