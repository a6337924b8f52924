package app.model

/** An entry of the member filter; the id tells entries apart ("all", "add_member", "member_42"). */
interface MemberFilter {
    val id: String
}
