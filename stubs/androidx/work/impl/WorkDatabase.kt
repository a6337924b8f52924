// Stand-in for WorkManager's internal database (androidx.work.impl): its tag and spec tables.
package androidx.work.impl

class WorkDatabase {
    private val tags = workdb.WorkTagStore()
    private val specs = workdb.WorkSpecStore()

    fun workTagDao(): Any = tags
    fun workSpecDao(): Any = specs
}
