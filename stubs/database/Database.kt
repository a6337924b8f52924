// Stand-in for Firebase Realtime Database under a renamed package: references, snapshots and errors are the com.google.firebase.database stand-in.
package database

typealias QueryRef = com.google.firebase.database.DatabaseReference

typealias DataSnapshot = com.google.firebase.database.DataSnapshot

typealias DatabaseError = com.google.firebase.database.DatabaseError

typealias DatabaseException = com.google.firebase.database.DatabaseException
