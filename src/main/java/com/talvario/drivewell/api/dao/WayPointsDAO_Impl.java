/*
 * Stores and reads WaypointV1 rows in way_points_table through a RoomDatabase, implementing
 * WayPointsDAO. The constructor builds two reusable pieces: an insertion adapter whose bind maps
 * eleven nullable fields to the positional parameters of an INSERT OR REPLACE, and a shared
 * DELETE-by-id statement for deleteWayPointsFor. Every write runs inside its own
 * begin/setTransactionSuccessful/end transaction block. getWayPointsFor maps cursor rows back into
 * objects. RoomConverters turns the Date timestamp into a Long and the display_code integer array
 * into JSON text, and reverses both on read. Each public method first asserts that it is not
 * running inside a suspending transaction.
 */
package com.talvario.drivewell.api.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talvario.drivewell.api.database.RoomConverters;
import com.talvario.drivewell.api.pojo.WaypointV1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

public final class WayPointsDAO_Impl implements WayPointsDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WaypointV1> __insertionAdapterOfWaypointV1;
    private final SharedSQLiteStatement __preparedStmtOfDeleteWayPointsFor;
    /**
     * Instance converter for display_code, whose conversion methods are not static; the timestamp
     * conversions are static and are called on the class instead.
     */
    private final RoomConverters __roomConverters = new RoomConverters();

    /**
     * Returns no classes, so no converter has to be registered for this DAO; the only one it uses
     * is created in its own field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public WayPointsDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The bind order must match the column list in createQuery: parameter 1 is id, 5 is ts, 10
        // is display_code and 11 is prepended. Each field is bound as NULL when it is null.
        this.__insertionAdapterOfWaypointV1 = new EntityInsertionAdapter<WaypointV1>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, WaypointV1 waypointV1) {
                String id = waypointV1.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                Integer orderIndex = waypointV1.order_index;
                if (orderIndex == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, orderIndex.intValue());
                }
                Float lat = waypointV1.lat;
                if (lat == null) {
                    statement.bindNull(3);
                } else {
                    // The Float is widened to double because the statement only binds doubles; lat
                    // and lon are read back with getFloat.
                    statement.bindDouble(3, lat.floatValue());
                }
                Float lon = waypointV1.lon;
                if (lon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, lon.floatValue());
                }
                // The Date becomes epoch milliseconds and a null Date stays null, so ts is stored
                // as an integer column.
                Long timestamp = RoomConverters.dateToTimestamp(waypointV1.ts);
                if (timestamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timestamp.longValue());
                }
                Double avgMovingSpeed = waypointV1.avg_moving_speed_kmh;
                if (avgMovingSpeed == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, avgMovingSpeed.doubleValue());
                }
                Double maxSpeed = waypointV1.max_speed_kmh;
                if (maxSpeed == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, maxSpeed.doubleValue());
                }
                Double speedLimit = waypointV1.speed_limit_kmh;
                if (speedLimit == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, speedLimit.doubleValue());
                }
                Integer phoneMotion = waypointV1.phone_motion;
                if (phoneMotion == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, phoneMotion.intValue());
                }
                // The Integer array is stored as JSON text, for example {3, 7} becomes "[3,7]",
                // and toArrayIntegers parses it back on read.
                String displayCode = WayPointsDAO_Impl.this.__roomConverters.fromListIntegers(waypointV1.display_code);
                if (displayCode == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, displayCode);
                }
                Boolean prepended = waypointV1.prepended;
                // A Boolean becomes 1 or 0, and null stays NULL, so true is stored as 1;
                // getWayPointsFor turns any non-zero value back into true.
                Integer prependedValue = prepended == null ? null : Integer.valueOf(prepended.booleanValue() ? 1 : 0);
                if (prependedValue == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, prependedValue.intValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts with an existing unique or primary key
                // overwrites that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `way_points_table` (`id`,`order_index`,`lat`,`lon`,`ts`,`avg_moving_speed_kmh`,`max_speed_kmh`,`speed_limit_kmh`,`phone_motion`,`display_code`,`prepended`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // A single compiled statement is reused across calls. Each use must acquire it and release
        // it afterwards, as deleteWayPointsFor does in its finally block.
        this.__preparedStmtOfDeleteWayPointsFor = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes every row whose id equals the bound value, so all waypoints stored under
                // that id go in one statement.
                return "DELETE FROM way_points_table WHERE id = ?";
            }
        };
    }

    @Override
    public void addWayPoint(WaypointV1 waypointV1) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped, and endTransaction rolls
            // back.
            this.__insertionAdapterOfWaypointV1.insert(waypointV1);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void addListWayPoint(List<WaypointV1> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list shares one transaction, so a failure on any element rolls back every
            // row inserted by this call.
            this.__insertionAdapterOfWaypointV1.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<WaypointV1> getWayPointsFor(String driveId) {
        // Takes a pooled query with room for one argument. It must be released after use, which
        // the finally block below does.
        RoomSQLiteQuery activeCount = RoomSQLiteQuery.acquire("SELECT * FROM way_points_table WHERE id = ?", 1);
        if (driveId == null) {
            activeCount.bindNull(1);
        } else {
            activeCount.bindString(1, driveId);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread; the returned cursor must be closed, which the
        // finally block does.
        Cursor cursor = DBUtil.query(this.__db, activeCount, false);
        try {
            // Column positions are looked up by name once, before the loop. The call throws if any
            // of the eleven columns is missing from the result.
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int orderIndexColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
            int latColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int tsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int avgMovingSpeedColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "avg_moving_speed_kmh");
            int maxSpeedColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "max_speed_kmh");
            int speedLimitColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "speed_limit_kmh");
            int phoneMotionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phone_motion");
            int displayCodeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "display_code");
            int prependedColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "prepended");
            // Sized to the row count so the list does not grow while rows are added.
            ArrayList waypoints = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Float lat = cursor.isNull(latColumn) ? null : Float.valueOf(cursor.getFloat(latColumn));
                Float lon = cursor.isNull(lonColumn) ? null : Float.valueOf(cursor.getFloat(lonColumn));
                // A NULL ts becomes a null Long, which fromTimestamp turns into a null Date.
                Date ts = RoomConverters.fromTimestamp(cursor.isNull(tsColumn) ? null : Long.valueOf(cursor.getLong(tsColumn)));
                Double avgMovingSpeed = cursor.isNull(avgMovingSpeedColumn) ? null : Double.valueOf(cursor.getDouble(avgMovingSpeedColumn));
                Double maxSpeed = cursor.isNull(maxSpeedColumn) ? null : Double.valueOf(cursor.getDouble(maxSpeedColumn));
                Double speedLimit = cursor.isNull(speedLimitColumn) ? null : Double.valueOf(cursor.getDouble(speedLimitColumn));
                Integer phoneMotion = cursor.isNull(phoneMotionColumn) ? null : Integer.valueOf(cursor.getInt(phoneMotionColumn));
                // Parses the stored JSON text, for example "[3,7]", back into {3, 7}.
                Integer[] displayCode = this.__roomConverters.toArrayIntegers(cursor.isNull(displayCodeColumn) ? null : cursor.getString(displayCodeColumn));
                Integer prepended = cursor.isNull(prependedColumn) ? null : Integer.valueOf(cursor.getInt(prependedColumn));
                // The constructor takes every column except id and order_index, which are assigned
                // afterwards. A stored prepended of 0 becomes false, any other number true, and
                // NULL stays null.
                WaypointV1 waypointV1 = new WaypointV1(lat.floatValue(), lon.floatValue(), ts, avgMovingSpeed.doubleValue(), maxSpeed.doubleValue(), speedLimit.doubleValue(), phoneMotion, displayCode, prepended == null ? null : Boolean.valueOf(prepended.intValue() != 0));
                if (cursor.isNull(idColumn)) {
                    waypointV1.id = null;
                } else {
                    waypointV1.id = cursor.getString(idColumn);
                }
                if (cursor.isNull(orderIndexColumn)) {
                    waypointV1.order_index = null;
                } else {
                    waypointV1.order_index = Integer.valueOf(cursor.getInt(orderIndexColumn));
                }
                waypoints.add(waypointV1);
            }
            return waypoints;
        } finally {
            // Both steps sit in finally so the cursor is closed and the pooled query returned even
            // if mapping a row throws.
            cursor.close();
            activeCount.release();
        }
    }

    @Override
    public void deleteWayPointsFor(String driveId) {
        this.__db.assertNotSuspendingTransaction();
        // Borrows the shared statement; the release in finally hands it back for the next call
        // even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteWayPointsFor.acquire();
        if (driveId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, driveId);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteWayPointsFor.release(statement);
        }
    }

    @Override
    public void deleteMultipleWayPoints(Set<String> set) {
        this.__db.assertNotSuspendingTransaction();
        // The IN list is built per call because its length depends on the set; with three ids the
        // SQL ends in "in (?,?,?)".
        StringBuilder builder = new StringBuilder("DELETE from way_points_table WHERE way_points_table.id in (");
        // One "?" placeholder per id in the set
        StringUtil.appendPlaceholders(builder, set.size());
        builder.append(")");
        // Compiled fresh on every call rather than shared, since the placeholder count changes
        // with the set size.
        SupportSQLiteStatement statement = this.__db.compileStatement(builder.toString());
        // Placeholders are numbered from 1 and bound in the set's iteration order, so the nth id
        // fills the nth "?".
        int index = 1;
        for (String driveId : set) {
            if (driveId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, driveId);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
