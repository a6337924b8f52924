package analytics.events

/**
 * How the user signed in, kept as the "login_method" user property.
 */
enum class LoginMethod { EMAIL, PHONE }
