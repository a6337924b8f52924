package invites

/** The pending invitation under the name app/ui/callbacks/LambdaCallbackAdapter.kt uses. */
typealias InviteData = app.referral.InviteData
