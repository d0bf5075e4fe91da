/*
 * Builds, checks and serves a Room SQLite database of nineteen tables, each keyed by an
 * auto-incremented id. createOpenHelper wraps a RoomOpenHelper delegate at schema version 12
 * around the builder's SQLite helper factory. That delegate creates or drops every table, forwards
 * lifecycle events to builder callbacks, and compares each live table with the expected column
 * layout after migrations. createInvalidationTracker lists the same tables for change observers,
 * and clearAllTables empties them in one transaction and then compacts the file. Nineteen getters
 * each build their data access object on first call under the database's own lock, and every later
 * call returns that one instance.
 */
package com.dratetec.mobilesdk.sensorengine.internal.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sensing.AccelerometerDao;
import app.sensing.AccelerometerRoomDao;
import app.sensing.ActivityDataDao;
import app.sensing.ActivityRecognitionSource;
import app.sensing.BluetoothDao;
import app.sensing.BluetoothSource;
import app.sensing.GravityDataDao;
import app.sensing.SignificantMotionDataDao;
import app.sensing.ClientEventDao;
import app.sensing.ClientEventDao_Impl;
import app.sensing.ClientEventDataSource;
import app.sensing.CollectOnlyPeriodRoomDao;
import app.sensing.DeviceContextDao;
import app.sensing.DeviceContextDataSource;
import app.sensing.CollectOnlyPeriodDataDao;
import app.sensing.EventDataDao;
import app.sensing.EventDataRepository;
import app.sensing.InfractionDataDao;
import app.sensing.GeofenceDao;
import app.sensing.GeofenceDataSource;
import app.sensing.GravityDao;
import app.sensing.GyroscopeDataDao;
import app.sensing.GyroscopeDao;
import app.sensing.InfractionDao;
import app.sensing.LocationDao;
import app.sensing.LocationDao_Impl;
import app.sensing.LocationSource;
import app.sensing.MagnetometerDataDao;
import app.sensing.MagnetometerDao;
import app.sensing.MagnetometerDaoImpl;
import app.sensing.MagnetometerSource;
import app.sensing.PressureDataDao;
import app.sensing.PressureSensorSource;
import app.sensing.QuaternionDao;
import app.sensing.QuaternionDataDao;
import app.sensing.SignificantMotionDao;
import app.sensing.StateDataDao;
import app.sensing.StateDataSource;
import app.sensing.UserAccelerationDao;
import app.sensing.UserAccelerationSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of {@link SensorEngineDatabase}: creates and validates the
 * schema and lazily provides the DAOs.
 */
public final class SensorEngineDatabase_Impl extends SensorEngineDatabase {
    /**
     * Each DAO field starts null and is assigned once, inside the synchronized block of its
     * getter. Declaring it volatile is what lets the unlocked first read in the getter safely
     * return an object built by another thread. Without it, the Java memory model would allow that
     * thread to see a non-null reference to a partly constructed DAO.
     */
    public volatile AccelerometerRoomDao accelerometerDao;

    public volatile ActivityDataDao activityDao;

    /**
     * Kept apart from magnetometerDao below: the two fields have different types and are filled by
     * different getters, so they never hold the same instance.
     */
    public volatile MagnetometerDaoImpl calibratedMagnetometerDao;

    /**
     * Declared with the ClientEventDao type, but getClientEventDao stores a ClientEventDao_Impl
     * instance in it. Callers reaching it through the getter only see the ClientEventDao methods.
     */
    public volatile ClientEventDao clientEventDao;

    public volatile BluetoothDao bluetoothDao;

    public volatile DeviceContextDao deviceContextDao;

    /**
     * Typed EventDataRepository, both here and as the return type of getEventDao. It is built with
     * this database on first call, like every other field in this block.
     */
    public volatile EventDataRepository eventDao;

    public volatile GeofenceDao geofenceDao;

    public volatile GravityDao gravityDao;

    public volatile GyroscopeDao gyroscopeDao;

    public volatile InfractionDao infractionDao;

    /**
     * Declared as LocationDao, but the getter fills it with a LocationDao_Impl instance.
     */
    public volatile LocationDao locationDao;

    public volatile MagnetometerDao magnetometerDao;

    public volatile PressureDataDao pressureDao;

    public volatile QuaternionDao quaternionDao;

    public volatile SignificantMotionDao significantMotionDao;

    public volatile StateDataDao stateDao;

    public volatile UserAccelerationDao userAccelerationDao;

    /**
     * Last of the nineteen lazily filled fields, one per getter. Adding a DAO means adding a
     * field, a getter and the matching volatile declaration together.
     */
    public volatile CollectOnlyPeriodRoomDao collectOnlyPeriodDao;

    /**
     * Room calls this during database initialisation with the builder's configuration. It returns
     * a helper that has not opened the file yet. SQLite is only touched when a readable or
     * writable database is first requested; the callback built here then creates, upgrades or
     * validates the schema.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 12 passed to the delegate is the schema version. A file at a lower version goes
        // through the builder's migrations, or a destructive rebuild, before use. The two strings
        // after the delegate are the identity hash and a legacy hash. On open, RoomOpenHelper
        // compares the identity_hash row in room_master_table with them and refuses a file whose
        // stored value matches neither. So the first string must stay equal to the value written
        // at the end of createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
            // Runs for a new, empty file, and again right after dropAllTables during a destructive
            // migration. IF NOT EXISTS makes each statement a no-op for a table that is already
            // present, so a rerun never fails. It also never alters an existing table whose
            // columns differ; only onValidateSchema catches that.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Every table keys its rows on id INTEGER PRIMARY KEY AUTOINCREMENT. SQLite
                // therefore hands out ids above the largest one ever used in that table, tracked
                // in sqlite_sequence, and never reuses the id of a deleted row. For example, if
                // rows 1 to 500 were inserted and then all deleted, the next insert here still
                // gets id 501.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AccelerometerData` (`time_unix_epoch` INTEGER NOT NULL, `accel_x` REAL NOT NULL, `accel_y` REAL NOT NULL, `accel_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityData` (`tracking_config_version` TEXT NOT NULL, `predictions` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `battery_level` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CalibratedMagnetometerData` (`accuracy` INTEGER NOT NULL, `mag_x` REAL NOT NULL, `mag_y` REAL NOT NULL, `mag_z` REAL NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // ClientEventData has four columns and, unlike the sensor tables around it, no
                // tracking_state column. EventData further down has the same shape.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ClientEventData` (`event_value` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `event_type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // CollectOnlyPeriodData is the only table without time_unix_epoch. It stores
                // start_time and end_time, each next to an encoded_ column, all as NOT NULL
                // INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CollectOnlyPeriodData` (`start_time` INTEGER NOT NULL, `encoded_start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `encoded_end_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `BluetoothData` (`time_unix_epoch` INTEGER NOT NULL, `name` TEXT NOT NULL, `mac_address` TEXT NOT NULL, `user_tag` INTEGER NOT NULL, `device_class` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // DeviceContextData is the widest table, at 29 columns. push_id, push_name and
                // push_notification_config_id are the only columns declared without NOT NULL, so
                // only they accept SQL NULL. onValidateSchema expects exactly this nullability.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceContextData` (`app_version` TEXT NOT NULL, `bar` INTEGER NOT NULL, `battery_level` REAL NOT NULL, `reason` TEXT NOT NULL, `powered` INTEGER NOT NULL, `low_power_mode` INTEGER NOT NULL, `app_usage_perm` INTEGER NOT NULL, `activity_perm` INTEGER NOT NULL, `bluetooth_perm` INTEGER NOT NULL, `gps_loc` INTEGER NOT NULL, `user_notify` INTEGER NOT NULL, `phone_call_perm` INTEGER NOT NULL, `sms_perm` INTEGER NOT NULL, `wifi_loc` INTEGER NOT NULL, `push_enabled` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `tracking_config_version` TEXT NOT NULL, `on_phone_features` TEXT NOT NULL, `push_id` TEXT, `push_name` TEXT, `push_notification_config_id` TEXT, `os_version` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_type` TEXT NOT NULL, `additional_info` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `EventData` (`type` TEXT NOT NULL, `values` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Eleven of GeofenceData's nineteen columns are nullable: exit_distance plus the
                // five geofence_center_ and five geofence_trigger_ columns. A row can therefore be
                // stored without either point. id is declared mid-list here, but validation
                // matches columns by name, so its position in the CREATE statement does not
                // matter.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GeofenceData` (`geofence_id` TEXT NOT NULL, `radius` REAL NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `battery_level` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `exit_reason` TEXT NOT NULL, `exit_distance` REAL, `type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geofence_center_latitude` REAL, `geofence_center_longitude` REAL, `geofence_center_horizontal_accuracy` REAL, `geofence_center_speed` REAL, `geofence_center_source` TEXT, `geofence_trigger_latitude` REAL, `geofence_trigger_longitude` REAL, `geofence_trigger_horizontal_accuracy` REAL, `geofence_trigger_speed` REAL, `geofence_trigger_source` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `GravityData` (`time_unix_epoch` INTEGER NOT NULL, `accel_x` REAL NOT NULL, `accel_y` REAL NOT NULL, `accel_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `GyroscopeData` (`time_unix_epoch` INTEGER NOT NULL, `gyro_x` REAL NOT NULL, `gyro_y` REAL NOT NULL, `gyro_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `InfractionData` (`time_unix_epoch` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // All 18 LocationData columns are NOT NULL. Every insert must supply a value for
                // each, including the audio_context, network and tracking_config_version text
                // fields, not just the coordinates.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocationData` (`altitude` REAL NOT NULL, `battery_level` REAL NOT NULL, `course` REAL NOT NULL, `horizontal_accuracy` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `powered` INTEGER NOT NULL, `speed` REAL NOT NULL, `source` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `vertical_accuracy` REAL NOT NULL, `wifi_state` INTEGER NOT NULL, `audio_context` TEXT NOT NULL, `network` TEXT NOT NULL, `tracking_config_version` TEXT NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // MagnetometerData has eleven columns against the seven of
                // CalibratedMagnetometerData. The extra four are bias_x, bias_y, bias_z and the
                // INTEGER column computed_bias.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MagnetometerData` (`accuracy` INTEGER NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `bias_x` REAL NOT NULL, `bias_y` REAL NOT NULL, `bias_z` REAL NOT NULL, `mag_x` REAL NOT NULL, `mag_y` REAL NOT NULL, `mag_z` REAL NOT NULL, `computed_bias` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PressureData` (`time_unix_epoch` INTEGER NOT NULL, `pressure` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `QuaternionData` (`time_unix_epoch` INTEGER NOT NULL, `q_w` REAL NOT NULL, `q_x` REAL NOT NULL, `q_y` REAL NOT NULL, `q_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SignificantMotionData` (`reported_time` INTEGER NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `battery_level` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `StateData` (`battery_level` REAL NOT NULL, `geofence_horizontal_accuracy` REAL NOT NULL, `geofence_latitude` REAL NOT NULL, `geofence_longitude` REAL NOT NULL, `geofence_radius` REAL NOT NULL, `reason` TEXT NOT NULL, `tracking_state` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserAccelerationData` (`time_unix_epoch` INTEGER NOT NULL, `accel_x` REAL NOT NULL, `accel_y` REAL NOT NULL, `accel_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table is absent from the drop, clear and tracker lists. It therefore
                // survives dropAllTables and clearAllTables and keeps its single row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key 42 combined with INSERT OR REPLACE keeps exactly one row: a second
                // run replaces the row instead of adding another. RoomOpenHelper later checks this
                // stored hash against the identity hash it was given, so the two copies in this
                // method must be changed together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6a3b99c1d0a5034765f0d1240ead257')");
            }

            // Room's destructive migration path calls this and then createAllTables, so every row
            // in the nineteen tables is lost. room_master_table is not dropped; createAllTables
            // then rewrites its hash row in place.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Tables are dropped in the same order they are created. No table declares a
                // foreign key, so this order carries no dependency.
                db.execSQL("DROP TABLE IF EXISTS `AccelerometerData`");
                db.execSQL("DROP TABLE IF EXISTS `ActivityData`");
                db.execSQL("DROP TABLE IF EXISTS `CalibratedMagnetometerData`");
                db.execSQL("DROP TABLE IF EXISTS `ClientEventData`");
                db.execSQL("DROP TABLE IF EXISTS `CollectOnlyPeriodData`");
                db.execSQL("DROP TABLE IF EXISTS `BluetoothData`");
                db.execSQL("DROP TABLE IF EXISTS `DeviceContextData`");
                db.execSQL("DROP TABLE IF EXISTS `EventData`");
                db.execSQL("DROP TABLE IF EXISTS `GeofenceData`");
                db.execSQL("DROP TABLE IF EXISTS `GravityData`");
                db.execSQL("DROP TABLE IF EXISTS `GyroscopeData`");
                db.execSQL("DROP TABLE IF EXISTS `InfractionData`");
                db.execSQL("DROP TABLE IF EXISTS `LocationData`");
                db.execSQL("DROP TABLE IF EXISTS `MagnetometerData`");
                db.execSQL("DROP TABLE IF EXISTS `PressureData`");
                db.execSQL("DROP TABLE IF EXISTS `QuaternionData`");
                db.execSQL("DROP TABLE IF EXISTS `SignificantMotionData`");
                db.execSQL("DROP TABLE IF EXISTS `StateData`");
                db.execSQL("DROP TABLE IF EXISTS `UserAccelerationData`");
                // mCallbacks holds the callbacks added on the database builder and is null when
                // none were added. Each callback receives onDestructiveMigration after every drop
                // and before the tables are created again, so at that moment it sees a schema
                // without these tables.
                if (mCallbacks != null) {
                    // The index loop reads the size once and calls the callbacks in the order they
                    // were added to the builder.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables on a new file. It only forwards to
            // builder callbacks in registration order, and the tables already exist when they run.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs each time a connection is opened, after any create or upgrade on it has
            // finished.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The open connection is stored on this RoomDatabase before the tracker is set up
                // and before any callback runs. Anything those steps reach through this instance
                // then finds a database in place.
                mDatabase = db;
                // Prepares the invalidation tracker on this connection, so observers of the tables
                // listed in createInvalidationTracker can be told about writes.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Called before migrations run during an upgrade.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // DBUtil.dropFtsSyncTriggers removes triggers that carry Room's full-text sync
                // prefix, so a migration can restructure tables without them firing. This schema
                // declares no full-text tables, which matches the empty shadow-table map in
                // createInvalidationTracker.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty because createAllTables defines no triggers or views, so nothing has to
            // be rebuilt after a migration.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Builds the expected TableInfo for each table, reads the live one with
            // TableInfo.read, and returns at the first difference. Once one table fails, the
            // tables after it are never checked. RoomOpenHelper treats a false result as an error
            // that stops the open, and the message built here goes into that error.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // The HashMap capacity equals the column count. For six entries, Java rounds the
                // capacity up to eight buckets with a resize threshold of six, so all six puts fit
                // without rehashing. The number only sizes the map and has no effect on the
                // comparison.
                final HashMap<String, TableInfo.Column> _columnsAccelerometerData = new HashMap<String, TableInfo.Column>(6);
                // Each Column lists the name, declared type, not-null flag and primary-key
                // position, where 0 marks a column outside the primary key. The trailing null and
                // CREATED_FROM_ENTITY mark a description taken from the entity side that carries
                // no default value.
                _columnsAccelerometerData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccelerometerData.put("accel_x", new TableInfo.Column("accel_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccelerometerData.put("accel_y", new TableInfo.Column("accel_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccelerometerData.put("accel_z", new TableInfo.Column("accel_z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccelerometerData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 1 makes id the first and only primary-key column, matching the
                // single-column key in the CREATE statement.
                _columnsAccelerometerData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty foreign-key and index sets require the live table to have none. An
                // index added to the file by other SQL would make the comparison for this table
                // fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccelerometerData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccelerometerData = new HashSet<TableInfo.Index>(0);
                // The table name, column map, foreign keys and indices together form the expected
                // description that is compared two lines below.
                final TableInfo _infoAccelerometerData = new TableInfo("AccelerometerData", _columnsAccelerometerData, _foreignKeysAccelerometerData, _indicesAccelerometerData);
                final TableInfo _existingAccelerometerData = TableInfo.read(db, "AccelerometerData");
                // Equality covers the table name, the columns keyed by name, the foreign keys and
                // the indices. Column order in the file does not matter. A missing or extra
                // column, or one whose type affinity, nullability or key position differs, does.
                if (!_infoAccelerometerData.equals(_existingAccelerometerData)) {
                    // The message names the table, then the entity class in parentheses, then both
                    // descriptions through toString. For example, a log shows an Expected list of
                    // six columns next to a Found list of five when a column is missing from the
                    // file.
                    return new RoomOpenHelper.ValidationResult(false, "AccelerometerData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData).\n"
                            + " Expected:\n" + _infoAccelerometerData + "\n"
                            + " Found:\n" + _existingAccelerometerData);
                }
                // Same six-entry sizing as above. predictions and tracking_config_version are
                // expected as NOT NULL TEXT, alongside battery_level as NOT NULL REAL.
                final HashMap<String, TableInfo.Column> _columnsActivityData = new HashMap<String, TableInfo.Column>(6);
                _columnsActivityData.put("tracking_config_version", new TableInfo.Column("tracking_config_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActivityData.put("predictions", new TableInfo.Column("predictions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActivityData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActivityData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActivityData.put("battery_level", new TableInfo.Column("battery_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActivityData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivityData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivityData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivityData = new TableInfo("ActivityData", _columnsActivityData, _foreignKeysActivityData, _indicesActivityData);
                final TableInfo _existingActivityData = TableInfo.read(db, "ActivityData");
                if (!_infoActivityData.equals(_existingActivityData)) {
                    // Unlike most tables, the entity class named in this message is
                    // ActivityRecognitionData rather than a class named after the table. That is
                    // the name to search logs for when this check fails.
                    return new RoomOpenHelper.ValidationResult(false, "ActivityData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData).\n"
                            + " Expected:\n" + _infoActivityData + "\n"
                            + " Found:\n" + _existingActivityData);
                }
                // Capacity 7 rounds up to eight buckets with a threshold of six, so the seventh
                // put resizes the map to sixteen buckets. This costs a little time on every
                // validation and does not change the result.
                final HashMap<String, TableInfo.Column> _columnsCalibratedMagnetometerData = new HashMap<String, TableInfo.Column>(7);
                _columnsCalibratedMagnetometerData.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibratedMagnetometerData.put("mag_x", new TableInfo.Column("mag_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibratedMagnetometerData.put("mag_y", new TableInfo.Column("mag_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibratedMagnetometerData.put("mag_z", new TableInfo.Column("mag_z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibratedMagnetometerData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibratedMagnetometerData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibratedMagnetometerData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCalibratedMagnetometerData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCalibratedMagnetometerData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCalibratedMagnetometerData = new TableInfo("CalibratedMagnetometerData", _columnsCalibratedMagnetometerData, _foreignKeysCalibratedMagnetometerData, _indicesCalibratedMagnetometerData);
                final TableInfo _existingCalibratedMagnetometerData = TableInfo.read(db, "CalibratedMagnetometerData");
                if (!_infoCalibratedMagnetometerData.equals(_existingCalibratedMagnetometerData)) {
                    return new RoomOpenHelper.ValidationResult(false, "CalibratedMagnetometerData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData).\n"
                            + " Expected:\n" + _infoCalibratedMagnetometerData + "\n"
                            + " Found:\n" + _existingCalibratedMagnetometerData);
                }
                // Four columns including id. Because columns are compared as a whole map, an
                // upgraded file that still carries a column the entity no longer has fails this
                // check just as a missing one would.
                final HashMap<String, TableInfo.Column> _columnsClientEventData = new HashMap<String, TableInfo.Column>(4);
                _columnsClientEventData.put("event_value", new TableInfo.Column("event_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientEventData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientEventData.put("event_type", new TableInfo.Column("event_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientEventData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClientEventData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClientEventData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClientEventData = new TableInfo("ClientEventData", _columnsClientEventData, _foreignKeysClientEventData, _indicesClientEventData);
                final TableInfo _existingClientEventData = TableInfo.read(db, "ClientEventData");
                if (!_infoClientEventData.equals(_existingClientEventData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ClientEventData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData).\n"
                            + " Expected:\n" + _infoClientEventData + "\n"
                            + " Found:\n" + _existingClientEventData);
                }
                // Five INTEGER columns, all NOT NULL. The two plain times and their encoded_
                // counterparts must all be present for the check to pass.
                final HashMap<String, TableInfo.Column> _columnsCollectOnlyPeriodData = new HashMap<String, TableInfo.Column>(5);
                _columnsCollectOnlyPeriodData.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectOnlyPeriodData.put("encoded_start_time", new TableInfo.Column("encoded_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectOnlyPeriodData.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectOnlyPeriodData.put("encoded_end_time", new TableInfo.Column("encoded_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCollectOnlyPeriodData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCollectOnlyPeriodData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCollectOnlyPeriodData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCollectOnlyPeriodData = new TableInfo("CollectOnlyPeriodData", _columnsCollectOnlyPeriodData, _foreignKeysCollectOnlyPeriodData, _indicesCollectOnlyPeriodData);
                final TableInfo _existingCollectOnlyPeriodData = TableInfo.read(db, "CollectOnlyPeriodData");
                if (!_infoCollectOnlyPeriodData.equals(_existingCollectOnlyPeriodData)) {
                    // The entity class in this message sits in a collectonly package rather than
                    // the collectors.model package used by the others, so log searches for it need
                    // that name.
                    return new RoomOpenHelper.ValidationResult(false, "CollectOnlyPeriodData(com.dratetec.mobilesdk.sensorengine.internal.collectonly.CollectOnlyPeriodData).\n"
                            + " Expected:\n" + _infoCollectOnlyPeriodData + "\n"
                            + " Found:\n" + _existingCollectOnlyPeriodData);
                }
                // name, mac_address and device_class are NOT NULL TEXT, so a device with no
                // reported name still needs some text value in that column. SQL NULL is rejected
                // on insert.
                final HashMap<String, TableInfo.Column> _columnsBluetoothData = new HashMap<String, TableInfo.Column>(6);
                _columnsBluetoothData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBluetoothData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBluetoothData.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBluetoothData.put("user_tag", new TableInfo.Column("user_tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBluetoothData.put("device_class", new TableInfo.Column("device_class", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBluetoothData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBluetoothData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBluetoothData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBluetoothData = new TableInfo("BluetoothData", _columnsBluetoothData, _foreignKeysBluetoothData, _indicesBluetoothData);
                final TableInfo _existingBluetoothData = TableInfo.read(db, "BluetoothData");
                if (!_infoBluetoothData.equals(_existingBluetoothData)) {
                    return new RoomOpenHelper.ValidationResult(false, "BluetoothData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BluetoothData).\n"
                            + " Expected:\n" + _infoBluetoothData + "\n"
                            + " Found:\n" + _existingBluetoothData);
                }
                // Capacity 29 becomes a 32-bucket table with a threshold of 24, so the 25th of
                // these 29 puts triggers one resize to 64 buckets. Only speed is affected, not the
                // outcome of the check.
                final HashMap<String, TableInfo.Column> _columnsDeviceContextData = new HashMap<String, TableInfo.Column>(29);
                _columnsDeviceContextData.put("app_version", new TableInfo.Column("app_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("bar", new TableInfo.Column("bar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("battery_level", new TableInfo.Column("battery_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("powered", new TableInfo.Column("powered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("low_power_mode", new TableInfo.Column("low_power_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("app_usage_perm", new TableInfo.Column("app_usage_perm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("activity_perm", new TableInfo.Column("activity_perm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("bluetooth_perm", new TableInfo.Column("bluetooth_perm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("gps_loc", new TableInfo.Column("gps_loc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("user_notify", new TableInfo.Column("user_notify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("phone_call_perm", new TableInfo.Column("phone_call_perm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("sms_perm", new TableInfo.Column("sms_perm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("wifi_loc", new TableInfo.Column("wifi_loc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("push_enabled", new TableInfo.Column("push_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("time_zone", new TableInfo.Column("time_zone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("tracking_config_version", new TableInfo.Column("tracking_config_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("on_phone_features", new TableInfo.Column("on_phone_features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // push_id, push_name and push_notification_config_id are expected with notNull
                // false. If the file declared any of them NOT NULL, or declared another column of
                // this table nullable, validation of DeviceContextData would fail.
                _columnsDeviceContextData.put("push_id", new TableInfo.Column("push_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("push_name", new TableInfo.Column("push_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("push_notification_config_id", new TableInfo.Column("push_notification_config_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("os_version", new TableInfo.Column("os_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("additional_info", new TableInfo.Column("additional_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceContextData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceContextData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceContextData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceContextData = new TableInfo("DeviceContextData", _columnsDeviceContextData, _foreignKeysDeviceContextData, _indicesDeviceContextData);
                final TableInfo _existingDeviceContextData = TableInfo.read(db, "DeviceContextData");
                if (!_infoDeviceContextData.equals(_existingDeviceContextData)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeviceContextData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData).\n"
                            + " Expected:\n" + _infoDeviceContextData + "\n"
                            + " Found:\n" + _existingDeviceContextData);
                }
                // EventData has a column named values, which is an SQL keyword. The CREATE
                // statement quotes it in backticks, and hand-written SQL that names this column
                // needs the same quoting to parse.
                final HashMap<String, TableInfo.Column> _columnsEventData = new HashMap<String, TableInfo.Column>(4);
                _columnsEventData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEventData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEventData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEventData = new TableInfo("EventData", _columnsEventData, _foreignKeysEventData, _indicesEventData);
                final TableInfo _existingEventData = TableInfo.read(db, "EventData");
                if (!_infoEventData.equals(_existingEventData)) {
                    return new RoomOpenHelper.ValidationResult(false, "EventData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData).\n"
                            + " Expected:\n" + _infoEventData + "\n"
                            + " Found:\n" + _existingEventData);
                }
                // Nineteen columns. The eleven entries with notNull false below must line up with
                // the columns the CREATE statement leaves without NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsGeofenceData = new HashMap<String, TableInfo.Column>(19);
                _columnsGeofenceData.put("geofence_id", new TableInfo.Column("geofence_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("battery_level", new TableInfo.Column("battery_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("exit_reason", new TableInfo.Column("exit_reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("exit_distance", new TableInfo.Column("exit_distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id appears in the middle of this map, mirroring the CREATE order. The map is
                // keyed by name, so where it sits makes no difference.
                _columnsGeofenceData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_center_latitude", new TableInfo.Column("geofence_center_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_center_longitude", new TableInfo.Column("geofence_center_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_center_horizontal_accuracy", new TableInfo.Column("geofence_center_horizontal_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_center_speed", new TableInfo.Column("geofence_center_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_center_source", new TableInfo.Column("geofence_center_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_trigger_latitude", new TableInfo.Column("geofence_trigger_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_trigger_longitude", new TableInfo.Column("geofence_trigger_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_trigger_horizontal_accuracy", new TableInfo.Column("geofence_trigger_horizontal_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_trigger_speed", new TableInfo.Column("geofence_trigger_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeofenceData.put("geofence_trigger_source", new TableInfo.Column("geofence_trigger_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGeofenceData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGeofenceData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGeofenceData = new TableInfo("GeofenceData", _columnsGeofenceData, _foreignKeysGeofenceData, _indicesGeofenceData);
                final TableInfo _existingGeofenceData = TableInfo.read(db, "GeofenceData");
                if (!_infoGeofenceData.equals(_existingGeofenceData)) {
                    return new RoomOpenHelper.ValidationResult(false, "GeofenceData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData).\n"
                            + " Expected:\n" + _infoGeofenceData + "\n"
                            + " Found:\n" + _existingGeofenceData);
                }
                // GravityData, AccelerometerData and UserAccelerationData share the same
                // six-column layout with accel_x, accel_y and accel_z. Each is still its own table
                // and is checked on its own, so changing one layout does not change the others.
                final HashMap<String, TableInfo.Column> _columnsGravityData = new HashMap<String, TableInfo.Column>(6);
                _columnsGravityData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGravityData.put("accel_x", new TableInfo.Column("accel_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGravityData.put("accel_y", new TableInfo.Column("accel_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGravityData.put("accel_z", new TableInfo.Column("accel_z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGravityData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGravityData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGravityData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGravityData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGravityData = new TableInfo("GravityData", _columnsGravityData, _foreignKeysGravityData, _indicesGravityData);
                final TableInfo _existingGravityData = TableInfo.read(db, "GravityData");
                if (!_infoGravityData.equals(_existingGravityData)) {
                    return new RoomOpenHelper.ValidationResult(false, "GravityData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData).\n"
                            + " Expected:\n" + _infoGravityData + "\n"
                            + " Found:\n" + _existingGravityData);
                }
                // Same six-column shape as the acceleration tables, with gyro_x, gyro_y and gyro_z
                // as the NOT NULL REAL axes.
                final HashMap<String, TableInfo.Column> _columnsGyroscopeData = new HashMap<String, TableInfo.Column>(6);
                _columnsGyroscopeData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGyroscopeData.put("gyro_x", new TableInfo.Column("gyro_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGyroscopeData.put("gyro_y", new TableInfo.Column("gyro_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGyroscopeData.put("gyro_z", new TableInfo.Column("gyro_z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGyroscopeData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGyroscopeData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGyroscopeData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGyroscopeData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGyroscopeData = new TableInfo("GyroscopeData", _columnsGyroscopeData, _foreignKeysGyroscopeData, _indicesGyroscopeData);
                final TableInfo _existingGyroscopeData = TableInfo.read(db, "GyroscopeData");
                if (!_infoGyroscopeData.equals(_existingGyroscopeData)) {
                    return new RoomOpenHelper.ValidationResult(false, "GyroscopeData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData).\n"
                            + " Expected:\n" + _infoGyroscopeData + "\n"
                            + " Found:\n" + _existingGyroscopeData);
                }
                // value is declared INTEGER here, unlike the REAL axes of the sensor tables.
                // time_zone sits beside time_unix_epoch, as it also does in DeviceContextData and
                // LocationData.
                final HashMap<String, TableInfo.Column> _columnsInfractionData = new HashMap<String, TableInfo.Column>(6);
                _columnsInfractionData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfractionData.put("time_zone", new TableInfo.Column("time_zone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfractionData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfractionData.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfractionData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInfractionData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInfractionData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInfractionData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInfractionData = new TableInfo("InfractionData", _columnsInfractionData, _foreignKeysInfractionData, _indicesInfractionData);
                final TableInfo _existingInfractionData = TableInfo.read(db, "InfractionData");
                if (!_infoInfractionData.equals(_existingInfractionData)) {
                    return new RoomOpenHelper.ValidationResult(false, "InfractionData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData).\n"
                            + " Expected:\n" + _infoInfractionData + "\n"
                            + " Found:\n" + _existingInfractionData);
                }
                // Eighteen columns, all not-null. Capacity 18 rounds up to 32 buckets with a
                // threshold of 24, so no resize happens while these entries are added.
                final HashMap<String, TableInfo.Column> _columnsLocationData = new HashMap<String, TableInfo.Column>(18);
                _columnsLocationData.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("battery_level", new TableInfo.Column("battery_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("course", new TableInfo.Column("course", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("horizontal_accuracy", new TableInfo.Column("horizontal_accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("powered", new TableInfo.Column("powered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("time_zone", new TableInfo.Column("time_zone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("vertical_accuracy", new TableInfo.Column("vertical_accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("wifi_state", new TableInfo.Column("wifi_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("audio_context", new TableInfo.Column("audio_context", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("tracking_config_version", new TableInfo.Column("tracking_config_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocationData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocationData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocationData = new TableInfo("LocationData", _columnsLocationData, _foreignKeysLocationData, _indicesLocationData);
                final TableInfo _existingLocationData = TableInfo.read(db, "LocationData");
                if (!_infoLocationData.equals(_existingLocationData)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocationData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData).\n"
                            + " Expected:\n" + _infoLocationData + "\n"
                            + " Found:\n" + _existingLocationData);
                }
                // Eleven columns: the fields of the calibrated table plus three bias axes and
                // computed_bias, which is INTEGER NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsMagnetometerData = new HashMap<String, TableInfo.Column>(11);
                _columnsMagnetometerData.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("bias_x", new TableInfo.Column("bias_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("bias_y", new TableInfo.Column("bias_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("bias_z", new TableInfo.Column("bias_z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("mag_x", new TableInfo.Column("mag_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("mag_y", new TableInfo.Column("mag_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("mag_z", new TableInfo.Column("mag_z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("computed_bias", new TableInfo.Column("computed_bias", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMagnetometerData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMagnetometerData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMagnetometerData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMagnetometerData = new TableInfo("MagnetometerData", _columnsMagnetometerData, _foreignKeysMagnetometerData, _indicesMagnetometerData);
                final TableInfo _existingMagnetometerData = TableInfo.read(db, "MagnetometerData");
                if (!_infoMagnetometerData.equals(_existingMagnetometerData)) {
                    return new RoomOpenHelper.ValidationResult(false, "MagnetometerData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData).\n"
                            + " Expected:\n" + _infoMagnetometerData + "\n"
                            + " Found:\n" + _existingMagnetometerData);
                }
                // The smallest sensor table at four columns: time_unix_epoch, pressure,
                // tracking_state and id.
                final HashMap<String, TableInfo.Column> _columnsPressureData = new HashMap<String, TableInfo.Column>(4);
                _columnsPressureData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPressureData.put("pressure", new TableInfo.Column("pressure", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPressureData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPressureData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPressureData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPressureData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPressureData = new TableInfo("PressureData", _columnsPressureData, _foreignKeysPressureData, _indicesPressureData);
                final TableInfo _existingPressureData = TableInfo.read(db, "PressureData");
                if (!_infoPressureData.equals(_existingPressureData)) {
                    return new RoomOpenHelper.ValidationResult(false, "PressureData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData).\n"
                            + " Expected:\n" + _infoPressureData + "\n"
                            + " Found:\n" + _existingPressureData);
                }
                // Four REAL components, q_w, q_x, q_y and q_z, all not-null, plus time,
                // tracking_state and id, make seven columns.
                final HashMap<String, TableInfo.Column> _columnsQuaternionData = new HashMap<String, TableInfo.Column>(7);
                _columnsQuaternionData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuaternionData.put("q_w", new TableInfo.Column("q_w", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuaternionData.put("q_x", new TableInfo.Column("q_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuaternionData.put("q_y", new TableInfo.Column("q_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuaternionData.put("q_z", new TableInfo.Column("q_z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuaternionData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuaternionData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuaternionData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuaternionData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuaternionData = new TableInfo("QuaternionData", _columnsQuaternionData, _foreignKeysQuaternionData, _indicesQuaternionData);
                final TableInfo _existingQuaternionData = TableInfo.read(db, "QuaternionData");
                if (!_infoQuaternionData.equals(_existingQuaternionData)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuaternionData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData).\n"
                            + " Expected:\n" + _infoQuaternionData + "\n"
                            + " Found:\n" + _existingQuaternionData);
                }
                // reported_time is a second NOT NULL INTEGER time column next to time_unix_epoch,
                // so both are required on every insert.
                final HashMap<String, TableInfo.Column> _columnsSignificantMotionData = new HashMap<String, TableInfo.Column>(5);
                _columnsSignificantMotionData.put("reported_time", new TableInfo.Column("reported_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignificantMotionData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignificantMotionData.put("battery_level", new TableInfo.Column("battery_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignificantMotionData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignificantMotionData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSignificantMotionData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSignificantMotionData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSignificantMotionData = new TableInfo("SignificantMotionData", _columnsSignificantMotionData, _foreignKeysSignificantMotionData, _indicesSignificantMotionData);
                final TableInfo _existingSignificantMotionData = TableInfo.read(db, "SignificantMotionData");
                if (!_infoSignificantMotionData.equals(_existingSignificantMotionData)) {
                    return new RoomOpenHelper.ValidationResult(false, "SignificantMotionData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData).\n"
                            + " Expected:\n" + _infoSignificantMotionData + "\n"
                            + " Found:\n" + _existingSignificantMotionData);
                }
                // StateData stores geofence accuracy, latitude, longitude and radius as NOT NULL
                // REAL. This differs from the nullable center and trigger columns of GeofenceData,
                // so a state row cannot leave them out.
                final HashMap<String, TableInfo.Column> _columnsStateData = new HashMap<String, TableInfo.Column>(9);
                _columnsStateData.put("battery_level", new TableInfo.Column("battery_level", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStateData.put("geofence_horizontal_accuracy", new TableInfo.Column("geofence_horizontal_accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStateData.put("geofence_latitude", new TableInfo.Column("geofence_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStateData.put("geofence_longitude", new TableInfo.Column("geofence_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStateData.put("geofence_radius", new TableInfo.Column("geofence_radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStateData.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStateData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStateData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStateData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStateData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStateData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStateData = new TableInfo("StateData", _columnsStateData, _foreignKeysStateData, _indicesStateData);
                final TableInfo _existingStateData = TableInfo.read(db, "StateData");
                if (!_infoStateData.equals(_existingStateData)) {
                    return new RoomOpenHelper.ValidationResult(false, "StateData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData).\n"
                            + " Expected:\n" + _infoStateData + "\n"
                            + " Found:\n" + _existingStateData);
                }
                // UserAccelerationData is the last table checked. If it matches, all nineteen
                // tables have passed.
                final HashMap<String, TableInfo.Column> _columnsUserAccelerationData = new HashMap<String, TableInfo.Column>(6);
                _columnsUserAccelerationData.put("time_unix_epoch", new TableInfo.Column("time_unix_epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAccelerationData.put("accel_x", new TableInfo.Column("accel_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAccelerationData.put("accel_y", new TableInfo.Column("accel_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAccelerationData.put("accel_z", new TableInfo.Column("accel_z", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAccelerationData.put("tracking_state", new TableInfo.Column("tracking_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAccelerationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccelerationData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserAccelerationData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserAccelerationData = new TableInfo("UserAccelerationData", _columnsUserAccelerationData, _foreignKeysUserAccelerationData, _indicesUserAccelerationData);
                final TableInfo _existingUserAccelerationData = TableInfo.read(db, "UserAccelerationData");
                if (!_infoUserAccelerationData.equals(_existingUserAccelerationData)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserAccelerationData(com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData).\n"
                            + " Expected:\n" + _infoUserAccelerationData + "\n"
                            + " Found:\n" + _existingUserAccelerationData);
                }
                // Reached only when all nineteen comparisons matched, so no message is attached to
                // the result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f6a3b99c1d0a5034765f0d1240ead257", "11247df816863d6fa34ca9df3a66fa3f");
        // Packs the context, the database name and the RoomOpenHelper callback into one
        // configuration. A null config.name gives an in-memory database, as
        // SupportSQLiteOpenHelper defines, and then nothing survives once it is closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the builder: the framework SQLite helper unless another one was
        // set. This class never opens SQLite itself; every create, upgrade and open passes through
        // the callback above.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        // The caller, RoomDatabase, keeps this helper. getOpenHelper in clearAllTables returns it,
        // and getWritableDatabase on it triggers the first real open.
        return _helper;
    }

    /**
     * Names every table that observers may watch. InvalidationTracker rejects an observer for a
     * name outside this list, so a new table also has to be added here before anything can observe
     * it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no full-text tables, so there are no shadow-table mappings. There are no
        // database views, so there is no view-to-table map. Both maps are therefore empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The names match the CREATE statements exactly and appear in the same order as every
        // other table list in this class. The tracker compares table names without regard to case.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccelerometerData","ActivityData","CalibratedMagnetometerData","ClientEventData","CollectOnlyPeriodData","BluetoothData","DeviceContextData","EventData","GeofenceData","GravityData","GyroscopeData","InfractionData","LocationData","MagnetometerData","PressureData","QuaternionData","SignificantMotionData","StateData","UserAccelerationData");
    }

    /**
     * Deletes every row of the nineteen tables but keeps the tables themselves, room_master_table,
     * and the AUTOINCREMENT counters in sqlite_sequence. Ids therefore keep rising afterwards: a
     * table whose last id was 120 gets 121 on the next insert after clearing.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        // The work below holds the write lock and ends with VACUUM, which can take a while on a
        // large file.
        assertNotMainThread();
        // Getting the writable database opens the file if needed. Opening runs the create, migrate
        // and validate steps before any delete below is reached.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // Begins the transaction through this RoomDatabase rather than on _db. Room's
            // invalidation tracker then syncs its triggers first, and observers of these tables
            // are notified once the outermost transaction ends.
            beginTransaction();
            // All nineteen deletes share one transaction. Either every table is emptied or, if any
            // statement throws, none of them is.
            _db.execSQL("DELETE FROM `AccelerometerData`");
            _db.execSQL("DELETE FROM `ActivityData`");
            _db.execSQL("DELETE FROM `CalibratedMagnetometerData`");
            _db.execSQL("DELETE FROM `ClientEventData`");
            _db.execSQL("DELETE FROM `CollectOnlyPeriodData`");
            _db.execSQL("DELETE FROM `BluetoothData`");
            _db.execSQL("DELETE FROM `DeviceContextData`");
            _db.execSQL("DELETE FROM `EventData`");
            _db.execSQL("DELETE FROM `GeofenceData`");
            _db.execSQL("DELETE FROM `GravityData`");
            _db.execSQL("DELETE FROM `GyroscopeData`");
            _db.execSQL("DELETE FROM `InfractionData`");
            _db.execSQL("DELETE FROM `LocationData`");
            _db.execSQL("DELETE FROM `MagnetometerData`");
            _db.execSQL("DELETE FROM `PressureData`");
            _db.execSQL("DELETE FROM `QuaternionData`");
            _db.execSQL("DELETE FROM `SignificantMotionData`");
            _db.execSQL("DELETE FROM `StateData`");
            _db.execSQL("DELETE FROM `UserAccelerationData`");
            // Marks success only after the last delete has run. An exception earlier skips this
            // call, and endTransaction then rolls every delete back.
            setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction always ends, committed or rolled back, even
            // while an exception is propagating. The checkpoint and VACUUM after it also run in
            // both cases.
            endTransaction();
            // A FULL checkpoint copies write-ahead-log pages into the main file, waiting for other
            // writers to finish, so the VACUUM below works on current data. The returned cursor is
            // closed at once because its row of counters is not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction. If clearAllTables was called
            // within an outer transaction, endTransaction above closed only the nested level and
            // inTransaction is still true, so the file is left uncompacted.
            if (!_db.inTransaction()) {
                // Rebuilds the database file so that pages freed by the deletes are given back,
                // shrinking the file on disk.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each listed class to the type converters it needs, and every list is empty. Room checks
     * converters supplied on the builder against these lists, so a converter passed with
     * addTypeConverter would be reported as unexpected when the database is initialised.
     */
    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Nineteen entries, one per key class. Each value is Collections.emptyList, an immutable
        // shared list, so nothing can add a converter to it later.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AccelerometerDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ActivityRecognitionSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BluetoothSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MagnetometerSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ClientEventDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CollectOnlyPeriodDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DeviceContextDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EventDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GeofenceDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GravityDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GyroscopeDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LocationSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MagnetometerDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InfractionDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PressureSensorSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(QuaternionDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SignificantMotionDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StateDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserAccelerationSource.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs are required. Room checks the builder against this set, so a spec
     * added there would be reported as unexpected.
     */
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new mutable HashSet is returned on every call, and it is always empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns no automatic migrations. Upgrading an older file to version 12 relies only on
     * migrations given to the builder, or on the destructive path through dropAllTables.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Arrays.asList over an empty array gives a fixed-size empty list, so callers cannot add
        // migrations to it.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * Double-checked lazy creation. Once the field is set, the unlocked read returns at once.
     * Otherwise the lock on this database is taken and the field is checked again, so two threads
     * racing on the first call still build a single AccelerometerRoomDao and both receive it.
     */
    @Override
    public AccelerometerRoomDao getAccelerometerDao() {
        // Fast path with no lock. Because the field is volatile, a non-null value seen here is
        // fully constructed.
        if (accelerometerDao != null) {
            return accelerometerDao;
        } else {
            // Locks the database object itself, which is the same monitor every getter below uses.
            // First calls of different getters therefore briefly wait on each other.
            synchronized(this) {
                // This second check is required because another thread may have created the DAO
                // between the unlocked read and taking the lock. Without it, two instances could
                // be built and the later one would overwrite the first.
                if(accelerometerDao == null) {
                    // Built with this database passed in. Java monitors are reentrant, so a DAO
                    // constructor that calls another getter on this same instance does not
                    // deadlock.
                    accelerometerDao = new AccelerometerRoomDao(this);
                }
                // Returned inside the lock, so the caller gets exactly the value this block just
                // checked or set.
                return accelerometerDao;
            }
        }
    }

    /**
     * Same lazy pattern as getAccelerometerDao, applied to the activityDao field. After the first
     * successful call it always returns the same ActivityDataDao.
     */
    @Override
    public ActivityDataDao getActivityDao() {
        if (activityDao != null) {
            return activityDao;
        } else {
            synchronized(this) {
                if(activityDao == null) {
                    // Created at most once for this database instance. Later callers, on any
                    // thread, share this object.
                    activityDao = new ActivityDataDao(this);
                }
                return activityDao;
            }
        }
    }

    /**
     * Same double-checked pattern; returns one shared MagnetometerDaoImpl, the DAO of
     * CalibratedMagnetometerData.
     */
    @Override
    public MagnetometerDaoImpl getCalibratedMagnetometerDao() {
        // If the MagnetometerDaoImpl constructor throws, the exception propagates and the field
        // stays null, so the next call tries to build it again.
        if (calibratedMagnetometerDao != null) {
            return calibratedMagnetometerDao;
        } else {
            synchronized(this) {
                if(calibratedMagnetometerDao == null) {
                    calibratedMagnetometerDao = new MagnetometerDaoImpl(this);
                }
                return calibratedMagnetometerDao;
            }
        }
    }

    /**
     * The declared return type is the ClientEventDao interface, while the object built is a
     * ClientEventDao_Impl. Callers depend only on the interface's methods.
     */
    @Override
    public ClientEventDao getClientEventDao() {
        if (clientEventDao != null) {
            return clientEventDao;
        } else {
            synchronized(this) {
                if(clientEventDao == null) {
                    // The concrete ClientEventDao_Impl is stored in the interface-typed field, so
                    // the fast path above returns it without a cast.
                    clientEventDao = new ClientEventDao_Impl(this);
                }
                return clientEventDao;
            }
        }
    }

    /**
     * Same double-checked pattern; returns one shared BluetoothDao.
     */
    @Override
    public BluetoothDao getBluetoothDao() {
        if (bluetoothDao != null) {
            return bluetoothDao;
        } else {
            synchronized(this) {
                if(bluetoothDao == null) {
                    // The shared lock is held while the BluetoothDao constructor runs, so a slow
                    // constructor also delays first calls to every other getter here.
                    bluetoothDao = new BluetoothDao(this);
                }
                return bluetoothDao;
            }
        }
    }

    /**
     * Same double-checked creation, for DeviceContextDao. The volatile field makes the instance
     * built here visible to the unlocked read of any later caller.
     */
    @Override
    public DeviceContextDao getDeviceContextDao() {
        if (deviceContextDao != null) {
            return deviceContextDao;
        } else {
            synchronized(this) {
                if(deviceContextDao == null) {
                    // Built once and reused, so every caller of getDeviceContextDao works with one
                    // shared DeviceContextDao for this database.
                    deviceContextDao = new DeviceContextDao(this);
                }
                return deviceContextDao;
            }
        }
    }

    /**
     * Returns an EventDataRepository rather than a type with Dao in its name. It is still built
     * with this database on first call, like every other accessor here.
     */
    @Override
    public EventDataRepository getEventDao() {
        if (eventDao != null) {
            return eventDao;
        } else {
            synchronized(this) {
                if(eventDao == null) {
                    eventDao = new EventDataRepository(this);
                }
                return eventDao;
            }
        }
    }

    /**
     * Same lazy, lock-guarded creation, for GeofenceDao. A caller racing the first call either
     * waits on the lock or sees the finished instance.
     */
    @Override
    public GeofenceDao getGeofenceDao() {
        if (geofenceDao != null) {
            return geofenceDao;
        } else {
            synchronized(this) {
                if(geofenceDao == null) {
                    geofenceDao = new GeofenceDao(this);
                }
                return geofenceDao;
            }
        }
    }

    /**
     * Same pattern, for GravityDao. Like each DAO here, it is created at most once per database
     * instance and is never replaced afterwards by these getters.
     */
    @Override
    public GravityDao getGravityDao() {
        if (gravityDao != null) {
            return gravityDao;
        } else {
            synchronized(this) {
                if(gravityDao == null) {
                    gravityDao = new GravityDao(this);
                }
                return gravityDao;
            }
        }
    }

    /**
     * Same pattern, for GyroscopeDao. Only the first call pays for construction under the lock;
     * later calls take the unlocked path.
     */
    @Override
    public GyroscopeDao getGyroscopeDao() {
        if (gyroscopeDao != null) {
            return gyroscopeDao;
        } else {
            synchronized(this) {
                if(gyroscopeDao == null) {
                    gyroscopeDao = new GyroscopeDao(this);
                }
                return gyroscopeDao;
            }
        }
    }

    /**
     * Same double-checked pattern; returns one shared InfractionDao.
     */
    @Override
    public InfractionDao getInfractionDao() {
        if (infractionDao != null) {
            return infractionDao;
        } else {
            synchronized(this) {
                if(infractionDao == null) {
                    // The shared InfractionDao is built here, with this database, while the lock
                    // is held.
                    infractionDao = new InfractionDao(this);
                }
                return infractionDao;
            }
        }
    }

    /**
     * Declared to return LocationDao, but builds a LocationDao_Impl. Code that needs only the
     * interface should keep using this getter rather than the concrete class.
     */
    @Override
    public LocationDao getLocationDao() {
        if (locationDao != null) {
            return locationDao;
        } else {
            synchronized(this) {
                if(locationDao == null) {
                    locationDao = new LocationDao_Impl(this);
                }
                return locationDao;
            }
        }
    }

    /**
     * Separate from getCalibratedMagnetometerDao: it has its own field, its own type
     * (MagnetometerDao) and its own instance, so the two magnetometer accessors never return the
     * same object.
     */
    @Override
    public MagnetometerDao getMagnetometerDao() {
        if (magnetometerDao != null) {
            return magnetometerDao;
        } else {
            synchronized(this) {
                if(magnetometerDao == null) {
                    magnetometerDao = new MagnetometerDao(this);
                }
                return magnetometerDao;
            }
        }
    }

    /**
     * Same pattern, for PressureDataDao. The double check inside the lock stops two threads from
     * each creating one on the first call.
     */
    @Override
    public PressureDataDao getPressureDao() {
        if (pressureDao != null) {
            return pressureDao;
        } else {
            synchronized(this) {
                if(pressureDao == null) {
                    pressureDao = new PressureDataDao(this);
                }
                return pressureDao;
            }
        }
    }

    /**
     * Same pattern, for QuaternionDao. After the first call, the unlocked read returns the stored
     * instance without synchronising.
     */
    @Override
    public QuaternionDao getQuaternionDao() {
        if (quaternionDao != null) {
            return quaternionDao;
        } else {
            synchronized(this) {
                if(quaternionDao == null) {
                    quaternionDao = new QuaternionDao(this);
                }
                return quaternionDao;
            }
        }
    }

    /**
     * Same pattern, for SignificantMotionDao. The instance is built with this database and shared
     * by all later callers.
     */
    @Override
    public SignificantMotionDao getSignificantMotionDao() {
        if (significantMotionDao != null) {
            return significantMotionDao;
        } else {
            synchronized(this) {
                if(significantMotionDao == null) {
                    significantMotionDao = new SignificantMotionDao(this);
                }
                return significantMotionDao;
            }
        }
    }

    /**
     * Same pattern, for StateDataDao. A constructor failure leaves the field null, so a later call
     * retries.
     */
    @Override
    public StateDataDao getStateDao() {
        if (stateDao != null) {
            return stateDao;
        } else {
            synchronized(this) {
                if(stateDao == null) {
                    stateDao = new StateDataDao(this);
                }
                return stateDao;
            }
        }
    }

    /**
     * Same pattern, for UserAccelerationDao, which is the next-to-last lazily built DAO in this
     * class.
     */
    @Override
    public UserAccelerationDao getUserAccelerationDao() {
        if (userAccelerationDao != null) {
            return userAccelerationDao;
        } else {
            synchronized(this) {
                if(userAccelerationDao == null) {
                    userAccelerationDao = new UserAccelerationDao(this);
                }
                return userAccelerationDao;
            }
        }
    }

    /**
     * Same double-checked pattern; returns one shared CollectOnlyPeriodRoomDao.
     */
    @Override
    public CollectOnlyPeriodRoomDao getCollectOnlyPeriodDao() {
        if (collectOnlyPeriodDao != null) {
            return collectOnlyPeriodDao;
        } else {
            synchronized(this) {
                if(collectOnlyPeriodDao == null) {
                    // Built with this database and kept in the volatile field, so the fast path
                    // above returns it on every later call.
                    collectOnlyPeriodDao = new CollectOnlyPeriodRoomDao(this);
                }
                return collectOnlyPeriodDao;
            }
        }
    }
}
