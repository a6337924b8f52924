// Stand-in for AndroidX SQLite under its shortened package (c9): b_2 is SupportSQLiteDatabase.
package c9

typealias b_2 = androidx.sqlite.db.SupportSQLiteDatabase
