// Stand-in for AndroidX SQLite under another build's shortened package (d9): b_2 is SupportSQLiteDatabase.
package d9

typealias b_2 = androidx.sqlite.db.SupportSQLiteDatabase
