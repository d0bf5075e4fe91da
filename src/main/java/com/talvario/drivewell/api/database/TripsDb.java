/*
 * Provides one shared Room database for drives, waypoints, events and reverse-geocode records,
 * with one DAO accessor per entity. getDatabase builds the instance lazily under a lock on the
 * class and registers four migrations, so a stored database at version 1 to 4 is upgraded step by
 * step to version 5 instead of failing to open. Each migration runs raw SQL and logs its progress
 * through CLog. A fixed four-thread executor is also exposed to code in this package for running
 * database writes off the calling thread.
 */
package com.talvario.drivewell.api.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvario.drivewell.api.dao.DrivesDAO;
import com.talvario.drivewell.api.dao.EventsDAO;
import com.talvario.drivewell.api.dao.GeoCodeDAO;
import com.talvario.drivewell.api.dao.WayPointsDAO;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.ReverseGeoCodes;
import com.talvario.drivewell.api.pojo.WaypointV1;
import com.talvario.sdk.CLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Room compares this version with the one stored on disk and chains the registered migrations from
 * the stored version up to 5.
 */
@Database(entities = {DriveV1.class, WaypointV1.class, EventV1.class, ReverseGeoCodes.class}, version = 5)
public abstract class TripsDb extends RoomDatabase {

    public abstract DrivesDAO drivesDao();

    public abstract WayPointsDAO wayPointsDao();

    public abstract EventsDAO eventsDao();

    public abstract GeoCodeDAO geoCodeDao();


    // Volatile so that a thread reading a non-null value outside the lock sees a fully built
    // database.
    private static volatile TripsDb DB_INSTANCE;

    public static TripsDb getDatabase(final Context context) {
        if (DB_INSTANCE == null) {
            synchronized (TripsDb.class) {
                if (DB_INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity; any
                    // context passed after the first build is ignored.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), TripsDb.class, DATABASE_NAME);
                    // Room picks migrations by start and end version; a version 2 file, for
                    // example, runs 2 to 3, then 3 to 4, then 4 to 5.
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4,MIGRATION_4_5);

                    DB_INSTANCE = (TripsDb) builder.build();
                }
            }
        }
        // Every call after the first returns the same instance.
        return DB_INSTANCE;
    }
    private static final int NUMBER_OF_THREADS = 4;


    private static final String DATABASE_NAME = "CMT_DB_V1";

    private static final String TAG = "TripsDb";

    // At most four submitted tasks run at once; further tasks wait in the pool's queue.
    static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    // Rebuilds drives_table by creating a copy with the target schema, copying rows, dropping the
    // original and renaming the copy into place. The INSERT maps columns by position, so its two
    // column lists must stay in the same order; a row whose id is null breaks the NOT NULL rule
    // and stops the migration.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //Create a New Table
            database.execSQL("CREATE TABLE drives_table_temp (id TEXT NOT NULL, dataset_id INTEGER, user_id INTEGER, vehicle_id TEXT, hide INTEGER, utc_offset TEXT, start TEXT, `end` TEXT, distanceMapmatchedKm REAL, starRating REAL, starRatingAccel REAL, " +
                    " starRatingBrake REAL, starRatingTurn REAL, starRatingSpeeding REAL, " +
                    " starRatingPhoneMotion REAL, night TEXT, tag_mac_address TEXT, " +
                    " passenger_star_rating REAL, stopReason TEXT, classificationLabel TEXT, " +
                    " wayPoints TEXT, events TEXT, starRatingNight REAL, " +
                    " starRatingSmoothness REAL, starRatingAwareness REAL, starRatingRoads REAL, passengerScore REAL, score REAL, tagOnly INTEGER, nightDrivingSeconds INTEGER, idleSeconds INTEGER, PRIMARY KEY(id))");
            CLog.i(TAG, " Migration: new table created");
            //Copy the data
            database.execSQL("INSERT INTO drives_table_temp(id, dataset_id, user_id, vehicle_id, hide, utc_offset, `start`, `end`, distanceMapmatchedKm, starRating, starRatingAccel, " +
                    " starRatingBrake, starRatingTurn, starRatingSpeeding, " +
                    " starRatingPhoneMotion, night, tag_mac_address, " +
                    "passenger_star_rating, stopReason, classificationLabel, " +
                    "wayPoints, events, starRatingNight, " +
                    "starRatingSmoothness, starRatingAwareness, starRatingRoads, passengerScore, score, tagOnly, nightDrivingSeconds, idleSeconds) " +
                    " SELECT id, dataset_id, user_id, vehicle_id, hide, utc_offset, `start`, `end`, distanceMapmatchedKm, starRating, starRatingAccel, starRatingBrake, starRatingTurn, starRatingSpeeding, " +
                    " starRatingPhoneMotion, night,  tag_mac_address, " +
                    "passenger_star_rating, stopReason, classificationLabel, wayPoints, events, starRatingNight, " +
                    "starRatingSmoothness, starRatingAwareness, starRatingRoads, passengerScore, score, tagOnly, nightDrivingSeconds, idleSeconds FROM drives_table");
            CLog.i(TAG, " Migration: copied data into the new table");

            //Remove the old table
            database.execSQL("DROP TABLE drives_table");
            CLog.i(TAG, " Migration: dropped old table");
            //Change the table name to the correct one
            database.execSQL("ALTER TABLE drives_table_temp RENAME TO drives_table");
            CLog.i(TAG, " Migration: renamed new table as old table. Migration 1 to 2 Completed successfully");
        }
    };
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The status columns are NOT NULL with default 0 while the other columns are nullable;
            // this schema has to match the ReverseGeoCodes entity, or Room's schema check fails
            // after the migration.
            database.execSQL("CREATE TABLE reverse_geo_codes_table(id TEXT NOT NULL, start_geo_status INTEGER DEFAULT 0 NOT NULL, start_geo_locality TEXT DEFAULT NULL, start_geo_admin_area TEXT DEFAULT NULL, start_geo_country_code TEXT DEFAULT NULL, end_geo_status INTEGER DEFAULT 0 NOT NULL, end_geo_locality TEXT DEFAULT NULL, end_geo_admin_area TEXT DEFAULT NULL, end_geo_country_code TEXT DEFAULT NULL, reverse_geo_coded_text " +
                    "text DEFAULT NULL, PRIMARY KEY(id)) ");
            CLog.i(TAG, " Migration from 2 to 3 was completed successfully");
        }
    };
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Rows that already exist get NULL in each of the three new columns.
            database.execSQL("ALTER TABLE drives_table ADD COLUMN phoneMotionSeconds INTEGER");
            database.execSQL("ALTER TABLE drives_table ADD COLUMN speedingSeconds INTEGER");
            database.execSQL("ALTER TABLE drives_table ADD COLUMN transportation_mode TEXT DEFAULT NULL");
            CLog.i(TAG, " Migration from 3 to 4 was completed successfully");
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Existing events get NULL for sub_type.
            database.execSQL("ALTER TABLE events_table ADD COLUMN sub_type TEXT DEFAULT NULL");

            // After the new column is added, all rows in the drives, waypoints and events tables
            // are deleted, so those tables are empty at version 5; reverse_geo_codes_table keeps
            // its rows.
            database.execSQL("DELETE FROM drives_table");
            database.execSQL("DELETE FROM way_points_table");
            database.execSQL("DELETE FROM events_table");

            CLog.i(TAG, " Migration from 4 to 5 was completed successfully");
        }
    };
}
