// Stand-in for Firebase Realtime Database's DatabaseReference under its shortened name: the
// com.google.firebase.database stand-in's reference.
package vk

typealias d_2 = com.google.firebase.database.DatabaseReference
