/*
 * Concrete Room database for the trips store, at schema version 5 with four tables: drives,
 * events, way points and reverse geo codes. createOpenHelper wraps a delegate in a RoomOpenHelper.
 * Room calls that delegate to create the tables in a new file, to check an existing file's columns
 * against the expected layouts, and to set up invalidation tracking when the file opens. Each of
 * the four DAO getters creates its DAO once, on first use, and later calls return that same
 * instance; all four lock on this database object. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package com.talvario.drivewell.api.database;

import android.content.Context;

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

import com.talvario.drivewell.api.dao.DrivesDAO;
import com.talvario.drivewell.api.dao.DrivesDAO_Impl;
import com.talvario.drivewell.api.dao.EventsDAO;
import com.talvario.drivewell.api.dao.EventsDAO_Impl;
import com.talvario.drivewell.api.dao.GeoCodeDAO;
import com.talvario.drivewell.api.dao.GeoCodeDAO_Impl;
import com.talvario.drivewell.api.dao.WayPointsDAO;
import com.talvario.drivewell.api.dao.WayPointsDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TripsDb_Impl extends TripsDb {

    /**
     * Cached DAO; volatile so the unlocked first check in drivesDao() sees only a fully built
     * instance published by another thread.
     */
    private volatile DrivesDAO _drivesDAO;

    private volatile WayPointsDAO _wayPointsDAO;

    private volatile EventsDAO _eventsDAO;

    private volatile GeoCodeDAO _geoCodeDAO;

    /**
     * Double-checked lazy creation: the fast path returns the cached DAO without locking.
     * Otherwise the null check repeats under the lock, so two threads racing here build only one
     * DrivesDAO_Impl and both get it.
     */
    @Override // com.talvario.drivewell.api.database.TripsDb
    public final DrivesDAO drivesDao() {
        DrivesDAO drivesDAO;
        if (this._drivesDAO != null) {
            return this._drivesDAO;
        }
        synchronized (this) {
            if (this._drivesDAO == null) {
                this._drivesDAO = new DrivesDAO_Impl(this);
            }
            drivesDAO = this._drivesDAO;
        }
        return drivesDAO;
    }

    /**
     * Same double-checked pattern as drivesDao(), for the way-point DAO. It locks the same
     * monitor, but only while the field is still null.
     */
    @Override // com.talvario.drivewell.api.database.TripsDb
    public final WayPointsDAO wayPointsDao() {
        WayPointsDAO wayPointsDAO;
        if (this._wayPointsDAO != null) {
            return this._wayPointsDAO;
        }
        synchronized (this) {
            if (this._wayPointsDAO == null) {
                this._wayPointsDAO = new WayPointsDAO_Impl(this);
            }
            wayPointsDAO = this._wayPointsDAO;
        }
        return wayPointsDAO;
    }

    /**
     * Same double-checked pattern, for the events DAO.
     */
    @Override // com.talvario.drivewell.api.database.TripsDb
    public final EventsDAO eventsDao() {
        EventsDAO eventsDAO;
        if (this._eventsDAO != null) {
            return this._eventsDAO;
        }
        synchronized (this) {
            if (this._eventsDAO == null) {
                this._eventsDAO = new EventsDAO_Impl(this);
            }
            eventsDAO = this._eventsDAO;
        }
        return eventsDAO;
    }

    /**
     * Same double-checked pattern, for the reverse-geocode DAO.
     */
    @Override // com.talvario.drivewell.api.database.TripsDb
    public final GeoCodeDAO geoCodeDao() {
        GeoCodeDAO geoCodeDAO;
        if (this._geoCodeDAO != null) {
            return this._geoCodeDAO;
        }
        synchronized (this) {
            if (this._geoCodeDAO == null) {
                this._geoCodeDAO = new GeoCodeDAO_Impl(this);
            }
            geoCodeDAO = this._geoCodeDAO;
        }
        return geoCodeDAO;
    }

    /**
     * The two empty maps mean no shadow tables and no views. The four names are the tables whose
     * changes the tracker watches, so a table left off this list would never trigger invalidation.
     */
    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "drives_table", "events_table", "way_points_table", "reverse_geo_codes_table");
    }

    /**
     * Builds the schema delegate and wraps it in a RoomOpenHelper together with the schema
     * identity hash and a legacy hash. Both are checked against the hash stored in
     * room_master_table when the file opens. The configured SQLite factory then builds the real
     * open helper around it.
     */
    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 5 is the schema version handed to SQLite; a file at another version goes through
        // migration handling before it is validated.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(5) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `drives_table` (`id` TEXT NOT NULL, `dataset_id` INTEGER, `user_id` INTEGER, `vehicle_id` TEXT, `hide` INTEGER, `utc_offset` TEXT, `start` TEXT, `end` TEXT, `distanceMapmatchedKm` REAL, `starRating` REAL, `starRatingAccel` REAL, `starRatingBrake` REAL, `starRatingTurn` REAL, `starRatingSpeeding` REAL, `starRatingPhoneMotion` REAL, `night` TEXT, `tag_mac_address` TEXT, `passenger_star_rating` REAL, `stopReason` TEXT, `classificationLabel` TEXT, `wayPoints` TEXT, `events` TEXT, `starRatingNight` REAL, `starRatingSmoothness` REAL, `starRatingAwareness` REAL, `starRatingRoads` REAL, `passengerScore` REAL, `score` REAL, `tagOnly` INTEGER, `nightDrivingSeconds` INTEGER, `phoneMotionSeconds` INTEGER, `speedingSeconds` INTEGER, `idleSeconds` INTEGER, `transportation_mode` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `events_table` (`id` TEXT NOT NULL, `event_index` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `lat` REAL DEFAULT NULL, `lon` REAL DEFAULT NULL, `value` REAL NOT NULL DEFAULT -1, `map_event_type` INTEGER, `isSevere` INTEGER NOT NULL DEFAULT -1, `minor` INTEGER NOT NULL DEFAULT 0, `speedKmh` REAL NOT NULL DEFAULT -1, `durationSec` REAL NOT NULL DEFAULT -1, `speed_delta_kmh` REAL NOT NULL DEFAULT -1, `duration_for_speed_delta_sec` REAL NOT NULL DEFAULT -1, `turn_dps` REAL NOT NULL DEFAULT -1, `speedLimitKmh` REAL NOT NULL DEFAULT -1, `sub_type` TEXT DEFAULT NULL, PRIMARY KEY(`id`, `event_index`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `way_points_table` (`id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `lat` REAL DEFAULT NULL, `lon` REAL DEFAULT NULL, `ts` INTEGER NOT NULL, `avg_moving_speed_kmh` REAL NOT NULL DEFAULT -1, `max_speed_kmh` REAL NOT NULL DEFAULT -1, `speed_limit_kmh` REAL NOT NULL DEFAULT -1, `phone_motion` INTEGER DEFAULT NULL, `display_code` TEXT DEFAULT NULL, `prepended` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`, `order_index`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `reverse_geo_codes_table` (`id` TEXT NOT NULL, `start_geo_status` INTEGER NOT NULL DEFAULT 0, `start_geo_locality` TEXT DEFAULT NULL, `start_geo_admin_area` TEXT DEFAULT NULL, `start_geo_country_code` TEXT DEFAULT NULL, `end_geo_status` INTEGER NOT NULL DEFAULT 0, `end_geo_locality` TEXT DEFAULT NULL, `end_geo_admin_area` TEXT DEFAULT NULL, `end_geo_country_code` TEXT DEFAULT NULL, `reverse_geo_coded_text` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into the row with id 42. It must equal the hash passed
                // to the RoomOpenHelper constructor, so the two strings change together with any
                // schema edit.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4177d2ddce126ffdde6e0de222d4473')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `drives_table`");
                db.execSQL("DROP TABLE IF EXISTS `events_table`");
                db.execSQL("DROP TABLE IF EXISTS `way_points_table`");
                db.execSQL("DROP TABLE IF EXISTS `reverse_geo_codes_table`");
                List list = TripsDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TripsDb_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                List list = TripsDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TripsDb_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                // Order matters: mDatabase is set and the invalidation tracker is bound to this
                // connection before user callbacks run, so any query a callback makes already goes
                // through a tracked database.
                TripsDb_Impl.this.mDatabase = db;
                TripsDb_Impl.this.internalInitInvalidationTracker(db);
                List list = TripsDb_Impl.this.mCallbacks;
                if (list != null) {
                    // The size is read once before the loop, so callbacks added to the list during
                    // the loop are not called. The others get onOpen in list order.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TripsDb_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any FTS sync triggers left in the file before migrations run; none of the
                // four tables created here is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(34);
                // Column arguments are name, SQL type, not-null flag, position in the primary key
                // (0 means not part of it), default value text, and where the column came from. id
                // is the only key column, so its position is 1.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("dataset_id", new TableInfo.Column("dataset_id", "INTEGER", false, 0, null, 1));
                hashMap.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
                hashMap.put("vehicle_id", new TableInfo.Column("vehicle_id", "TEXT", false, 0, null, 1));
                hashMap.put("hide", new TableInfo.Column("hide", "INTEGER", false, 0, null, 1));
                hashMap.put("utc_offset", new TableInfo.Column("utc_offset", "TEXT", false, 0, null, 1));
                hashMap.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, 1));
                hashMap.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, 1));
                hashMap.put("distanceMapmatchedKm", new TableInfo.Column("distanceMapmatchedKm", "REAL", false, 0, null, 1));
                hashMap.put("starRating", new TableInfo.Column("starRating", "REAL", false, 0, null, 1));
                hashMap.put("starRatingAccel", new TableInfo.Column("starRatingAccel", "REAL", false, 0, null, 1));
                hashMap.put("starRatingBrake", new TableInfo.Column("starRatingBrake", "REAL", false, 0, null, 1));
                hashMap.put("starRatingTurn", new TableInfo.Column("starRatingTurn", "REAL", false, 0, null, 1));
                hashMap.put("starRatingSpeeding", new TableInfo.Column("starRatingSpeeding", "REAL", false, 0, null, 1));
                hashMap.put("starRatingPhoneMotion", new TableInfo.Column("starRatingPhoneMotion", "REAL", false, 0, null, 1));
                hashMap.put("night", new TableInfo.Column("night", "TEXT", false, 0, null, 1));
                hashMap.put("tag_mac_address", new TableInfo.Column("tag_mac_address", "TEXT", false, 0, null, 1));
                hashMap.put("passenger_star_rating", new TableInfo.Column("passenger_star_rating", "REAL", false, 0, null, 1));
                hashMap.put("stopReason", new TableInfo.Column("stopReason", "TEXT", false, 0, null, 1));
                hashMap.put("classificationLabel", new TableInfo.Column("classificationLabel", "TEXT", false, 0, null, 1));
                hashMap.put("wayPoints", new TableInfo.Column("wayPoints", "TEXT", false, 0, null, 1));
                hashMap.put("events", new TableInfo.Column("events", "TEXT", false, 0, null, 1));
                hashMap.put("starRatingNight", new TableInfo.Column("starRatingNight", "REAL", false, 0, null, 1));
                hashMap.put("starRatingSmoothness", new TableInfo.Column("starRatingSmoothness", "REAL", false, 0, null, 1));
                hashMap.put("starRatingAwareness", new TableInfo.Column("starRatingAwareness", "REAL", false, 0, null, 1));
                hashMap.put("starRatingRoads", new TableInfo.Column("starRatingRoads", "REAL", false, 0, null, 1));
                hashMap.put("passengerScore", new TableInfo.Column("passengerScore", "REAL", false, 0, null, 1));
                hashMap.put("score", new TableInfo.Column("score", "REAL", false, 0, null, 1));
                hashMap.put("tagOnly", new TableInfo.Column("tagOnly", "INTEGER", false, 0, null, 1));
                hashMap.put("nightDrivingSeconds", new TableInfo.Column("nightDrivingSeconds", "INTEGER", false, 0, null, 1));
                hashMap.put("phoneMotionSeconds", new TableInfo.Column("phoneMotionSeconds", "INTEGER", false, 0, null, 1));
                hashMap.put("speedingSeconds", new TableInfo.Column("speedingSeconds", "INTEGER", false, 0, null, 1));
                hashMap.put("idleSeconds", new TableInfo.Column("idleSeconds", "INTEGER", false, 0, null, 1));
                // The expected default is the text "NULL" to match the DEFAULT NULL clause in the
                // CREATE statement; the other drive columns declare no default and pass null.
                hashMap.put("transportation_mode", new TableInfo.Column("transportation_mode", "TEXT", false, 0, "NULL", 1));
                // Both sets are empty: no foreign keys and no indices are expected on this table.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo drivesInfo = new TableInfo("drives_table", hashMap, hashSet, hashSet2);
                TableInfo drivesExisting = TableInfo.read(db, "drives_table");
                // If drives_table differs from the expected layout, validation stops here and the
                // other three tables are not checked.
                if (!drivesInfo.equals(drivesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "drives_table(com.talvario.drivewell.api.pojo.DriveV1).\n Expected:\n" + drivesInfo + "\n Found:\n" + drivesExisting);
                }
                HashMap hashMap2 = new HashMap(17);
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // Position 2 puts event_index second in the composite key, matching PRIMARY
                // KEY(`id`, `event_index`); listing the key the other way round in the DDL would
                // fail this check.
                hashMap2.put("event_index", new TableInfo.Column("event_index", "INTEGER", true, 2, null, 1));
                hashMap2.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0, null, 1));
                hashMap2.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
                hashMap2.put("lat", new TableInfo.Column("lat", "REAL", false, 0, "NULL", 1));
                hashMap2.put("lon", new TableInfo.Column("lon", "REAL", false, 0, "NULL", 1));
                // The default is compared as the text "-1", which is exactly what DEFAULT -1 in
                // the CREATE statement yields; NOT NULL is paired with it, so inserts that omit
                // the column still succeed.
                hashMap2.put("value", new TableInfo.Column("value", "REAL", true, 0, "-1", 1));
                hashMap2.put("map_event_type", new TableInfo.Column("map_event_type", "INTEGER", false, 0, null, 1));
                hashMap2.put("isSevere", new TableInfo.Column("isSevere", "INTEGER", true, 0, "-1", 1));
                hashMap2.put("minor", new TableInfo.Column("minor", "INTEGER", true, 0, "0", 1));
                hashMap2.put("speedKmh", new TableInfo.Column("speedKmh", "REAL", true, 0, "-1", 1));
                hashMap2.put("durationSec", new TableInfo.Column("durationSec", "REAL", true, 0, "-1", 1));
                hashMap2.put("speed_delta_kmh", new TableInfo.Column("speed_delta_kmh", "REAL", true, 0, "-1", 1));
                hashMap2.put("duration_for_speed_delta_sec", new TableInfo.Column("duration_for_speed_delta_sec", "REAL", true, 0, "-1", 1));
                hashMap2.put("turn_dps", new TableInfo.Column("turn_dps", "REAL", true, 0, "-1", 1));
                hashMap2.put("speedLimitKmh", new TableInfo.Column("speedLimitKmh", "REAL", true, 0, "-1", 1));
                hashMap2.put("sub_type", new TableInfo.Column("sub_type", "TEXT", false, 0, "NULL", 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo eventsInfo = new TableInfo("events_table", hashMap2, hashSet3, hashSet4);
                TableInfo eventsExisting = TableInfo.read(db, "events_table");
                if (!eventsInfo.equals(eventsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "events_table(com.talvario.drivewell.api.pojo.EventV1).\n Expected:\n" + eventsInfo + "\n Found:\n" + eventsExisting);
                }
                HashMap hashMap3 = new HashMap(11);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // order_index is the second key column, as in PRIMARY KEY(`id`, `order_index`),
                // giving each way point a slot inside its id.
                hashMap3.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 2, null, 1));
                hashMap3.put("lat", new TableInfo.Column("lat", "REAL", false, 0, "NULL", 1));
                hashMap3.put("lon", new TableInfo.Column("lon", "REAL", false, 0, "NULL", 1));
                hashMap3.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
                hashMap3.put("avg_moving_speed_kmh", new TableInfo.Column("avg_moving_speed_kmh", "REAL", true, 0, "-1", 1));
                hashMap3.put("max_speed_kmh", new TableInfo.Column("max_speed_kmh", "REAL", true, 0, "-1", 1));
                hashMap3.put("speed_limit_kmh", new TableInfo.Column("speed_limit_kmh", "REAL", true, 0, "-1", 1));
                hashMap3.put("phone_motion", new TableInfo.Column("phone_motion", "INTEGER", false, 0, "NULL", 1));
                hashMap3.put("display_code", new TableInfo.Column("display_code", "TEXT", false, 0, "NULL", 1));
                // A NOT NULL column with default "0", mirroring DEFAULT 0 in the way-point CREATE
                // statement.
                hashMap3.put("prepended", new TableInfo.Column("prepended", "INTEGER", true, 0, "0", 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo wayPointsInfo = new TableInfo("way_points_table", hashMap3, hashSet5, hashSet6);
                TableInfo wayPointsExisting = TableInfo.read(db, "way_points_table");
                if (!wayPointsInfo.equals(wayPointsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "way_points_table(com.talvario.drivewell.api.pojo.WaypointV1).\n Expected:\n" + wayPointsInfo + "\n Found:\n" + wayPointsExisting);
                }
                HashMap hashMap4 = new HashMap(10);
                hashMap4.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // Both status columns are NOT NULL with default "0", while the locality, area,
                // country and text columns default to NULL.
                hashMap4.put("start_geo_status", new TableInfo.Column("start_geo_status", "INTEGER", true, 0, "0", 1));
                hashMap4.put("start_geo_locality", new TableInfo.Column("start_geo_locality", "TEXT", false, 0, "NULL", 1));
                hashMap4.put("start_geo_admin_area", new TableInfo.Column("start_geo_admin_area", "TEXT", false, 0, "NULL", 1));
                hashMap4.put("start_geo_country_code", new TableInfo.Column("start_geo_country_code", "TEXT", false, 0, "NULL", 1));
                hashMap4.put("end_geo_status", new TableInfo.Column("end_geo_status", "INTEGER", true, 0, "0", 1));
                hashMap4.put("end_geo_locality", new TableInfo.Column("end_geo_locality", "TEXT", false, 0, "NULL", 1));
                hashMap4.put("end_geo_admin_area", new TableInfo.Column("end_geo_admin_area", "TEXT", false, 0, "NULL", 1));
                hashMap4.put("end_geo_country_code", new TableInfo.Column("end_geo_country_code", "TEXT", false, 0, "NULL", 1));
                hashMap4.put("reverse_geo_coded_text", new TableInfo.Column("reverse_geo_coded_text", "TEXT", false, 0, "NULL", 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo geoCodesInfo = new TableInfo("reverse_geo_codes_table", hashMap4, hashSet7, hashSet8);
                TableInfo geoCodesExisting = TableInfo.read(db, "reverse_geo_codes_table");
                // For the last table the check is inverted: equality is the success path and
                // returns a valid result with no message.
                if (geoCodesInfo.equals(geoCodesExisting)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "reverse_geo_codes_table(com.talvario.drivewell.api.pojo.ReverseGeoCodes).\n Expected:\n" + geoCodesInfo + "\n Found:\n" + geoCodesExisting);
            }
        }, "e4177d2ddce126ffdde6e0de222d4473", "2001016f4a709478d7a441b0f2b57de2");
        Context context = databaseConfiguration.context;
        // The SQLite helper configuration needs a context, so a Room configuration without one is
        // rejected here before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags turn off the no-backup directory and data loss on recovery.
        // databaseConfiguration.name names the file, and a null name gives an in-memory database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false));
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the map of specs is not read and an empty list is
        // returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because there are no auto-migrations that would need specs.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its generated implementation needs, so
        // Room can check at build time that each required converter was supplied.
        HashMap hashMap = new HashMap();
        hashMap.put(DrivesDAO.class, DrivesDAO_Impl.getRequiredConverters());
        hashMap.put(WayPointsDAO.class, WayPointsDAO_Impl.getRequiredConverters());
        hashMap.put(EventsDAO.class, EventsDAO_Impl.getRequiredConverters());
        hashMap.put(GeoCodeDAO.class, GeoCodeDAO_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, because the deletes,
        // checkpoint and VACUUM below block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so a failure part way leaves every table
            // unchanged. The order is free because no foreign keys link the tables.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `drives_table`");
            writableDatabase.execSQL("DELETE FROM `events_table`");
            writableDatabase.execSQL("DELETE FROM `way_points_table`");
            writableDatabase.execSQL("DELETE FROM `reverse_geo_codes_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after an exception, and it commits only if
            // setTransactionSuccessful was reached. The checkpoint then copies the write-ahead log
            // into the main file.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when clearAllTables is called inside
            // an outer transaction the rows are deleted but the file is not compacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
