/*
 * Wires the crash report database into Room. It builds the open helper around
 * CrashReportDbCallback, limits invalidation tracking to crash_reports, and reports no type
 * converters or auto migrations. The DAO is created lazily on first request and reused afterwards.
 * callbacks and setDatabase let CrashReportDbCallback reach the registered callbacks and store the
 * opened database.
 */
package com.moloco.sdk.internal.error.crash.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec

@Suppress("UNCHECKED_CAST")
internal class CrashReportDb_Impl : CrashReportDb() {
    /**
     * Kotlin's default synchronized lazy mode means concurrent first calls still get a single DAO
     * instance.
     */
    private val _crashReportDao = lazy { CrashReportDao_Impl(this) }

    /** Exposes the registered callbacks to [CrashReportDbCallback]. */
    internal fun callbacks(): List<RoomDatabase.Callback>? = mCallbacks

    internal fun setDatabase(db: d9.b_2) {
        mDatabase = db
    }

    override fun createOpenHelper(
        config: DatabaseConfiguration
    ): androidx.sqlite.db.SupportSQLiteOpenHelper {
        // Schema version 1 is passed to the callback, and the two hash strings go to
        // RoomOpenHelper unchanged.
        val _openCallback = RoomOpenHelper(config, CrashReportDbCallback(this, 1), "547f3eceacee21c07afe841edb491b6d", "985845ad8db718101749b9b7ff800353")
        val _helperConfigBuilder: c9.d_2.a_2 = c9.d_2.b_2.a(config.context)
        _helperConfigBuilder.b = config.name
        _helperConfigBuilder.c = _openCallback
        val _helperConfig: c9.d_2 = _helperConfigBuilder.a()
        // The helper comes from the configured factory, built from config's name and the open
        // callback set above.
        val _helper: androidx.sqlite.db.SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.a(_helperConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, MutableSet<String>>()
        // With no shadow tables or views, only changes to crash_reports are tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "crash_reports")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = mutableMapOf<Class<*>, List<Class<*>>>()
        // The DAO is registered with an empty list, so it needs no type converters.
        _typeConvertersMap.put(CrashReportDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<v8.a_2> {
        val _autoMigrations = mutableListOf<v8.a_2>()
        return _autoMigrations
    }

    override fun getCrashReportDao(): CrashReportDao = _crashReportDao.value
}
