// Stand-in for Firebase Realtime Database's FirebaseDatabase under its shortened name: a() is getInstance and
// b() getReference, handed on to the com.google.firebase.database stand-in.
package vk

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class f_2 private constructor(private val database: FirebaseDatabase) {
    fun b(): DatabaseReference = database.reference

    companion object {
        @JvmStatic
        fun a(): f_2 = f_2(FirebaseDatabase.getInstance())
    }
}
