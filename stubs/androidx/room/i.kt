// Stand-in for AndroidX Room's DatabaseConfiguration under its short name (i).
package androidx.room

typealias i = DatabaseConfiguration
