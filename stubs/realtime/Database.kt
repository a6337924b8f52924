// Stand-in for Firebase Realtime Database under a renamed package: the database and its references are the com.google.firebase.database stand-in.
package realtime

typealias Database = com.google.firebase.database.FirebaseDatabase

typealias QueryRef = com.google.firebase.database.DatabaseReference
