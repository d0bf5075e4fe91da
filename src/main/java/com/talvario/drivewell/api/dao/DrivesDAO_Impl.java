/*
 * Maps trips between drives_table rows and DriveV1 objects through Room's SQLite helpers. It
 * offers an insert, a single and a batch delete, whole-table reads as a live Flowable or a plain
 * list, a single-trip LiveData, a row count, and a joined read that gathers a trip's rows from
 * events_table and way_points_table. Every method works on the RoomDatabase passed to the
 * constructor. The writes and the joined read run inside a database transaction, while the
 * observable reads re-run their query whenever Room's invalidation tracker reports a change to
 * drives_table. The insert binds 34 values in the order of its column list, and each drives_table
 * reader looks the same 34 columns up by name, so a schema change has to be mirrored in every copy
 * of the mapping.
 */
package com.talvario.drivewell.api.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import com.talvario.drivewell.api.database.RoomConverters;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.WaypointV1;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.reactivex.schedulers.Schedulers;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;

/**
 * Room DAO for trips whose methods all share one database handle, one converter instance and two
 * precompiled write statements built once in the constructor. Reads that return plain values run
 * on the caller's thread. The Single, Flowable and LiveData results defer their work until they
 * are subscribed to or observed.
 */
public final class DrivesDAO_Impl implements DrivesDAO {
    /**
     * Database every query, statement and transaction in this class goes through; its invalidation
     * tracker also drives the Flowable and LiveData reads.
     */
    private final RoomDatabase __db;

    /**
     * One converter instance used both when binding a DriveV1 for insert and when rebuilding
     * DriveV1, EventV1 and WaypointV1 objects from cursors. Its instance methods carry dates,
     * waypoint lists, event lists, event map types and display codes between object and column
     * form; the timestamp reader is called statically instead.
     */
    private final RoomConverters __roomConverters = new RoomConverters();

    /**
     * Owns the INSERT OR REPLACE statement for drives_table and binds a DriveV1 into it; insert
     * goes through this adapter so the statement is compiled once and reused.
     */
    private final EntityInsertionAdapter<DriveV1> __insertionAdapterOfDriveV1;

    /**
     * Shared delete-by-id statement; acquire hands out the compiled statement and release returns
     * it so later deleteTrip calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTrip;

    /**
     * Builds both write statements up front against the given database; no SQL runs here, since
     * Room compiles each statement when it is first acquired.
     */
    public DrivesDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binding order is positional, so each bind index below must match the column's position
        // in createQuery's column list, from 1 for id up to 34 for transportation_mode.
        this.__insertionAdapterOfDriveV1 = new EntityInsertionAdapter<DriveV1>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that clashes with an existing one on the primary key
                // or a unique constraint removes the old row first, so inserting a trip with an id
                // already stored overwrites it instead of failing. There are 34 placeholders, one
                // per listed column.
                return "INSERT OR REPLACE INTO `drives_table` (`id`,`dataset_id`,`user_id`,`vehicle_id`,`hide`,`utc_offset`,`start`,`end`,`distanceMapmatchedKm`,`starRating`,`starRatingAccel`,`starRatingBrake`,`starRatingTurn`,`starRatingSpeeding`,`starRatingPhoneMotion`,`night`,`tag_mac_address`,`passenger_star_rating`,`stopReason`,`classificationLabel`,`wayPoints`,`events`,`starRatingNight`,`starRatingSmoothness`,`starRatingAwareness`,`starRatingRoads`,`passengerScore`,`score`,`tagOnly`,`nightDrivingSeconds`,`phoneMotionSeconds`,`speedingSeconds`,`idleSeconds`,`transportation_mode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DriveV1 value) {
                // Each nullable field is bound as SQL NULL when absent, because SQLite
                // placeholders must be bound explicitly and a boxed null cannot be unboxed into
                // bindString or bindLong.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.dataset_id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.dataset_id);
                }
                if (value.user_id == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.user_id);
                }
                if (value.vehicle_id == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.vehicle_id);
                }
                // The Boolean is stored as an integer: true binds 1, false binds 0, and null stays
                // NULL. The readers turn any nonzero value back into true.
                final Integer _tmp;
                if (value.hide == null) {
                    _tmp = null;
                } else {
                    _tmp = value.hide ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                if (value.utc_offset == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.utc_offset);
                }
                final String _tmp_1;
                // The start time is stored as text produced by the shared converter; whatever that
                // converter returns as null ends up as a NULL column.
                _tmp_1 = DrivesDAO_Impl.this.__roomConverters.setDateTimePosition(value.start);
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = DrivesDAO_Impl.this.__roomConverters.setDateTimePosition(value.end);
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                // Float-valued fields such as the distance and the star ratings go through
                // bindDouble, which widens them; the readers narrow them back with getFloat.
                if (value.distanceMapmatchedKm == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, value.distanceMapmatchedKm);
                }
                if (value.starRating == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.starRating);
                }
                if (value.starRatingAccel == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.starRatingAccel);
                }
                if (value.starRatingBrake == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindDouble(12, value.starRatingBrake);
                }
                if (value.starRatingTurn == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.starRatingTurn);
                }
                if (value.starRatingSpeeding == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.starRatingSpeeding);
                }
                if (value.starRatingPhoneMotion == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, value.starRatingPhoneMotion);
                }
                if (value.night == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.night);
                }
                if (value.tag_mac_address == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.tag_mac_address);
                }
                if (value.passenger_star_rating == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.passenger_star_rating);
                }
                if (value.stopReason == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.stopReason);
                }
                if (value.classificationLabel == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.classificationLabel);
                }
                final String _tmp_3;
                // The waypoint list is flattened into a single text column by the converter. This
                // is separate from way_points_table, which the joined read queries.
                _tmp_3 = DrivesDAO_Impl.this.__roomConverters.toListWayPoints(value.wayPoints);
                if (_tmp_3 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_3);
                }
                final String _tmp_4;
                // The event list is stored in the same way as one text column, independent of the
                // events_table rows that getDriveDetailsJoined fetches.
                _tmp_4 = DrivesDAO_Impl.this.__roomConverters.makeListEvents(value.events);
                if (_tmp_4 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_4);
                }
                if (value.starRatingNight == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindDouble(23, value.starRatingNight);
                }
                if (value.starRatingSmoothness == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindDouble(24, value.starRatingSmoothness);
                }
                if (value.starRatingAwareness == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindDouble(25, value.starRatingAwareness);
                }
                if (value.starRatingRoads == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindDouble(26, value.starRatingRoads);
                }
                if (value.passengerScore == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindDouble(27, value.passengerScore);
                }
                if (value.score == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindDouble(28, value.score);
                }
                // tagOnly uses the same 1, 0 or NULL encoding as hide.
                final Integer _tmp_5;
                if (value.tagOnly == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.tagOnly ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, _tmp_5);
                }
                // The second counters are boxed integers and go through bindLong. A stored value
                // comes back through getInt, so anything beyond the int range would not survive
                // the round trip.
                if (value.nightDrivingSeconds == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, value.nightDrivingSeconds);
                }
                if (value.phoneMotionSeconds == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, value.phoneMotionSeconds);
                }
                if (value.speedingSeconds == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindLong(32, value.speedingSeconds);
                }
                if (value.idleSeconds == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, value.idleSeconds);
                }
                // Position 34 is the last placeholder; adding a column means extending both the
                // column list and this run of binds.
                if (value.transportationMode == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.transportationMode);
                }
            }
        };
        // The statement takes one parameter, the trip id, and deletes at most the rows whose id
        // equals it.
        this.__preparedStmtOfDeleteTrip = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from drives_table WHERE drives_table.id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DriveV1 drive) {
        // Room's check that this blocking call is not made from inside a coroutine-based
        // (suspending) transaction; it throws instead of risking a deadlock.
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. If binding or executing throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            // The adapter acquires its shared statement, binds drive through bind above, executes
            // it and releases the statement again.
            __insertionAdapterOfDriveV1.insert(drive);
            __db.setTransactionSuccessful();
        } finally {
            // Always runs, so the transaction is closed whether the insert succeeded or threw.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTrip(final String id) {
        __db.assertNotSuspendingTransaction();
        // Acquiring before the transaction means the statement is taken from the shared slot, or
        // compiled fresh if another caller holds it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrip.acquire();
        // A null id binds NULL. Because `id = NULL` is never true in SQL, that call deletes
        // nothing.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
            // The number of deleted rows is returned by executeUpdateDelete but not passed on;
            // callers of this method cannot tell whether a row existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement goes back to its owner only after the transaction ends, so it is still
            // held while the commit or rollback runs.
            __preparedStmtOfDeleteTrip.release(_stmt);
        }
    }

    @Override
    public Single<Integer> deleteTrips(final Set<String> ids) {
        // Nothing runs until the Single is subscribed. No scheduler is applied, so the delete
        // executes on the subscribing thread unless the caller adds subscribeOn.
        return new SingleFromCallable<Integer>(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The IN list is sized to the set. For ids {"a","b","c"}, appendPlaceholders adds
                // "?,?,?" and the query becomes "DELETE from drives_table WHERE drives_table.id in
                // (?,?,?)".
                final StringBuilder _stringBuilder = new StringBuilder("DELETE from drives_table WHERE drives_table.id in (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _query = _stringBuilder.toString();
                // A fresh statement is compiled on every call, because the placeholder count
                // changes with the size of the set.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_query);
                int _argIndex = 1;
                // Placeholders are filled in the set's iteration order starting at 1. Order does
                // not affect the result, since IN only tests membership.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    // The Single emits the number of rows actually removed. Ids with no matching
                    // row just lower the count; for three ids of which two exist, it emits 2.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Flowable<List<DriveV1>> getAllTripsAsFlowable() {
        // Reads every trip with no ordering clause, so the order of the emitted list is whatever
        // SQLite returns.
        final String _sql = "SELECT * from drives_table";
        // The query has no arguments. This pooled statement lives as long as the Flowable does,
        // because every re-query reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final RoomDatabase _database = __db;
        final String[] _tableNames = new String[]{"drives_table"};
        // Callable that the Flowable below re-runs on each change signal. Its finalize returns the
        // pooled query once the callable itself is garbage collected, since no single call can
        // know it is the last.
        final Callable<List<DriveV1>> _callable = new Callable<List<DriveV1>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<DriveV1> call() {
                // The false flag keeps the live cursor instead of copying it. The cursor is closed
                // in the finally block below, even when mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are resolved once per query by name; getColumnIndexOrThrow
                    // fails with an exception if drives_table lacks any expected column, instead
                    // of silently reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDatasetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
                    final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
                    final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDistanceMapmatchedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMapmatchedKm");
                    final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
                    final int _cursorIndexOfStarRatingAccel = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAccel");
                    final int _cursorIndexOfStarRatingBrake = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingBrake");
                    final int _cursorIndexOfStarRatingTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingTurn");
                    final int _cursorIndexOfStarRatingSpeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSpeeding");
                    final int _cursorIndexOfStarRatingPhoneMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingPhoneMotion");
                    final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
                    final int _cursorIndexOfTagMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_mac_address");
                    final int _cursorIndexOfPassengerStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_star_rating");
                    final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
                    final int _cursorIndexOfClassificationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationLabel");
                    final int _cursorIndexOfWayPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPoints");
                    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                    final int _cursorIndexOfStarRatingNight = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingNight");
                    final int _cursorIndexOfStarRatingSmoothness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSmoothness");
                    final int _cursorIndexOfStarRatingAwareness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAwareness");
                    final int _cursorIndexOfStarRatingRoads = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingRoads");
                    final int _cursorIndexOfPassengerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerScore");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfTagOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "tagOnly");
                    final int _cursorIndexOfNightDrivingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDrivingSeconds");
                    final int _cursorIndexOfPhoneMotionSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMotionSeconds");
                    final int _cursorIndexOfSpeedingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "speedingSeconds");
                    final int _cursorIndexOfIdleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "idleSeconds");
                    final int _cursorIndexOfTransportationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportation_mode");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // never null.
                    final List<DriveV1> _result = new ArrayList<DriveV1>(_cursor.getCount());
                    // Each row becomes a fresh DriveV1, and every column that is NULL stays null
                    // on the object instead of defaulting to zero or false.
                    while (_cursor.moveToNext()) {
                        final DriveV1 _item;
                        _item = new DriveV1();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfDatasetId)) {
                            _item.dataset_id = null;
                        } else {
                            // Integer ids are read with getInt even though the insert used
                            // bindLong, so values beyond the int range would be cut down here.
                            _item.dataset_id = _cursor.getInt(_cursorIndexOfDatasetId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _item.user_id = null;
                        } else {
                            _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                            _item.vehicle_id = null;
                        } else {
                            _item.vehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
                        }
                        final Integer _tmpHide;
                        if (_cursor.isNull(_cursorIndexOfHide)) {
                            _tmpHide = null;
                        } else {
                            _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                        }
                        if (_tmpHide == null) {
                            _item.hide = null;
                        } else {
                            // Any nonzero stored value reads back as true; for example a stored 2
                            // gives true and a stored 0 gives false.
                            _item.hide = _tmpHide != 0;
                        }
                        if (_cursor.isNull(_cursorIndexOfUtcOffset)) {
                            _item.utc_offset = null;
                        } else {
                            _item.utc_offset = _cursor.getString(_cursorIndexOfUtcOffset);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStart);
                        }
                        // Text from the start column, or null, is handed to the converter, which
                        // rebuilds the field.
                        _item.start = __roomConverters.getDateTimePosition(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
                        }
                        _item.end = __roomConverters.getDateTimePosition(_tmp_1);
                        if (_cursor.isNull(_cursorIndexOfDistanceMapmatchedKm)) {
                            _item.distanceMapmatchedKm = null;
                        } else {
                            // Reads the double-bound value as a float, which narrows it back to
                            // the precision it had when it was inserted.
                            _item.distanceMapmatchedKm = _cursor.getFloat(_cursorIndexOfDistanceMapmatchedKm);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRating)) {
                            _item.starRating = null;
                        } else {
                            _item.starRating = _cursor.getFloat(_cursorIndexOfStarRating);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingAccel)) {
                            _item.starRatingAccel = null;
                        } else {
                            _item.starRatingAccel = _cursor.getFloat(_cursorIndexOfStarRatingAccel);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingBrake)) {
                            _item.starRatingBrake = null;
                        } else {
                            _item.starRatingBrake = _cursor.getFloat(_cursorIndexOfStarRatingBrake);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingTurn)) {
                            _item.starRatingTurn = null;
                        } else {
                            _item.starRatingTurn = _cursor.getFloat(_cursorIndexOfStarRatingTurn);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingSpeeding)) {
                            _item.starRatingSpeeding = null;
                        } else {
                            _item.starRatingSpeeding = _cursor.getFloat(_cursorIndexOfStarRatingSpeeding);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingPhoneMotion)) {
                            _item.starRatingPhoneMotion = null;
                        } else {
                            _item.starRatingPhoneMotion = _cursor.getFloat(_cursorIndexOfStarRatingPhoneMotion);
                        }
                        if (_cursor.isNull(_cursorIndexOfNight)) {
                            _item.night = null;
                        } else {
                            _item.night = _cursor.getString(_cursorIndexOfNight);
                        }
                        if (_cursor.isNull(_cursorIndexOfTagMacAddress)) {
                            _item.tag_mac_address = null;
                        } else {
                            _item.tag_mac_address = _cursor.getString(_cursorIndexOfTagMacAddress);
                        }
                        if (_cursor.isNull(_cursorIndexOfPassengerStarRating)) {
                            _item.passenger_star_rating = null;
                        } else {
                            _item.passenger_star_rating = _cursor.getFloat(_cursorIndexOfPassengerStarRating);
                        }
                        if (_cursor.isNull(_cursorIndexOfStopReason)) {
                            _item.stopReason = null;
                        } else {
                            _item.stopReason = _cursor.getString(_cursorIndexOfStopReason);
                        }
                        if (_cursor.isNull(_cursorIndexOfClassificationLabel)) {
                            _item.classificationLabel = null;
                        } else {
                            _item.classificationLabel = _cursor.getString(_cursorIndexOfClassificationLabel);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfWayPoints)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfWayPoints);
                        }
                        // The stored waypoint text is rebuilt into a list by the converter. This
                        // does not touch way_points_table.
                        _item.wayPoints = __roomConverters.getListWayPoints(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEvents);
                        }
                        // The events text column is rebuilt by the converter's getLists method.
                        _item.events = __roomConverters.getLists(_tmp_3);
                        if (_cursor.isNull(_cursorIndexOfStarRatingNight)) {
                            _item.starRatingNight = null;
                        } else {
                            _item.starRatingNight = _cursor.getFloat(_cursorIndexOfStarRatingNight);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingSmoothness)) {
                            _item.starRatingSmoothness = null;
                        } else {
                            _item.starRatingSmoothness = _cursor.getFloat(_cursorIndexOfStarRatingSmoothness);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingAwareness)) {
                            _item.starRatingAwareness = null;
                        } else {
                            _item.starRatingAwareness = _cursor.getFloat(_cursorIndexOfStarRatingAwareness);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingRoads)) {
                            _item.starRatingRoads = null;
                        } else {
                            _item.starRatingRoads = _cursor.getFloat(_cursorIndexOfStarRatingRoads);
                        }
                        if (_cursor.isNull(_cursorIndexOfPassengerScore)) {
                            _item.passengerScore = null;
                        } else {
                            _item.passengerScore = _cursor.getFloat(_cursorIndexOfPassengerScore);
                        }
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _item.score = null;
                        } else {
                            _item.score = _cursor.getFloat(_cursorIndexOfScore);
                        }
                        final Integer _tmpTagOnly;
                        if (_cursor.isNull(_cursorIndexOfTagOnly)) {
                            _tmpTagOnly = null;
                        } else {
                            _tmpTagOnly = _cursor.getInt(_cursorIndexOfTagOnly);
                        }
                        if (_tmpTagOnly == null) {
                            _item.tagOnly = null;
                        } else {
                            _item.tagOnly = _tmpTagOnly != 0;
                        }
                        if (_cursor.isNull(_cursorIndexOfNightDrivingSeconds)) {
                            _item.nightDrivingSeconds = null;
                        } else {
                            _item.nightDrivingSeconds = _cursor.getInt(_cursorIndexOfNightDrivingSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfPhoneMotionSeconds)) {
                            _item.phoneMotionSeconds = null;
                        } else {
                            _item.phoneMotionSeconds = _cursor.getInt(_cursorIndexOfPhoneMotionSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfSpeedingSeconds)) {
                            _item.speedingSeconds = null;
                        } else {
                            _item.speedingSeconds = _cursor.getInt(_cursorIndexOfSpeedingSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfIdleSeconds)) {
                            _item.idleSeconds = null;
                        } else {
                            _item.idleSeconds = _cursor.getInt(_cursorIndexOfIdleSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfTransportationMode)) {
                            _item.transportationMode = null;
                        } else {
                            _item.transportationMode = _cursor.getString(_cursorIndexOfTransportationMode);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing here frees the cursor on every path, including when a converter
                    // throws part-way through the rows.
                    _cursor.close();
                }
            }
        };
        // A placeholder value for the change signals: only the arrival of an item matters, never
        // its content.
        final Object _nothing = new Object();
        // The query runs on Room's query executor, wrapped in a non-interruptible
        // ExecutorScheduler. The io scheduler obtained next to it plays no part in the chain
        // below.
        final Executor _queryExecutor = _database.getQueryExecutor();
        final Scheduler _defaultScheduler = Schedulers.io();
        final ExecutorScheduler _scheduler = new ExecutorScheduler(_queryExecutor, false);
        // Each change signal maps to this same Maybe, which runs the callable anew for every
        // subscription. A null list would make it complete empty, but the callable always returns
        // a list.
        final MaybeFromCallable<List<DriveV1>> _maybe = new MaybeFromCallable<>(_callable);
        // Table change signals are subscribed, unsubscribed and observed on the query executor;
        // each signal re-runs the query.
        final FlowableOnSubscribe<Object> _onSubscribe = new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(final FlowableEmitter<Object> _emitter) {
                // Registered for drives_table only. A write to any other table does not trigger a
                // re-query.
                final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(_tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        // Signals after cancellation are dropped, because the observer can still
                        // fire between cancellation and its removal.
                        if (!_emitter.isCancelled()) {
                            _emitter.onNext(_nothing);
                        }
                    }
                };
                if (!_emitter.isCancelled()) {
                    // The observer is registered only if the subscriber is still active, and the
                    // disposable set next removes it from the tracker when the Flowable is
                    // cancelled.
                    _database.getInvalidationTracker().addObserver(_observer);
                    _emitter.setDisposable(Disposables.fromAction(new Action() {
                        @Override
                        public void run() {
                            _database.getInvalidationTracker().removeObserver(_observer);
                        }
                    }));
                }
                // The first signal runs the query once without waiting for a change.
                if (!_emitter.isCancelled()) {
                    _emitter.onNext(_nothing);
                }
            }
        };
        // With LATEST, a slow consumer sees only the most recent pending change signal. A burst of
        // ten table writes while a query is running can therefore collapse into one further
        // re-query instead of ten.
        final BackpressureStrategy _strategy = BackpressureStrategy.LATEST;
        final int _initialBufferSize = Flowable.bufferSize();
        if (_strategy == null) {
            throw new NullPointerException("mode is null");
        }
        final FlowableCreate<Object> _create = new FlowableCreate<>(_onSubscribe, _strategy);
        // Subscription and unsubscription both run on the query executor, so the observer is added
        // and removed off the caller's thread.
        final FlowableSubscribeOn<Object> _subscribeOn = new FlowableSubscribeOn<>(_create, _scheduler, false);
        final FlowableUnsubscribeOn<Object> _unsubscribeOn = new FlowableUnsubscribeOn<>(_subscribeOn, _scheduler);
        final int _bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(_bufferSize, "bufferSize");
        // observeOn moves each signal onto the query executor before it is mapped, so the query
        // never runs on the invalidation tracker's notifying thread or the caller's thread. The
        // prefetch is RxJava's default buffer size.
        final FlowableObserveOn<Object> _observeOn = new FlowableObserveOn<>(_unsubscribeOn, _scheduler, false, _bufferSize);
        // Ignores the signal and returns the shared Maybe.
        final Function<Object, MaybeSource<List<DriveV1>>> _mapper = new Function<Object, MaybeSource<List<DriveV1>>>() {
            @Override
            public MaybeSource<List<DriveV1>> apply(Object signal) {
                return _maybe;
            }
        };
        // Concurrency is unbounded, so a new signal starts a query without waiting for the
        // previous one. Results are emitted as each query finishes.
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        // The returned Flowable emits the full trip list once on subscription and again after
        // every change to drives_table, until cancelled.
        return new FlowableFlatMapMaybe<>(_observeOn, _mapper, false, Integer.MAX_VALUE);
    }

    @Override
    public List<DriveV1> getAllTripsSynchronous() {
        // Same query and row mapping as the Flowable version, but it runs once on the calling
        // thread and returns the list directly.
        final String _sql = "SELECT * from drives_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard against this blocking read running from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDatasetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
            final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
            final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfDistanceMapmatchedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMapmatchedKm");
            final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
            final int _cursorIndexOfStarRatingAccel = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAccel");
            final int _cursorIndexOfStarRatingBrake = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingBrake");
            final int _cursorIndexOfStarRatingTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingTurn");
            final int _cursorIndexOfStarRatingSpeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSpeeding");
            final int _cursorIndexOfStarRatingPhoneMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingPhoneMotion");
            final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
            final int _cursorIndexOfTagMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_mac_address");
            final int _cursorIndexOfPassengerStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_star_rating");
            final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
            final int _cursorIndexOfClassificationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationLabel");
            final int _cursorIndexOfWayPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPoints");
            final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
            final int _cursorIndexOfStarRatingNight = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingNight");
            final int _cursorIndexOfStarRatingSmoothness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSmoothness");
            final int _cursorIndexOfStarRatingAwareness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAwareness");
            final int _cursorIndexOfStarRatingRoads = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingRoads");
            final int _cursorIndexOfPassengerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerScore");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfTagOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "tagOnly");
            final int _cursorIndexOfNightDrivingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDrivingSeconds");
            final int _cursorIndexOfPhoneMotionSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMotionSeconds");
            final int _cursorIndexOfSpeedingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "speedingSeconds");
            final int _cursorIndexOfIdleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "idleSeconds");
            final int _cursorIndexOfTransportationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportation_mode");
            // An empty table returns an empty list.
            final List<DriveV1> _result = new ArrayList<DriveV1>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DriveV1 _item;
                _item = new DriveV1();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                if (_cursor.isNull(_cursorIndexOfDatasetId)) {
                    _item.dataset_id = null;
                } else {
                    _item.dataset_id = _cursor.getInt(_cursorIndexOfDatasetId);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.user_id = null;
                } else {
                    _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                    _item.vehicle_id = null;
                } else {
                    _item.vehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
                }
                final Integer _tmpHide;
                if (_cursor.isNull(_cursorIndexOfHide)) {
                    _tmpHide = null;
                } else {
                    _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                }
                if (_tmpHide == null) {
                    _item.hide = null;
                } else {
                    _item.hide = _tmpHide != 0;
                }
                if (_cursor.isNull(_cursorIndexOfUtcOffset)) {
                    _item.utc_offset = null;
                } else {
                    _item.utc_offset = _cursor.getString(_cursorIndexOfUtcOffset);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStart)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStart);
                }
                _item.start = __roomConverters.getDateTimePosition(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEnd)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
                }
                _item.end = __roomConverters.getDateTimePosition(_tmp_1);
                if (_cursor.isNull(_cursorIndexOfDistanceMapmatchedKm)) {
                    _item.distanceMapmatchedKm = null;
                } else {
                    _item.distanceMapmatchedKm = _cursor.getFloat(_cursorIndexOfDistanceMapmatchedKm);
                }
                if (_cursor.isNull(_cursorIndexOfStarRating)) {
                    _item.starRating = null;
                } else {
                    _item.starRating = _cursor.getFloat(_cursorIndexOfStarRating);
                }
                if (_cursor.isNull(_cursorIndexOfStarRatingAccel)) {
                    _item.starRatingAccel = null;
                } else {
                    _item.starRatingAccel = _cursor.getFloat(_cursorIndexOfStarRatingAccel);
                }
                if (_cursor.isNull(_cursorIndexOfStarRatingBrake)) {
                    _item.starRatingBrake = null;
                } else {
                    _item.starRatingBrake = _cursor.getFloat(_cursorIndexOfStarRatingBrake);
                }
                if (_cursor.isNull(_cursorIndexOfStarRatingTurn)) {
                    _item.starRatingTurn = null;
                } else {
                    _item.starRatingTurn = _cursor.getFloat(_cursorIndexOfStarRatingTurn);
                }
                if (_cursor.isNull(_cursorIndexOfStarRatingSpeeding)) {
                    _item.starRatingSpeeding = null;
                } else {
                    _item.starRatingSpeeding = _cursor.getFloat(_cursorIndexOfStarRatingSpeeding);
                }
                if (_cursor.isNull(_cursorIndexOfStarRatingPhoneMotion)) {
                    _item.starRatingPhoneMotion = null;
                } else {
                    _item.starRatingPhoneMotion = _cursor.getFloat(_cursorIndexOfStarRatingPhoneMotion);
                }
                if (_cursor.isNull(_cursorIndexOfNight)) {
                    _item.night = null;
                } else {
                    _item.night = _cursor.getString(_cursorIndexOfNight);
                }
                if (_cursor.isNull(_cursorIndexOfTagMacAddress)) {
                    _item.tag_mac_address = null;
                } else {
                    _item.tag_mac_address = _cursor.getString(_cursorIndexOfTagMacAddress);
                }
                if (_cursor.isNull(_cursorIndexOfPassengerStarRating)) {
                    _item.passenger_star_rating = null;
                } else {
                    _item.passenger_star_rating = _cursor.getFloat(_cursorIndexOfPassengerStarRating);
                }
                if (_cursor.isNull(_cursorIndexOfStopReason)) {
                    _item.stopReason = null;
                } else {
                    _item.stopReason = _cursor.getString(_cursorIndexOfStopReason);
                }
                if (_cursor.isNull(_cursorIndexOfClassificationLabel)) {
                    _item.classificationLabel = null;
                } else {
                    _item.classificationLabel = _cursor.getString(_cursorIndexOfClassificationLabel);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfWayPoints)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfWayPoints);
                }
                _item.wayPoints = __roomConverters.getListWayPoints(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEvents)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfEvents);
                }
                _item.events = __roomConverters.getLists(_tmp_3);
                if (_cursor.isNull(_cursorIndexOfStarRatingNight)) {
                    _item.starRatingNight = null;
                } else {
                    _item.starRatingNight = _cursor.getFloat(_cursorIndexOfStarRatingNight);
                }
                if (_cursor.isNull(_cursorIndexOfStarRatingSmoothness)) {
                    _item.starRatingSmoothness = null;
                } else {
                    _item.starRatingSmoothness = _cursor.getFloat(_cursorIndexOfStarRatingSmoothness);
                }
                if (_cursor.isNull(_cursorIndexOfStarRatingAwareness)) {
                    _item.starRatingAwareness = null;
                } else {
                    _item.starRatingAwareness = _cursor.getFloat(_cursorIndexOfStarRatingAwareness);
                }
                if (_cursor.isNull(_cursorIndexOfStarRatingRoads)) {
                    _item.starRatingRoads = null;
                } else {
                    _item.starRatingRoads = _cursor.getFloat(_cursorIndexOfStarRatingRoads);
                }
                if (_cursor.isNull(_cursorIndexOfPassengerScore)) {
                    _item.passengerScore = null;
                } else {
                    _item.passengerScore = _cursor.getFloat(_cursorIndexOfPassengerScore);
                }
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _item.score = null;
                } else {
                    _item.score = _cursor.getFloat(_cursorIndexOfScore);
                }
                final Integer _tmpTagOnly;
                if (_cursor.isNull(_cursorIndexOfTagOnly)) {
                    _tmpTagOnly = null;
                } else {
                    _tmpTagOnly = _cursor.getInt(_cursorIndexOfTagOnly);
                }
                if (_tmpTagOnly == null) {
                    _item.tagOnly = null;
                } else {
                    _item.tagOnly = _tmpTagOnly != 0;
                }
                if (_cursor.isNull(_cursorIndexOfNightDrivingSeconds)) {
                    _item.nightDrivingSeconds = null;
                } else {
                    _item.nightDrivingSeconds = _cursor.getInt(_cursorIndexOfNightDrivingSeconds);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneMotionSeconds)) {
                    _item.phoneMotionSeconds = null;
                } else {
                    _item.phoneMotionSeconds = _cursor.getInt(_cursorIndexOfPhoneMotionSeconds);
                }
                if (_cursor.isNull(_cursorIndexOfSpeedingSeconds)) {
                    _item.speedingSeconds = null;
                } else {
                    _item.speedingSeconds = _cursor.getInt(_cursorIndexOfSpeedingSeconds);
                }
                if (_cursor.isNull(_cursorIndexOfIdleSeconds)) {
                    _item.idleSeconds = null;
                } else {
                    _item.idleSeconds = _cursor.getInt(_cursorIndexOfIdleSeconds);
                }
                if (_cursor.isNull(_cursorIndexOfTransportationMode)) {
                    _item.transportationMode = null;
                } else {
                    _item.transportationMode = _cursor.getString(_cursorIndexOfTransportationMode);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the Flowable and LiveData reads, the pooled query is released as soon as this
            // one-shot read finishes.
            _statement.release();
        }
    }

    @Override
    public LiveData<DriveV1> getTrip(final String id) {
        // Looks up one trip by id. The id is bound once here, and that bound query is reused every
        // time the LiveData refreshes.
        final String _sql = "SELECT * from drives_table WHERE drives_table.id = ?";
        // Pooled query with one argument slot; a null id binds NULL, which matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final InvalidationTracker _invalidationTracker = __db.getInvalidationTracker();
        final String[] _tableNames = new String[]{"drives_table"};
        // Runs when the LiveData becomes active and again after each change to drives_table. Room
        // schedules it on its query executor, not the main thread.
        final Callable<DriveV1> _callable = new Callable<DriveV1>() {
            @Override
            public DriveV1 call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDatasetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
                    final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
                    final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDistanceMapmatchedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMapmatchedKm");
                    final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
                    final int _cursorIndexOfStarRatingAccel = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAccel");
                    final int _cursorIndexOfStarRatingBrake = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingBrake");
                    final int _cursorIndexOfStarRatingTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingTurn");
                    final int _cursorIndexOfStarRatingSpeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSpeeding");
                    final int _cursorIndexOfStarRatingPhoneMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingPhoneMotion");
                    final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
                    final int _cursorIndexOfTagMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_mac_address");
                    final int _cursorIndexOfPassengerStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_star_rating");
                    final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
                    final int _cursorIndexOfClassificationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationLabel");
                    final int _cursorIndexOfWayPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPoints");
                    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                    final int _cursorIndexOfStarRatingNight = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingNight");
                    final int _cursorIndexOfStarRatingSmoothness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSmoothness");
                    final int _cursorIndexOfStarRatingAwareness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAwareness");
                    final int _cursorIndexOfStarRatingRoads = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingRoads");
                    final int _cursorIndexOfPassengerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerScore");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfTagOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "tagOnly");
                    final int _cursorIndexOfNightDrivingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDrivingSeconds");
                    final int _cursorIndexOfPhoneMotionSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMotionSeconds");
                    final int _cursorIndexOfSpeedingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "speedingSeconds");
                    final int _cursorIndexOfIdleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "idleSeconds");
                    final int _cursorIndexOfTransportationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportation_mode");
                    final DriveV1 _result;
                    // Only the first row is mapped. Any further rows with the same id are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new DriveV1();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _result.id = null;
                        } else {
                            _result.id = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfDatasetId)) {
                            _result.dataset_id = null;
                        } else {
                            _result.dataset_id = _cursor.getInt(_cursorIndexOfDatasetId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _result.user_id = null;
                        } else {
                            _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                            _result.vehicle_id = null;
                        } else {
                            _result.vehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
                        }
                        final Integer _tmpHide;
                        if (_cursor.isNull(_cursorIndexOfHide)) {
                            _tmpHide = null;
                        } else {
                            _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                        }
                        if (_tmpHide == null) {
                            _result.hide = null;
                        } else {
                            _result.hide = _tmpHide != 0;
                        }
                        if (_cursor.isNull(_cursorIndexOfUtcOffset)) {
                            _result.utc_offset = null;
                        } else {
                            _result.utc_offset = _cursor.getString(_cursorIndexOfUtcOffset);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStart);
                        }
                        _result.start = __roomConverters.getDateTimePosition(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
                        }
                        _result.end = __roomConverters.getDateTimePosition(_tmp_1);
                        if (_cursor.isNull(_cursorIndexOfDistanceMapmatchedKm)) _result.distanceMapmatchedKm = null;
                        else {
                            _result.distanceMapmatchedKm = _cursor.getFloat(_cursorIndexOfDistanceMapmatchedKm);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRating)) {
                            _result.starRating = null;
                        } else {
                            _result.starRating = _cursor.getFloat(_cursorIndexOfStarRating);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingAccel)) {
                            _result.starRatingAccel = null;
                        } else {
                            _result.starRatingAccel = _cursor.getFloat(_cursorIndexOfStarRatingAccel);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingBrake)) {
                            _result.starRatingBrake = null;
                        } else {
                            _result.starRatingBrake = _cursor.getFloat(_cursorIndexOfStarRatingBrake);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingTurn)) {
                            _result.starRatingTurn = null;
                        } else {
                            _result.starRatingTurn = _cursor.getFloat(_cursorIndexOfStarRatingTurn);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingSpeeding)) {
                            _result.starRatingSpeeding = null;
                        } else {
                            _result.starRatingSpeeding = _cursor.getFloat(_cursorIndexOfStarRatingSpeeding);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingPhoneMotion)) {
                            _result.starRatingPhoneMotion = null;
                        } else {
                            _result.starRatingPhoneMotion = _cursor.getFloat(_cursorIndexOfStarRatingPhoneMotion);
                        }
                        if (_cursor.isNull(_cursorIndexOfNight)) {
                            _result.night = null;
                        } else {
                            _result.night = _cursor.getString(_cursorIndexOfNight);
                        }
                        if (_cursor.isNull(_cursorIndexOfTagMacAddress)) {
                            _result.tag_mac_address = null;
                        } else {
                            _result.tag_mac_address = _cursor.getString(_cursorIndexOfTagMacAddress);
                        }
                        if (_cursor.isNull(_cursorIndexOfPassengerStarRating)) {
                            _result.passenger_star_rating = null;
                        } else {
                            _result.passenger_star_rating = _cursor.getFloat(_cursorIndexOfPassengerStarRating);
                        }
                        if (_cursor.isNull(_cursorIndexOfStopReason)) {
                            _result.stopReason = null;
                        } else {
                            _result.stopReason = _cursor.getString(_cursorIndexOfStopReason);
                        }
                        if (_cursor.isNull(_cursorIndexOfClassificationLabel)) {
                            _result.classificationLabel = null;
                        } else {
                            _result.classificationLabel = _cursor.getString(_cursorIndexOfClassificationLabel);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfWayPoints)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfWayPoints);
                        }
                        _result.wayPoints = __roomConverters.getListWayPoints(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEvents);
                        }
                        _result.events = __roomConverters.getLists(_tmp_3);
                        if (_cursor.isNull(_cursorIndexOfStarRatingNight)) {
                            _result.starRatingNight = null;
                        } else {
                            _result.starRatingNight = _cursor.getFloat(_cursorIndexOfStarRatingNight);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingSmoothness)) {
                            _result.starRatingSmoothness = null;
                        } else {
                            _result.starRatingSmoothness = _cursor.getFloat(_cursorIndexOfStarRatingSmoothness);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingAwareness)) {
                            _result.starRatingAwareness = null;
                        } else {
                            _result.starRatingAwareness = _cursor.getFloat(_cursorIndexOfStarRatingAwareness);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingRoads)) {
                            _result.starRatingRoads = null;
                        } else {
                            _result.starRatingRoads = _cursor.getFloat(_cursorIndexOfStarRatingRoads);
                        }
                        if (_cursor.isNull(_cursorIndexOfPassengerScore)) {
                            _result.passengerScore = null;
                        } else {
                            _result.passengerScore = _cursor.getFloat(_cursorIndexOfPassengerScore);
                        }
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _result.score = null;
                        } else {
                            _result.score = _cursor.getFloat(_cursorIndexOfScore);
                        }
                        final Integer _tmpTagOnly;
                        if (_cursor.isNull(_cursorIndexOfTagOnly)) {
                            _tmpTagOnly = null;
                        } else {
                            _tmpTagOnly = _cursor.getInt(_cursorIndexOfTagOnly);
                        }
                        if (_tmpTagOnly == null) {
                            _result.tagOnly = null;
                        } else {
                            _result.tagOnly = _tmpTagOnly != 0;
                        }
                        if (_cursor.isNull(_cursorIndexOfNightDrivingSeconds)) {
                            _result.nightDrivingSeconds = null;
                        } else {
                            _result.nightDrivingSeconds = _cursor.getInt(_cursorIndexOfNightDrivingSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfPhoneMotionSeconds)) {
                            _result.phoneMotionSeconds = null;
                        } else {
                            _result.phoneMotionSeconds = _cursor.getInt(_cursorIndexOfPhoneMotionSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfSpeedingSeconds)) {
                            _result.speedingSeconds = null;
                        } else {
                            _result.speedingSeconds = _cursor.getInt(_cursorIndexOfSpeedingSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfIdleSeconds)) {
                            _result.idleSeconds = null;
                        } else {
                            _result.idleSeconds = _cursor.getInt(_cursorIndexOfIdleSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfTransportationMode)) {
                            _result.transportationMode = null;
                        } else {
                            _result.transportationMode = _cursor.getString(_cursorIndexOfTransportationMode);
                        }
                    } else {
                        // No matching row makes the LiveData deliver null, including after the
                        // trip has been deleted.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is returned only when the callable is garbage collected,
                // because the LiveData may re-run it at any time before then.
                _statement.release();
            }
        };
        // Every observed table must be known to the invalidation tracker; an unknown name throws
        // IllegalArgumentException.
        return _invalidationTracker.createLiveData(_tableNames, false, _callable);
    }

    @Override
    public int getNumberOfTrips() {
        // COUNT(*) always yields one row. For an empty table that row holds 0.
        final String _sql = "SELECT COUNT(*) FROM drives_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            // Column 0 is the single count column. The 0 fallback below only applies if the cursor
            // unexpectedly has no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query is returned on every path, including a
            // failed read.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DriveDetailsNew getDriveDetailsJoined(final String driveId) {
        // Reads one trip together with its events_table and way_points_table rows, keyed on the
        // same id, and returns them as one DriveDetailsNew, or null when no trip has that id.
        final String _sql = "SELECT * from drives_table WHERE drives_table.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (driveId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, driveId);
        }
        // Room's guard against this blocking call running inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The trip row and both relation queries run in one transaction, so a write cannot land
        // between reading the trip and reading its events or waypoints.
        __db.beginTransaction();
        try {
            final DriveDetailsNew _result;
            // The true flag lets Room copy the result into memory, so the cursor stays readable
            // while the relation queries below run against the database.
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDatasetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset_id");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
                final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
                final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
                final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                final int _cursorIndexOfDistanceMapmatchedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMapmatchedKm");
                final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
                final int _cursorIndexOfStarRatingAccel = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAccel");
                final int _cursorIndexOfStarRatingBrake = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingBrake");
                final int _cursorIndexOfStarRatingTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingTurn");
                final int _cursorIndexOfStarRatingSpeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSpeeding");
                final int _cursorIndexOfStarRatingPhoneMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingPhoneMotion");
                final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
                final int _cursorIndexOfTagMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_mac_address");
                final int _cursorIndexOfPassengerStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_star_rating");
                final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
                final int _cursorIndexOfClassificationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationLabel");
                final int _cursorIndexOfWayPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPoints");
                final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                final int _cursorIndexOfStarRatingNight = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingNight");
                final int _cursorIndexOfStarRatingSmoothness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSmoothness");
                final int _cursorIndexOfStarRatingAwareness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAwareness");
                final int _cursorIndexOfStarRatingRoads = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingRoads");
                final int _cursorIndexOfPassengerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerScore");
                final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                final int _cursorIndexOfTagOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "tagOnly");
                final int _cursorIndexOfNightDrivingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDrivingSeconds");
                final int _cursorIndexOfPhoneMotionSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMotionSeconds");
                final int _cursorIndexOfSpeedingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "speedingSeconds");
                final int _cursorIndexOfIdleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "idleSeconds");
                final int _cursorIndexOfTransportationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportation_mode");
                // Maps from trip id to the list that will collect that trip's related rows. They
                // are filled first and read back after the relation fetches.
                final ArrayMap<String, ArrayList<EventV1>> _collectionEvents = new ArrayMap<>();
                final ArrayMap<String, ArrayList<WaypointV1>> _collectionWayPoints = new ArrayMap<>();
                // First pass: registers an empty list per non-null id. Rows with a NULL id get no
                // entry and later receive fresh empty lists.
                while (_cursor.moveToNext()) {
                    String _tmpKey_1;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                        // getOrDefault keeps one list per id, so a repeated id reuses the list
                        // already registered instead of replacing it.
                        ArrayList<EventV1> _tmpEventsList = _collectionEvents.getOrDefault(_tmpKey_1, null);
                        if (_tmpEventsList == null) {
                            _tmpEventsList = new ArrayList<EventV1>();
                            _collectionEvents.put(_tmpKey_1, _tmpEventsList);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                        ArrayList<WaypointV1> _tmpWayPointsV1List = _collectionWayPoints.getOrDefault(_tmpKey_1, null);
                        if (_tmpWayPointsV1List == null) {
                            _tmpWayPointsV1List = new ArrayList<WaypointV1>();
                            _collectionWayPoints.put(_tmpKey_1, _tmpWayPointsV1List);
                        }
                    }
                }
                // Rewinds to before the first row so the cursor can be read again after the first
                // pass.
                _cursor.moveToPosition(-1);
                // Fills the event lists in place. The lists in _collectionEvents are the same
                // objects read back below, so no copying back is needed.
                __fetchRelationshipeventsTableAscomTalvarioDrivewellApiPojoEventV1(_collectionEvents);
                // Fills the waypoint lists the same way from way_points_table.
                __fetchRelationshipwayPointsTableAscomTalvarioDrivewellApiPojoWaypointV1(_collectionWayPoints);
                // Only the first row becomes the result, matching the single-trip lookup.
                if (_cursor.moveToFirst()) {
                    final DriveV1 _tmpDriveV1;
                    // A trip object is built only if at least one column is non-null; a row made
                    // entirely of NULLs yields a DriveDetailsNew whose driveV1 is null.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDatasetId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfHide) && _cursor.isNull(_cursorIndexOfUtcOffset) && _cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd) && _cursor.isNull(_cursorIndexOfDistanceMapmatchedKm) && _cursor.isNull(_cursorIndexOfStarRating) && _cursor.isNull(_cursorIndexOfStarRatingAccel) && _cursor.isNull(_cursorIndexOfStarRatingBrake) && _cursor.isNull(_cursorIndexOfStarRatingTurn) && _cursor.isNull(_cursorIndexOfStarRatingSpeeding) && _cursor.isNull(_cursorIndexOfStarRatingPhoneMotion) && _cursor.isNull(_cursorIndexOfNight) && _cursor.isNull(_cursorIndexOfTagMacAddress) && _cursor.isNull(_cursorIndexOfPassengerStarRating) && _cursor.isNull(_cursorIndexOfStopReason) && _cursor.isNull(_cursorIndexOfClassificationLabel) && _cursor.isNull(_cursorIndexOfWayPoints) && _cursor.isNull(_cursorIndexOfEvents) && _cursor.isNull(_cursorIndexOfStarRatingNight) && _cursor.isNull(_cursorIndexOfStarRatingSmoothness) && _cursor.isNull(_cursorIndexOfStarRatingAwareness) && _cursor.isNull(_cursorIndexOfStarRatingRoads) && _cursor.isNull(_cursorIndexOfPassengerScore) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTagOnly) && _cursor.isNull(_cursorIndexOfNightDrivingSeconds) && _cursor.isNull(_cursorIndexOfPhoneMotionSeconds) && _cursor.isNull(_cursorIndexOfSpeedingSeconds) && _cursor.isNull(_cursorIndexOfIdleSeconds) && _cursor.isNull(_cursorIndexOfTransportationMode)) {
                        _tmpDriveV1 = null;
                    } else {
                        _tmpDriveV1 = new DriveV1();
                        final String _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor.getString(_cursorIndexOfId);
                        }
                        _tmpDriveV1.id = _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfDatasetId)) {
                            _tmpDriveV1.dataset_id = null;
                        } else {
                            _tmpDriveV1.dataset_id = _cursor.getInt(_cursorIndexOfDatasetId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpDriveV1.user_id = null;
                        } else {
                            _tmpDriveV1.user_id = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                            _tmpDriveV1.vehicle_id = null;
                        } else {
                            _tmpDriveV1.vehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
                        }
                        final Integer _tmpHide;
                        if (_cursor.isNull(_cursorIndexOfHide)) {
                            _tmpHide = null;
                        } else {
                            _tmpHide = _cursor.getInt(_cursorIndexOfHide);
                        }
                        if (_tmpHide == null) {
                            _tmpDriveV1.hide = null;
                        } else {
                            _tmpDriveV1.hide = _tmpHide != 0;
                        }
                        if (_cursor.isNull(_cursorIndexOfUtcOffset)) {
                            _tmpDriveV1.utc_offset = null;
                        } else {
                            _tmpDriveV1.utc_offset = _cursor.getString(_cursorIndexOfUtcOffset);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStart);
                        }
                        _tmpDriveV1.start = __roomConverters.getDateTimePosition(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
                        }
                        _tmpDriveV1.end = __roomConverters.getDateTimePosition(_tmp_1);
                        if (_cursor.isNull(_cursorIndexOfDistanceMapmatchedKm)) {
                            _tmpDriveV1.distanceMapmatchedKm = null;
                        } else {
                            _tmpDriveV1.distanceMapmatchedKm = _cursor.getFloat(_cursorIndexOfDistanceMapmatchedKm);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRating)) {
                            _tmpDriveV1.starRating = null;
                        } else {
                            _tmpDriveV1.starRating = _cursor.getFloat(_cursorIndexOfStarRating);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingAccel)) {
                            _tmpDriveV1.starRatingAccel = null;
                        } else {
                            _tmpDriveV1.starRatingAccel = _cursor.getFloat(_cursorIndexOfStarRatingAccel);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingBrake)) {
                            _tmpDriveV1.starRatingBrake = null;
                        } else {
                            _tmpDriveV1.starRatingBrake = _cursor.getFloat(_cursorIndexOfStarRatingBrake);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingTurn)) {
                            _tmpDriveV1.starRatingTurn = null;
                        } else {
                            _tmpDriveV1.starRatingTurn = _cursor.getFloat(_cursorIndexOfStarRatingTurn);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingSpeeding)) {
                            _tmpDriveV1.starRatingSpeeding = null;
                        } else {
                            _tmpDriveV1.starRatingSpeeding = _cursor.getFloat(_cursorIndexOfStarRatingSpeeding);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingPhoneMotion)) {
                            _tmpDriveV1.starRatingPhoneMotion = null;
                        } else {
                            _tmpDriveV1.starRatingPhoneMotion = _cursor.getFloat(_cursorIndexOfStarRatingPhoneMotion);
                        }
                        if (_cursor.isNull(_cursorIndexOfNight)) {
                            _tmpDriveV1.night = null;
                        } else {
                            _tmpDriveV1.night = _cursor.getString(_cursorIndexOfNight);
                        }
                        if (_cursor.isNull(_cursorIndexOfTagMacAddress)) {
                            _tmpDriveV1.tag_mac_address = null;
                        } else {
                            _tmpDriveV1.tag_mac_address = _cursor.getString(_cursorIndexOfTagMacAddress);
                        }
                        if (_cursor.isNull(_cursorIndexOfPassengerStarRating)) {
                            _tmpDriveV1.passenger_star_rating = null;
                        } else {
                            _tmpDriveV1.passenger_star_rating = _cursor.getFloat(_cursorIndexOfPassengerStarRating);
                        }
                        if (_cursor.isNull(_cursorIndexOfStopReason)) {
                            _tmpDriveV1.stopReason = null;
                        } else {
                            _tmpDriveV1.stopReason = _cursor.getString(_cursorIndexOfStopReason);
                        }
                        if (_cursor.isNull(_cursorIndexOfClassificationLabel)) {
                            _tmpDriveV1.classificationLabel = null;
                        } else {
                            _tmpDriveV1.classificationLabel = _cursor.getString(_cursorIndexOfClassificationLabel);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfWayPoints)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfWayPoints);
                        }
                        _tmpDriveV1.wayPoints = __roomConverters.getListWayPoints(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEvents);
                        }
                        _tmpDriveV1.events = __roomConverters.getLists(_tmp_3);
                        if (_cursor.isNull(_cursorIndexOfStarRatingNight)) {
                            _tmpDriveV1.starRatingNight = null;
                        } else {
                            _tmpDriveV1.starRatingNight = _cursor.getFloat(_cursorIndexOfStarRatingNight);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingSmoothness)) {
                            _tmpDriveV1.starRatingSmoothness = null;
                        } else {
                            _tmpDriveV1.starRatingSmoothness = _cursor.getFloat(_cursorIndexOfStarRatingSmoothness);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingAwareness)) {
                            _tmpDriveV1.starRatingAwareness = null;
                        } else {
                            _tmpDriveV1.starRatingAwareness = _cursor.getFloat(_cursorIndexOfStarRatingAwareness);
                        }
                        if (_cursor.isNull(_cursorIndexOfStarRatingRoads)) {
                            _tmpDriveV1.starRatingRoads = null;
                        } else {
                            _tmpDriveV1.starRatingRoads = _cursor.getFloat(_cursorIndexOfStarRatingRoads);
                        }
                        if (_cursor.isNull(_cursorIndexOfPassengerScore)) {
                            _tmpDriveV1.passengerScore = null;
                        } else {
                            _tmpDriveV1.passengerScore = _cursor.getFloat(_cursorIndexOfPassengerScore);
                        }
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpDriveV1.score = null;
                        } else {
                            _tmpDriveV1.score = _cursor.getFloat(_cursorIndexOfScore);
                        }
                        final Integer _tmpTagOnly;
                        if (_cursor.isNull(_cursorIndexOfTagOnly)) {
                            _tmpTagOnly = null;
                        } else {
                            _tmpTagOnly = _cursor.getInt(_cursorIndexOfTagOnly);
                        }
                        if (_tmpTagOnly == null) {
                            _tmpDriveV1.tagOnly = null;
                        } else {
                            _tmpDriveV1.tagOnly = _tmpTagOnly != 0;
                        }
                        if (_cursor.isNull(_cursorIndexOfNightDrivingSeconds)) {
                            _tmpDriveV1.nightDrivingSeconds = null;
                        } else {
                            _tmpDriveV1.nightDrivingSeconds = _cursor.getInt(_cursorIndexOfNightDrivingSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfPhoneMotionSeconds)) {
                            _tmpDriveV1.phoneMotionSeconds = null;
                        } else {
                            _tmpDriveV1.phoneMotionSeconds = _cursor.getInt(_cursorIndexOfPhoneMotionSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfSpeedingSeconds)) {
                            _tmpDriveV1.speedingSeconds = null;
                        } else {
                            _tmpDriveV1.speedingSeconds = _cursor.getInt(_cursorIndexOfSpeedingSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfIdleSeconds)) {
                            _tmpDriveV1.idleSeconds = null;
                        } else {
                            _tmpDriveV1.idleSeconds = _cursor.getInt(_cursorIndexOfIdleSeconds);
                        }
                        if (_cursor.isNull(_cursorIndexOfTransportationMode)) {
                            _tmpDriveV1.transportationMode = null;
                        } else {
                            _tmpDriveV1.transportationMode = _cursor.getString(_cursorIndexOfTransportationMode);
                        }
                    }
                    // The id is read again, so it can pick this trip's entries out of the relation
                    // maps.
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfId);
                    }
                    // With a NULL id there is no map entry to look up, so the result gets an empty
                    // list.
                    final ArrayList<EventV1> _tmpEventsList_1 = _tmpKey == null ? null : _collectionEvents.getOrDefault(_tmpKey, null);
                    final ArrayList<EventV1> _tmpEventsList_2;
                    // Substituting a new list guarantees eventsList is never null, even for a trip
                    // with no stored events.
                    if (_tmpEventsList_1 == null) {
                        _tmpEventsList_2 = new ArrayList<EventV1>();
                    } else {
                        _tmpEventsList_2 = _tmpEventsList_1;
                    }
                    final String _tmpKey_1_1;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_1_1 = null;
                    } else {
                        _tmpKey_1_1 = _cursor.getString(_cursorIndexOfId);
                    }
                    final ArrayList<WaypointV1> _tmpWayPointsV1List_1 = _tmpKey_1_1 == null ? null : _collectionWayPoints.getOrDefault(_tmpKey_1_1, null);
                    final ArrayList<WaypointV1> _tmpWayPointsV1List_2;
                    if (_tmpWayPointsV1List_1 == null) {
                        _tmpWayPointsV1List_2 = new ArrayList<WaypointV1>();
                    } else {
                        _tmpWayPointsV1List_2 = _tmpWayPointsV1List_1;
                    }
                    // For example, a trip "A" with three events_table rows and no way_points_table
                    // rows yields driveV1 for "A", eventsList of size 3 and an empty
                    // wayPointsV1List.
                    _result = new DriveDetailsNew();
                    _result.driveV1 = _tmpDriveV1;
                    _result.eventsList = _tmpEventsList_2;
                    _result.wayPointsV1List = _tmpWayPointsV1List_2;
                } else {
                    _result = null;
                }
                // Marked successful only after everything was read, so an exception anywhere above
                // makes endTransaction roll back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the cursor has been closed and the query released, so the transaction
            // always ends on both success and failure.
            __db.endTransaction();
        }
    }

    /**
     * Fills each list in _map with the events_table rows whose id equals that list's key. Keys
     * with no rows keep their empty list, and rows whose id is not a key are skipped.
     */
    private void __fetchRelationshipeventsTableAscomTalvarioDrivewellApiPojoEventV1(
        final ArrayMap<String, ArrayList<EventV1>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, which also avoids building an IN clause with
        // no placeholders.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bind parameters, so oversized key sets are split. With the
        // limit at 999, 2100 keys recurse as chunks of 999, 999 and 102.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<EventV1>> __tmpMap = new ArrayMap<String, ArrayList<EventV1>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = _map.size();
            while (__mapIndex < __limit) {
                // Each chunk holds the original list objects, so events added while processing a
                // chunk land in the caller's map.
                __tmpMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                // A full chunk is processed at once and replaced with a new, empty one.
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipeventsTableAscomTalvarioDrivewellApiPojoEventV1(__tmpMap);
                    __tmpMap = new ArrayMap<String, ArrayList<EventV1>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk; when the key count is an exact multiple of the limit
            // this is skipped, since nothing is left over.
            if (__tmpIndex > 0) {
                __fetchRelationshipeventsTableAscomTalvarioDrivewellApiPojoEventV1(__tmpMap);
            }
            return;
        }
        // Columns are listed explicitly, so the fixed cursor positions assigned below follow this
        // order.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`event_index`,`event_type`,`ts`,`lat`,`lon`,`value`,`map_event_type`,`isSevere`,`minor`,`speedKmh`,`durationSec`,`speed_delta_kmh`,`duration_for_speed_delta_sec`,`turn_dps`,`speedLimitKmh`,`sub_type` FROM `events_table` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bind argument per key, since the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order starting at 1. Order does not matter for IN.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // A result without an id column cannot be matched to any key, so the method returns
            // and leaves every list empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions are fixed by the explicit SELECT list above, id at 0 through sub_type at
            // 16, instead of being looked up by name.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfEventIndex = 1;
            final int _cursorIndexOfEventType = 2;
            final int _cursorIndexOfTs = 3;
            final int _cursorIndexOfLat = 4;
            final int _cursorIndexOfLon = 5;
            final int _cursorIndexOfValue = 6;
            final int _cursorIndexOfMapEventType = 7;
            final int _cursorIndexOfIsSevere = 8;
            final int _cursorIndexOfMinor = 9;
            final int _cursorIndexOfSpeedKmh = 10;
            final int _cursorIndexOfDurationSec = 11;
            final int _cursorIndexOfSpeedDeltaKmh = 12;
            final int _cursorIndexOfDurationForSpeedDeltaSec = 13;
            final int _cursorIndexOfTurnDps = 14;
            final int _cursorIndexOfSpeedLimitKmh = 15;
            final int _cursorIndexOfSubType = 16;
            while (_cursor.moveToNext()) {
                // Rows with a NULL id cannot belong to any trip and are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // The row is mapped only when its id is a requested key. Within a chunk, a key
                    // from another chunk is absent, so its rows are skipped here and added by that
                    // chunk's query instead.
                    final ArrayList<EventV1> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                    if (_tmpRelation != null) {
                        final EventV1 _item_1;
                        _item_1 = new EventV1();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item_1.id = _tmpId;
                        if (_cursor.isNull(_cursorIndexOfEventIndex)) {
                            _item_1.eventIndex = null;
                        } else {
                            _item_1.eventIndex = _cursor.getInt(_cursorIndexOfEventIndex);
                        }
                        if (_cursor.isNull(_cursorIndexOfEventType)) {
                            _item_1.event_type = null;
                        } else {
                            _item_1.event_type = _cursor.getInt(_cursorIndexOfEventType);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfTs);
                        }
                        // The timestamp column holds a number that the static converter turns into
                        // the ts value; a NULL column passes null to it.
                        _item_1.ts = RoomConverters.fromTimestamp(_tmp);
                        if (_cursor.isNull(_cursorIndexOfLat)) {
                            _item_1.lat = null;
                        } else {
                            _item_1.lat = _cursor.getFloat(_cursorIndexOfLat);
                        }
                        if (_cursor.isNull(_cursorIndexOfLon)) {
                            _item_1.lon = null;
                        } else {
                            _item_1.lon = _cursor.getFloat(_cursorIndexOfLon);
                        }
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _item_1.value = null;
                        } else {
                            _item_1.value = _cursor.getDouble(_cursorIndexOfValue);
                        }
                        final int _tmpInt;
                        // Read as a primitive with no null check; on an Android cursor a NULL
                        // column reads as 0 before being passed to the converter.
                        _tmpInt = _cursor.getInt(_cursorIndexOfMapEventType);
                        _item_1.mapEventType = __roomConverters.getMapEventType(_tmpInt);
                        final Integer _tmpIsSevere;
                        if (_cursor.isNull(_cursorIndexOfIsSevere)) {
                            _tmpIsSevere = null;
                        } else {
                            _tmpIsSevere = _cursor.getInt(_cursorIndexOfIsSevere);
                        }
                        // As with the drives_table flags, any nonzero value reads as true and NULL
                        // stays null.
                        if (_tmpIsSevere == null) {
                            _item_1.isSevere = null;
                        } else {
                            _item_1.isSevere = _tmpIsSevere != 0;
                        }
                        final Integer _tmpMinor;
                        if (_cursor.isNull(_cursorIndexOfMinor)) {
                            _tmpMinor = null;
                        } else {
                            _tmpMinor = _cursor.getInt(_cursorIndexOfMinor);
                        }
                        if (_tmpMinor == null) {
                            _item_1.minor = null;
                        } else {
                            _item_1.minor = _tmpMinor != 0;
                        }
                        if (_cursor.isNull(_cursorIndexOfSpeedKmh)) {
                            _item_1.speedKmh = null;
                        } else {
                            _item_1.speedKmh = _cursor.getDouble(_cursorIndexOfSpeedKmh);
                        }
                        // durationSec is read without a null check, so a NULL column becomes 0.0.
                        _item_1.durationSec = _cursor.getFloat(_cursorIndexOfDurationSec);
                        if (_cursor.isNull(_cursorIndexOfSpeedDeltaKmh)) {
                            _item_1.speedDeltaKmh = null;
                        } else {
                            _item_1.speedDeltaKmh = _cursor.getFloat(_cursorIndexOfSpeedDeltaKmh);
                        }
                        if (_cursor.isNull(_cursorIndexOfDurationForSpeedDeltaSec)) {
                            _item_1.durationForSpeedDeltaSec = null;
                        } else {
                            _item_1.durationForSpeedDeltaSec = _cursor.getFloat(_cursorIndexOfDurationForSpeedDeltaSec);
                        }
                        if (_cursor.isNull(_cursorIndexOfTurnDps)) {
                            _item_1.turnDps = null;
                        } else {
                            _item_1.turnDps = _cursor.getFloat(_cursorIndexOfTurnDps);
                        }
                        if (_cursor.isNull(_cursorIndexOfSpeedLimitKmh)) {
                            _item_1.speedLimitKmh = null;
                        } else {
                            _item_1.speedLimitKmh = _cursor.getDouble(_cursorIndexOfSpeedLimitKmh);
                        }
                        if (_cursor.isNull(_cursorIndexOfSubType)) {
                            _item_1.subType = null;
                        } else {
                            _item_1.subType = _cursor.getString(_cursorIndexOfSubType);
                        }
                        // Rows are appended in the order the query returns them; no ORDER BY is
                        // applied, so callers should not rely on event order.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map with the way_points_table rows whose id equals its key, using the
     * same empty-set, chunking and key-matching rules as the events fetch.
     */
    private void __fetchRelationshipwayPointsTableAscomTalvarioDrivewellApiPojoWaypointV1(
        final ArrayMap<String, ArrayList<WaypointV1>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Same split as the events fetch: key sets above the bind-parameter limit are handled in
        // chunks that share the caller's lists.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<WaypointV1>> __tmpMap = new ArrayMap<String, ArrayList<WaypointV1>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = _map.size();
            while (__mapIndex < __limit) {
                __tmpMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipwayPointsTableAscomTalvarioDrivewellApiPojoWaypointV1(__tmpMap);
                    __tmpMap = new ArrayMap<String, ArrayList<WaypointV1>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                __fetchRelationshipwayPointsTableAscomTalvarioDrivewellApiPojoWaypointV1(__tmpMap);
            }
            return;
        }
        // The explicit column order fixes the positions 0 to 10 used below.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`order_index`,`lat`,`lon`,`ts`,`avg_moving_speed_kmh`,`max_speed_kmh`,`speed_limit_kmh`,`phone_motion`,`display_code`,`prepended` FROM `way_points_table` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions that follow the SELECT list; moving a column in the SQL means
            // renumbering these.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfOrderIndex = 1;
            final int _cursorIndexOfLat = 2;
            final int _cursorIndexOfLon = 3;
            final int _cursorIndexOfTs = 4;
            final int _cursorIndexOfAvgMovingSpeedKmh = 5;
            final int _cursorIndexOfMaxSpeedKmh = 6;
            final int _cursorIndexOfSpeedLimitKmh = 7;
            final int _cursorIndexOfPhoneMotion = 8;
            final int _cursorIndexOfDisplayCode = 9;
            final int _cursorIndexOfPrepended = 10;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<WaypointV1> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                    if (_tmpRelation != null) {
                        final WaypointV1 _item_1;
                        // Constructor arguments are gathered first, because WaypointV1 is built
                        // through its constructor and only id and order_index are assigned
                        // afterwards.
                        final Float _tmpLat;
                        if (_cursor.isNull(_cursorIndexOfLat)) {
                            _tmpLat = null;
                        } else {
                            _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
                        }
                        final Float _tmpLon;
                        if (_cursor.isNull(_cursorIndexOfLon)) {
                            _tmpLon = null;
                        } else {
                            _tmpLon = _cursor.getFloat(_cursorIndexOfLon);
                        }
                        final Date _tmpTs;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfTs);
                        }
                        _tmpTs = RoomConverters.fromTimestamp(_tmp);
                        final Double _tmpAvgMovingSpeedKmh;
                        if (_cursor.isNull(_cursorIndexOfAvgMovingSpeedKmh)) {
                            _tmpAvgMovingSpeedKmh = null;
                        } else {
                            _tmpAvgMovingSpeedKmh = _cursor.getDouble(_cursorIndexOfAvgMovingSpeedKmh);
                        }
                        final Double _tmpMaxSpeedKmh;
                        if (_cursor.isNull(_cursorIndexOfMaxSpeedKmh)) {
                            _tmpMaxSpeedKmh = null;
                        } else {
                            _tmpMaxSpeedKmh = _cursor.getDouble(_cursorIndexOfMaxSpeedKmh);
                        }
                        final Double _tmpSpeedLimitKmh;
                        if (_cursor.isNull(_cursorIndexOfSpeedLimitKmh)) {
                            _tmpSpeedLimitKmh = null;
                        } else {
                            _tmpSpeedLimitKmh = _cursor.getDouble(_cursorIndexOfSpeedLimitKmh);
                        }
                        final Integer _tmpPhoneMotion;
                        if (_cursor.isNull(_cursorIndexOfPhoneMotion)) {
                            _tmpPhoneMotion = null;
                        } else {
                            _tmpPhoneMotion = _cursor.getInt(_cursorIndexOfPhoneMotion);
                        }
                        final String _tmpDisplayCode;
                        if (_cursor.isNull(_cursorIndexOfDisplayCode)) {
                            _tmpDisplayCode = null;
                        } else {
                            _tmpDisplayCode = _cursor.getString(_cursorIndexOfDisplayCode);
                        }
                        final Integer[] _tmp_1_1;
                        // The display_code text is turned into an Integer array by the converter
                        // before being passed to the constructor.
                        _tmp_1_1 = __roomConverters.toArrayIntegers(_tmpDisplayCode);
                        final Boolean _tmpPrepended;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPrepended)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPrepended);
                        }
                        if (_tmp_1 == null) {
                            _tmpPrepended = null;
                        } else {
                            _tmpPrepended = _tmp_1 != 0;
                        }
                        // Latitude, longitude and the three speeds are unboxed into primitive
                        // parameters, while phone motion, the display-code array and the prepended
                        // flag stay boxed.
                        _item_1 = new WaypointV1(_tmpLat.floatValue(), _tmpLon.floatValue(), _tmpTs, _tmpAvgMovingSpeedKmh.doubleValue(), _tmpMaxSpeedKmh.doubleValue(), _tmpSpeedLimitKmh.doubleValue(), _tmpPhoneMotion, _tmp_1_1, _tmpPrepended);
                        // id and order_index are set as fields after construction; the constructor
                        // does not take them.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item_1.id = null;
                        } else {
                            _item_1.id = _cursor.getString(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfOrderIndex)) {
                            _item_1.order_index = null;
                        } else {
                            _item_1.order_index = _cursor.getInt(_cursorIndexOfOrderIndex);
                        }
                        // Appended in query order, with no ORDER BY and no sort on order_index
                        // here.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Room asks this for converter classes that must be supplied to the database builder. The list
     * is empty because this DAO creates its RoomConverters instance itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
