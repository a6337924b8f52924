// Stand-in for Firebase Realtime Database internals (renamed): the repo a registration belongs to is the database stand-in.
package app.livelocation

typealias QuerySpec = com.google.firebase.database.FirebaseDatabase
