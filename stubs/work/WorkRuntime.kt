// Stand-in for WorkManager's internals (renamed): the runtime that owns the work database.
package work

class WorkRuntime(@JvmField val workDatabase: androidx.work.impl.WorkDatabase = androidx.work.impl.WorkDatabase())
