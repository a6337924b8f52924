// Stand-in for AndroidX Room's SQLiteConnection over a SupportSQLiteDatabase under another build's shortened name (e9.a_2).
package e9

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.framework.SupportConnection

class a_2(db: SupportSQLiteDatabase) : x8.a_2 by SupportConnection(db)
