/*
 * Takes the session user's ID and a Firebase DatabaseReference when constructed, so both stay
 * fixed for the instance's lifetime.
 */
package com.brilabex.garvivo.android.location

import com.brilabex.garvivo.android.App
import com.google.firebase.database.DatabaseReference
import vk.f_2

class LocationSession {
    val userId: Long = App.instance.userSession.getUser().ID
    val reference: DatabaseReference =  f_2.a().b()
}
