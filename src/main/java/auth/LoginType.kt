package auth

/** How the current user signed in; NONE while an invitation's sign-in is pending. */
enum class LoginType {
    NONE,
}
