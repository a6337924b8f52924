/*
 * Implements the Room database for two tables, member_table and member_group_table. It hands Room
 * an open delegate and an invalidation tracker, and declares that no type converters or
 * auto-migrations are needed. It also gives out one DAO object of each kind per database instance,
 * created on first request. The two DAO getters use double-checked locking on volatile fields, so
 * concurrent first calls still end up sharing a single instance.
 */
package com.brilabex.garvivo.android.data.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.member.GroupDao;
import app.db.member.MemberDao;
import app.db.member.MemberDaoImpl;
import app.db.member.MemberGroupDaoImpl;

import app.database.room.FlRoomOpenDelegate;

public final class FlRoomDatabase_Impl extends FlRoomDatabase {
    /**
     * Volatile so that a thread taking the unlocked fast path in memberDao() sees a fully
     * constructed object. It stays null until the first call.
     */
    public volatile MemberDaoImpl memberDao;

    /**
     * Backs groupDao(), not a separate accessor. It follows the same volatile,
     * create-on-first-call rule as memberDao.
     */
    public volatile MemberGroupDaoImpl memberGroupDao;

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        return new FlRoomOpenDelegate(this);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only these two table names are observed, with no shadow tables or views. A new table
        // must be added here, or observers of it are never notified of changes.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "member_table", "member_group_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // An empty list per DAO declares that neither DAO needs any type converter supplied at
        // build time.
        _typeConvertersMap.put(MemberDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public MemberDao memberDao() {
        // Double-checked locking: the unlocked read serves the common case. The second null check
        // inside synchronized(this) stops two racing first callers from each creating a
        // MemberDaoImpl.
        if (memberDao != null) {
            return memberDao;
        } else {
            synchronized(this) {
                if(memberDao == null) {
                    memberDao = new MemberDaoImpl(this);
                }
                return memberDao;
            }
        }
    }

    @Override
    public GroupDao groupDao() {
        if (memberGroupDao != null) {
            return memberGroupDao;
        } else {
            synchronized(this) {
                // Same recheck under the lock as memberDao(), so only one MemberGroupDaoImpl is
                // created.
                if(memberGroupDao == null) {
                    memberGroupDao = new MemberGroupDaoImpl(this);
                }
                return memberGroupDao;
            }
        }
    }
}
