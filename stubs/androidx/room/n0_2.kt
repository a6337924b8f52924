// Stand-in for AndroidX Room internals (renamed): holds the open database (h).
package androidx.room

class n0_2 {
    @JvmField
    var h: androidx.sqlite.db.SupportSQLiteDatabase? = null
}
