package com.talvario.mobilesdk.core.internal.database;

import a0.e_2;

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

/**
 * Room database over three tables: device_id, install_id and session_token. Table names must agree
 * across the DDL, the invalidation tracker, schema validation and clearAllTables.
 */
public final class CoreDatabase_Impl extends CoreDatabase {
    private volatile DeviceIdDao deviceIdDao;
    private volatile InstallIdDao installIdDao;
    private volatile SessionTokenDao sessionTokenDao;

    /**
     * Double-checked locking: the volatile field lets the lock-free read see a fully built DAO,
     * and the recheck inside synchronized stops two threads from each creating one. The other two
     * getters use the same pattern.
     */
    @Override
    public DeviceIdDao getDeviceIdDao() {
        DeviceIdDao deviceIdDao;
        if (this.deviceIdDao != null) {
            return this.deviceIdDao;
        }
        synchronized (this) {
            if (this.deviceIdDao == null) {
                this.deviceIdDao = new DeviceIdDao_Impl(this);
            }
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
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
        // block on disk I/O.
        assertNotMainThread();
        n1.b_2 writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so a failure leaves every table as it was.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `device_id`");
            writableDatabase.execSQL("DELETE FROM `install_id`");
            writableDatabase.execSQL("DELETE FROM `session_token`");
            setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction is always closed even when a delete throws. The
            // checkpoint and VACUUM then run on either outcome.
            endTransaction();

            // Checkpoint write-ahead-log.
            Cursor cursor = writableDatabase.query("PRAGMA wal_checkpoint(FULL)");
            cursor.close();
            // SQLite refuses VACUUM inside a transaction. A caller's outer transaction can still
            // be open after endTransaction, and in that case the file is not compacted.
            if (!writableDatabase.inTransaction()) {
                // vacuum modifications to disk.
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only the listed tables notify observers when they change. A table left out here would
        // never trigger invalidation.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "device_id", "install_id", "session_token");
    }

    @Override
    public n1.c_2 createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1. The identity hash written into room_master_table below must stay equal
        // to the first hash passed after this delegate, because Room checks the stored value on
        // open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(n1.b_2 supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `device_id` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `install_id` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `installId` TEXT NOT NULL)");
                // Unlike the other two tables, session_token's id has no AUTOINCREMENT.
                // refreshToken is its only nullable column.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `session_token` (`id` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `refreshToken` TEXT, `userId` TEXT NOT NULL, `shortUserId` INTEGER NOT NULL, `extraFields` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '023d10b9cd3d93801f60952d15d289b4')");
            }

            @Override
            public void dropAllTables(n1.b_2 supportSQLiteDatabase) {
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
            public void onCreate(n1.b_2 supportSQLiteDatabase) {
                if (CoreDatabase_Impl.this.mCallbacks != null) {
                    int size = (CoreDatabase_Impl.this.mCallbacks).size();
                    for (int i = 0; i < size; ++i) {
                        (CoreDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onOpen(n1.b_2 supportSQLiteDatabase) {
                // The open handle is stored and invalidation tracking started before any callback
                // runs.
                CoreDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                CoreDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CoreDatabase_Impl.this.mCallbacks != null) {
                    int size = (CoreDatabase_Impl.this.mCallbacks).size();
                    for (int i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback) CoreDatabase_Impl.this.mCallbacks.get(i)).a(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(n1.b_2 supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(n1.b_2 supportSQLiteDatabase) {
                l1.b_2.a(supportSQLiteDatabase);
            }

            // Checks the expected tables against the file's actual schema in the order device_id,
            // install_id, session_token, and stops at the first mismatch. The column entries must
            // mirror the CREATE TABLE statements above.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(n1.b_2 supportSQLiteDatabase) {
                HashMap deviceIdColumns = new HashMap(2);
                deviceIdColumns.put("id", new l1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                HashSet deviceIdForeignKeys = e_2.m(deviceIdColumns, "deviceId", new l1.c_2.a_2("deviceId", "TEXT", true, 0, null, 1), 0);
                l1.c_2 expectedDeviceId = new l1.c_2("device_id", deviceIdColumns, deviceIdForeignKeys, new HashSet(0));
                l1.c_2 existingDeviceId = l1.c_2.a(supportSQLiteDatabase, "device_id");
                if (!expectedDeviceId.equals(existingDeviceId)) {
                    // The message names the entity class and prints both the expected and the
                    // found schema.
                    return new RoomOpenHelper.ValidationResult(false, "device_id(com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity).\n Expected:\n" + ((Object) expectedDeviceId) + "\n Found:\n" + ((Object) existingDeviceId));
                }
                HashMap installIdColumns = new HashMap(2);
                installIdColumns.put("id", new l1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                HashSet installIdForeignKeys = e_2.m(installIdColumns, "installId", new l1.c_2.a_2("installId", "TEXT", true, 0, null, 1), 0);
                l1.c_2 expectedInstallId = new l1.c_2("install_id", installIdColumns, installIdForeignKeys, new HashSet(0));
                l1.c_2 existingInstallId = l1.c_2.a(supportSQLiteDatabase, "install_id");
                if (!expectedInstallId.equals(existingInstallId)) {
                    return new RoomOpenHelper.ValidationResult(false, "install_id(com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity).\n Expected:\n" + ((Object) expectedInstallId) + "\n Found:\n" + ((Object) existingInstallId));
                }
                HashMap sessionTokenColumns = new HashMap(6);
                sessionTokenColumns.put("id", new l1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                sessionTokenColumns.put("sessionId", new l1.c_2.a_2("sessionId", "TEXT", true, 0, null, 1));
                sessionTokenColumns.put("refreshToken", new l1.c_2.a_2("refreshToken", "TEXT", false, 0, null, 1));
                sessionTokenColumns.put("userId", new l1.c_2.a_2("userId", "TEXT", true, 0, null, 1));
                sessionTokenColumns.put("shortUserId", new l1.c_2.a_2("shortUserId", "INTEGER", true, 0, null, 1));
                HashSet sessionTokenForeignKeys = e_2.m(sessionTokenColumns, "extraFields", new l1.c_2.a_2("extraFields", "TEXT", true, 0, null, 1), 0);
                l1.c_2 expectedSessionToken = new l1.c_2("session_token", sessionTokenColumns, sessionTokenForeignKeys, new HashSet(0));
                l1.c_2 existingSessionToken = l1.c_2.a(supportSQLiteDatabase, "session_token");
                if (!expectedSessionToken.equals(existingSessionToken)) {
                    return new RoomOpenHelper.ValidationResult(false, "session_token(com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity).\n Expected:\n" + ((Object) expectedSessionToken) + "\n Found:\n" + ((Object) existingSessionToken));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "023d10b9cd3d93801f60952d15d289b4", "28d1d81a406089e4f59f5e1b236df80d");
        Context context = databaseConfiguration.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        n1.c_2.b_2 configuration = new n1.c_2.b_2(context, databaseConfiguration.c, roomOpenHelper, false);
        return databaseConfiguration.a.create(configuration);
    }

    @Override
    public List<k1.b_2> getAutoMigrations(Map<Class<? extends k1.a_2>, k1.a_2> map) {
        // No auto-migrations: at schema version 1 there is no earlier version to migrate from.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends k1.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so none of them needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(DeviceIdDao.class, Collections.emptyList());
        hashMap.put(InstallIdDao.class, Collections.emptyList());
        hashMap.put(SessionTokenDao.class, Collections.emptyList());
        return hashMap;
    }
}
