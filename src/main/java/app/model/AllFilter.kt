/*
 * Singleton FilterItem with constant id "all", equal only to itself.
 */
package app.model

object AllFilter : FilterItem() {
    override val id = "all"
}
