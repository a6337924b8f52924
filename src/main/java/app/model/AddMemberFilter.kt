/*
 * Singleton FilterItem whose id is always the constant "add_member".
 */
package app.model

object AddMemberFilter: FilterItem() {
    override val id = "add_member"
}
