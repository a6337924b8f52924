package com.brilabex.garvivo.android.location

import com.brilabex.garvivo.android.App
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/** Writes this device's live location to the realtime database, keyed by the signed-in user's id. */
class LiveLocationSender {
    val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    val reference: DatabaseReference = database.reference

    val userId: Long
        get() = App.getInstance().userSession.loginResponse.ID
}
