/*
 * Represents a link classification whose text form is "Applink" or "Unclassified", with an
 * optional label in parentheses.
 */
package app.applink

class AppLinkType private constructor(val label: String?, val isApplink: Boolean) {
    override fun toString() = (if (isApplink) "Applink" else "Unclassified") + label?.run { "($this)" }.orEmpty()

    companion object {}
}
