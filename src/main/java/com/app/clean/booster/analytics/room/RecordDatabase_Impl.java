/*
 * Implements a Room database holding one table, ReportFailBean, with an autoincrement id, a
 * nullable text body and a required integer createTime. It lazily creates a single DAO instance,
 * empties the table on request, and supplies the open helper that creates, validates, drops and
 * opens the schema at version 1. The invalidation tracker watches only that table. No type
 * converters, auto-migrations or migration specs are declared.
 */
package com.app.clean.booster.analytics.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ReportFailDao;
import dao.ReportFailDao_Impl;

public final class RecordDatabase_Impl extends RecordDatabase {
    /**
     * Volatile so that the unlocked read in getReportDao sees a fully constructed DAO once another
     * thread has published it.
     */
    public volatile ReportFailDao_Impl reportFailDao;

    @Override
    public final ReportFailDao getReportDao() {
        ReportFailDao dao;

        // The fast path skips the lock once the DAO exists. The null check is repeated inside the
        // lock so two racing threads cannot each build their own instance, and every caller gets
        // the same one.
        if (reportFailDao != null) {
            dao = reportFailDao;
        } else {
            synchronized (this) {
                if (reportFailDao == null) {
                    reportFailDao = new ReportFailDao_Impl(this);
                }
                dao = reportFailDao;
            }
        }
        return dao;
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, since the delete and VACUUM below do blocking disk
        // work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _writable_db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction, so it commits only when
            // setTransactionSuccessful was reached and is rolled back otherwise.
            super.beginTransaction();
            _writable_db.execSQL("DELETE FROM `ReportFailBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so pending write-ahead log pages reach the
            // main file. SQLite refuses VACUUM inside an open transaction, which is why VACUUM
            // only runs when none is active.
            _writable_db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_writable_db.inTransaction()) {
                _writable_db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps stay empty and only ReportFailBean is
        // tracked.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _view_tables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, _view_tables, "ReportFailBean");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The two strings after the delegate are the identity hash
        // and the legacy hash that the helper compares against the stored one.
        RoomOpenHelper _open_helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Must match onValidateSchema exactly: id is NOT NULL primary key, body has no NOT
                // NULL, createTime is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReportFailBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT, `createTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the same identity hash passed to the helper, so later opens can
                // detect a schema change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc6dbed94a581cdf6be0c8eea3ebf877')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // After the table is dropped, each registered callback is told a destructive
                // migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `ReportFailBean`");
                final List<? extends RoomDatabase.Callback> _callbacks = RecordDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = RecordDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so
                // callbacks already see an initialised database.
                RecordDatabase_Impl.this.mDatabase = _db;
                RecordDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = RecordDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes FTS sync triggers through DBUtil.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columns_report_fail_bean = new HashMap<>(3);
                // The arguments are name, type, notNull, primary key position and default value.
                // id is primary key position 1, while body and createTime use 0 because they are
                // not part of the key. body has notNull false because its column lacks NOT NULL.
                _columns_report_fail_bean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns_report_fail_bean.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns_report_fail_bean.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreign_keys_report_fail_bean = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices_report_fail_bean = new HashSet<>(0);
                final TableInfo _information_report_fail_bean = new TableInfo("ReportFailBean", _columns_report_fail_bean, _foreign_keys_report_fail_bean, _indices_report_fail_bean);
                final TableInfo _existing_report_fail_bean = TableInfo.read(_db, "ReportFailBean");
                // Any difference in columns, foreign keys or indices yields a failed result whose
                // message lists the expected and found table descriptions.
                if (!_information_report_fail_bean.equals(_existing_report_fail_bean)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReportFailBean(com.app.clean.booster.analytics.room.ReportFailBean).\n"
                            + " Expected:\n" + _information_report_fail_bean + "\n"
                            + " Found:\n" + _existing_report_fail_bean);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cc6dbed94a581cdf6be0c8eea3ebf877", "6aa482426f5c1a16980568ecaef7c990");
        // The open helper is installed as the SQLite callback so its create, open and migrate
        // hooks run. The file name comes from the Room configuration.
        final SupportSQLiteOpenHelper.Configuration _sqlite_config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_open_helper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqlite_config);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _type_converters_map = new HashMap<>();
        // The DAO needs no type converters, so it maps to an empty list.
        _type_converters_map.put(ReportFailDao.class, Collections.emptyList());
        return _type_converters_map;
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, consistent with the empty spec set below.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _auto_migration_specs_set = new HashSet<>();
        return _auto_migration_specs_set;
    }
}
