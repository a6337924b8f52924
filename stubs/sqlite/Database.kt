// Stand-in for AndroidX SQLite's SupportSQLiteDatabase under the renamed package the app's property refs import.
package sqlite

typealias Database = androidx.sqlite.db.SupportSQLiteDatabase
