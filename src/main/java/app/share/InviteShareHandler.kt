package app.share

import com.brilabex.garvivo.android.utils.UserPreferences

/** Builds the invite link of the selected group for the signed-in user ([userStorage]). */
class InviteShareHandler(val userStorage: UserPreferences)
