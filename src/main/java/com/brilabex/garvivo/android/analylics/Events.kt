/*
 * Holds the analytics event names and the fixed parameter texts as string constants for the
 * analytics backends in this package to send. Names are written in title case with spaces.
 * FirebaseAnalytics lowercases them and replaces spaces with underscores before sending, so
 * "Account Created" goes out there as "account_created", while the AppsFlyer and Flurry classes
 * pass the text unchanged. Each nested enum carries its text in a single property, and that
 * property's name differs between enums.
 */
package com.brilabex.garvivo.android.analylics

object Events {
    /**
     * Changing the text of any constant changes the event name the backends send, because it is
     * passed as given or, for Firebase, only lowercased with spaces turned into underscores.
     */
    const val ENTER_PHONE_TO_TRACK_SHOWN = "Enter Phone to Track Shown "
    const val ENTER_YOUR_NAME_SHOWN = "Enter Your Name Shown"
    const val ACCOUNT_CREATED = "Account Created"
    const val ACCEPT_INVITE_SHOWN = "Accept Invite Shown"
    const val DENIED_LOCATION = "Denied Location"
    const val LOCATION_ALLOWED = "Location Allowed"
    const val PHONE_INVITE_SENT = "Phone Invite Sent"
    const val ENTER_PHONE_LATER_TAPPED = "Enter Phone Later Tapped"
    const val PHONE_INVITE_ENTERED = "Phone Invite Entered"
    const val ONBOARIDNG_INVITE_ACCEPTED = "Onboaridng Invite Accepted"
    const val PHONE_INVITE_ACCEPTED = "Phone Invite Accepted"
    const val ENTER_HUSBANDS_PHONE_SHOWN = "Enter Husbands Phone Shown"
    const val WIFEY_INVITE_AUTOJOINED = "Wifey Invite Autojoined"
    const val LOGGED_IN = "Logged In"
    const val CIRCLE_INVITE_SENT = "Circle Invite Sent"
    const val ALREADY_REGISTERED_TAPPED = "Already Registered Tapped"
    const val CIRCLE_JOINED = "Circle Joined"
    const val CIRCLE_INVITE_ACCEPTED = "Circle Invite Accepted"
    const val ONBOARDING_INVISIBLE_SHOWN = "Onboarding Invisible Shown"
    const val ONBOARDING_STARTED = "Onboarding Started"
    const val ONBOARDING_STARTED_HARD = "Onboarding Started Hard"
    const val ONBOARDING_ALWAYS_ALLOW_SHOWN = "Onboarding Always Allow Shown"
    const val ONBOARDING_WHILE_USING_SHOWN = "Onboarding While Using Shown"
    const val ONBOARDING_ALWAYS_ALLOW_ACCEPTED = "Onboarding Always Allow Accepted"
    const val ONBOARDING_WHILE_USING_ALLOWED = "Onboarding While Using Allowed"
    const val ONBOARDING_FINDME_SHOWN = "Onboarding Find Me Shown"
    const val ONBOARDING_DISPLAYED_INVITE = "Onboarding Displayed Invite"
    const val ONBOARDING_STARTED_WIFEY = "Onboarding Started Wifey"
    const val SUBSCRIBED = "Subscribed"
    const val AD_VIEWED = "Ad Viewed"
    const val REWARDED_OFFER_DISPLAYED = "Rewarded Offer Displayed"
    const val VIEW_AD_TAPPED = "View Ad Tapped"
    const val ONBOARDING_SUBSCRIBED = "Onboarding Subscribed"
    const val ONBOARDING_USER_INVITED_ANIMATION = "Onboarding User Invited Animation"
    const val ONBOARDING_COMPLETED = "Onboarding Completed"
    /**
     * This value has no spaces, so Firebase formatting only lowercases it to "sentvia".
     */
    const val SENT_VIA = "SentVia"
    const val ONBOARDING_DISPLAYED_PREMIUM = "Onboarding Displayed Premium"
    const val ONBOARDING_DISPLAYED_SIGNUP = "Onboarding Displayed Signup"
    const val ONBOARDING_DISPLAYED_PLACES = "Onboarding Displayed Places"
    const val ONBOARDING_ENTER_NAME_SHOWN = "Onboarding Enter Name Shown"
    const val ONBOARDING_ENTER_PHONE_SHOWN = "Onboarding Enter Phone Shown"
    const val LOCATING_ANIMATION_FLOW_YES = "Locating Animation Flow Yes"
    const val LOCATING_ANIMATION_FLOW_NO = "Locating Animation Flow No"
    const val ONBOARDING_HAVE_CODE_TAPPED = "Onboarding Have Code Tapped"
    const val ONBOARDING_CHECK_LOCATION_SHOWN = "Onboarding Check Location Shown"
    const val HARD_PAYWALL_OPTIONS_LAUNCHED = "Hard Paywall Options Launched"
    const val ONBOARDING_INVITE_SENT = "Onboarding Invite Sent"
    /**
     * The ABTest prefix is lowercased as a whole, so Firebase sends
     * "abtest_hard_onboarding_shown".
     */
    const val ABTEST_HARD_ONBOARDING_SHOWN = "ABTest Hard Onboarding Shown"
    const val ABTEST_ONBOARDING_OPTIONS = "ABTest Onboarding Options"
    const val ABTEST_LESS_TEXT_ONBOARDING = "ABTest Onboarding Less Text"
    const val ABTEST_CALM_ONBOARDING_SHOWN = "ABTest Calm Onboarding Shown"
    const val ONBOARDING_STARTED_PSEUDO = "Onboarding Started Pseudo"
    const val TRIAL_STARTED = "Trial Started"
    const val PSEUDO_LOCATED_ANIMATION_SHOWN = "Pseudo Located Animation Shown"
    const val PREMIUM_UNLOCKED = "Premium Unlocked"

    /**
     * The text in type, not the enum name, is the value; SIGNEDIN holds "SignedIn", which Firebase
     * formatting would turn into "signedin".
     */
    enum class WifeyAutojoinedType(val type: String) {
        SIGNEDIN("SignedIn"),
        NEW_USER("NewUser")
    }

    enum class LocationAllowedType(val type: String) {
        ALLOW_ONCE("AllowOnce"),
        ALWAYS_ALLOW("AlwaysAllow"),
        WHILE_USING("WhileUsing")
    }

    enum class CircleInviteAcceptedType(val type: String) {
        AUTO_JOINED("Autojoined"),
        AFTER_PHONE_MATCHED("AfterPhoneMatched"),
        Email("Email"),
        Link("Link")
    }

    /**
     * Here the property is typeString rather than type or referer, so callers must read the right
     * name. OTHER_CIRCLES holds "Other Circles" with a space, which Firebase formatting turns into
     * "other_circles".
     */
    enum class CircleInviteTypes(val typeString: String) {
        CONTACTS("Contacts"),
        EMAIL("Email"),
        SMS("SMS"),
        LINK("Link"),
        OTHER_CIRCLES("Other Circles"),
        FacebookDM("FacebookDM"),
        PSEUDO("Pseudo")
    }

    enum class AdsReferer(val referer: String) {
        ONBOARDING("Onboarding"),
        NEW_SESSION("New Session")
    }

    /**
     * Both this enum and AdsReferer hold "Onboarding", so the text alone does not tell the two
     * apart; only the event it is sent with does.
     */
    enum class PremiumReferer(val referer: String) {
        ONBOARDING("Onboarding"),
        MENU("Menu"),
        LOCK("Lock")
    }
}
