package app.sensing;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

/**
 * Runs a row query and turns every row, in cursor order, into an entity with the given mapper. An
 * empty result gives an empty list.
 */
public final class RowsCallable<T> implements Callable<List<T>> {
    public final RoomDatabase database;
    public final RoomSQLiteQuery query;
    public final Function1<Cursor, T> mapper;

    public RowsCallable(RoomDatabase database, RoomSQLiteQuery query, Function1<Cursor, T> mapper) {
        this.database = database;
        this.query = query;
        this.mapper = mapper;
    }

    @Override
    public final List<T> call() {
        Cursor cursor = DBUtil.query(this.database, this.query, false, null);
        try {
            List<T> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(this.mapper.invoke(cursor));
            }
            return rows;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
