/*
 * Room database for three tables: device_id, install_id and session_token. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and validates the schema at version 1, and Room
 * calls its hooks when the file is opened. Each DAO getter lazily builds one DAO bound to this
 * database. clearAllTables empties all three tables in one transaction, and the invalidation
 * tracker watches the same three tables so observers learn of writes.
 */
package com.talvario.mobilesdk.core.internal.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.talvario.mobilesdk.core.internal.DeviceIdDao;
import com.talvario.mobilesdk.core.internal.SessionTokenDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CoreDatabase_Impl extends CoreDatabase {
    /**
     * Volatile so a DAO published inside the synchronized block is fully visible to threads that
     * read it on the unlocked fast path.
     */
    private volatile DeviceIdDao deviceIdDao;
    private volatile InstallIdDao installIdDao;
    private volatile SessionTokenDao sessionTokenDao;

    @Override
    public DeviceIdDao getDeviceIdDao() {
        DeviceIdDao deviceIdDao;
        // Double-checked locking: the unlocked read serves the common case, and the second null
        // check inside the lock stops two threads that both saw null from creating two DAOs.
        if (this.deviceIdDao != null) {
            return this.deviceIdDao;
        }
        synchronized (this) {
            if (this.deviceIdDao == null) {
                this.deviceIdDao = new DeviceIdDao_Impl(this);
            }
            // Copying into the local while the lock is held returns the value this thread saw,
            // without another volatile read.
            deviceIdDao = this.deviceIdDao;
        }
        return deviceIdDao;
    }

    @Override
    public InstallIdDao getInstallIdDao() {
        InstallIdDao installIdDao;
        if (this.installIdDao != null) {
            return this.installIdDao;
        }
        synchronized (this) {
            if (this.installIdDao == null) {
                this.installIdDao = new InstallIdDao_Impl(this);
            }
            installIdDao = this.installIdDao;
        }
        return installIdDao;
    }

    @Override
    public SessionTokenDao getSessionTokenDao() {
        SessionTokenDao sessionTokenDao;
        // All three getters lock on this database, so creating one DAO briefly blocks creating the
        // others.
        if (this.sessionTokenDao != null) {
            return this.sessionTokenDao;
        }
        synchronized (this) {
            if (this.sessionTokenDao == null) {
                this.sessionTokenDao = new SessionTokenDao_Impl(this);
            }
            sessionTokenDao = this.sessionTokenDao;
        }
        return sessionTokenDao;
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread, because the deletes and VACUUM below block on disk
        // I/O.
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so a failure part way leaves every table as
            // it was rather than partly cleared.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `device_id`");
            writableDatabase.execSQL("DELETE FROM `install_id`");
            writableDatabase.execSQL("DELETE FROM `session_token`");
            setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a delete throws and commits only if
            // setTransactionSuccessful was reached; the checkpoint below still runs in either
            // case.
            endTransaction();

            // Checkpoint write-ahead-log.
            Cursor cursor = writableDatabase.query("PRAGMA wal_checkpoint(FULL)");
            // The checkpoint's result row is not needed, so the cursor is closed at once.
            cursor.close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open on this connection.
            if (!writableDatabase.inTransaction()) {
                // vacuum modifications to disk.
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; the three names are the tables
        // whose writes notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "device_id", "install_id", "session_token");
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // These statements must match the shapes checked in onValidateSchema below, or
                // validation fails on the next open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `device_id` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `install_id` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `installId` TEXT NOT NULL)");
                // session_token uses a plain INTEGER key without AUTOINCREMENT, so the caller
                // chooses its id; refreshToken is its only nullable column.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `session_token` (`id` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `refreshToken` TEXT, `userId` TEXT NOT NULL, `shortUserId` INTEGER NOT NULL, `extraFields` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The string written here must equal the first string passed to RoomOpenHelper at
                // the end of this method, since Room compares the two on open.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '023d10b9cd3d93801f60952d15d289b4')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the three data tables are dropped; room_master_table stays and is rewritten
                // when createAllTables runs again.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `device_id`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `install_id`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `session_token`");
                if (CoreDatabase_Impl.this.mCallbacks != null) {
                    int size = (CoreDatabase_Impl.this.mCallbacks).size();
                    for (int i = 0; i < size; ++i) {
                        (CoreDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                if (CoreDatabase_Impl.this.mCallbacks != null) {
                    int size = (CoreDatabase_Impl.this.mCallbacks).size();
                    for (int i = 0; i < size; ++i) {
                        (CoreDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is recorded first, then the invalidation tracker is set up on it,
                // and only after that are callbacks told the database is open.
                CoreDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                CoreDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CoreDatabase_Impl.this.mCallbacks != null) {
                    int size = (CoreDatabase_Impl.this.mCallbacks).size();
                    for (int i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback) CoreDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Library helper that drops FTS sync triggers before migrating; this schema
                // declares no FTS tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column arguments are name, type, notNull, primary-key position, default and
                // created-from; id is key column 1, and 0 marks deviceId as outside the key.
                HashMap deviceIdColumns = new HashMap(2);
                deviceIdColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                deviceIdColumns.put("deviceId", new androidx.room.util.TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                HashSet deviceIdForeignKeys = new HashSet(0);
                androidx.room.util.TableInfo expectedDeviceId = new androidx.room.util.TableInfo("device_id", deviceIdColumns, deviceIdForeignKeys, new HashSet(0));
                // TableInfo.read inspects the table as it exists in the opened file, and equals
                // compares it with the expected shape.
                androidx.room.util.TableInfo existingDeviceId = androidx.room.util.TableInfo.read(supportSQLiteDatabase, "device_id");
                if (!expectedDeviceId.equals(existingDeviceId)) {
                    // Validation stops at the first mismatching table; the message names the
                    // entity class and prints the expected and found shapes.
                    return new RoomOpenHelper.ValidationResult(false, "device_id(com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity).\n Expected:\n" + ((Object) expectedDeviceId) + "\n Found:\n" + ((Object) existingDeviceId));
                }
                HashMap installIdColumns = new HashMap(2);
                installIdColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                installIdColumns.put("installId", new androidx.room.util.TableInfo.Column("installId", "TEXT", true, 0, null, 1));
                HashSet installIdForeignKeys = new HashSet(0);
                androidx.room.util.TableInfo expectedInstallId = new androidx.room.util.TableInfo("install_id", installIdColumns, installIdForeignKeys, new HashSet(0));
                androidx.room.util.TableInfo existingInstallId = androidx.room.util.TableInfo.read(supportSQLiteDatabase, "install_id");
                if (!expectedInstallId.equals(existingInstallId)) {
                    return new RoomOpenHelper.ValidationResult(false, "install_id(com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity).\n Expected:\n" + ((Object) expectedInstallId) + "\n Found:\n" + ((Object) existingInstallId));
                }
                HashMap sessionTokenColumns = new HashMap(6);
                sessionTokenColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                sessionTokenColumns.put("sessionId", new androidx.room.util.TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
                // refreshToken is the only column with notNull false, matching the nullable column
                // in the CREATE statement.
                sessionTokenColumns.put("refreshToken", new androidx.room.util.TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
                sessionTokenColumns.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                sessionTokenColumns.put("shortUserId", new androidx.room.util.TableInfo.Column("shortUserId", "INTEGER", true, 0, null, 1));
                sessionTokenColumns.put("extraFields", new androidx.room.util.TableInfo.Column("extraFields", "TEXT", true, 0, null, 1));
                HashSet sessionTokenForeignKeys = new HashSet(0);
                androidx.room.util.TableInfo expectedSessionToken = new androidx.room.util.TableInfo("session_token", sessionTokenColumns, sessionTokenForeignKeys, new HashSet(0));
                androidx.room.util.TableInfo existingSessionToken = androidx.room.util.TableInfo.read(supportSQLiteDatabase, "session_token");
                if (!expectedSessionToken.equals(existingSessionToken)) {
                    return new RoomOpenHelper.ValidationResult(false, "session_token(com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity).\n Expected:\n" + ((Object) expectedSessionToken) + "\n Found:\n" + ((Object) existingSessionToken));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "023d10b9cd3d93801f60952d15d289b4", "28d1d81a406089e4f59f5e1b236df80d");
        Context context = databaseConfiguration.context;
        // A missing context fails here with IllegalArgumentException rather than later inside the
        // SQLite helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        // The helper comes from the configured factory with roomOpenHelper as its callback, so the
        // delegate above runs when that helper opens the file.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the spec map passed in goes unused.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, meaning none of them needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(DeviceIdDao.class, Collections.emptyList());
        hashMap.put(InstallIdDao.class, Collections.emptyList());
        hashMap.put(SessionTokenDao.class, Collections.emptyList());
        return hashMap;
    }
}
