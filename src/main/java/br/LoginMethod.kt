package br

/** The first screen of LoginByPhoneActivity: the name, the phone number, or inviting by phone number. */
enum class LoginMethod {
    NAME,
    PHONE_NUMBER,
    INVITE_BY_PHONE_NUMBER,
}
