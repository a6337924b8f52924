// Stand-in for AndroidX SQLite under its shortened package (c9): f_2 is SupportSQLiteOpenHelper, i SupportSQLiteStatement.
package c9

typealias f_2 = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias i = androidx.sqlite.db.SupportSQLiteStatement
