/*
 * Runs one prepared Room query against the database held by a BluetoothDao and turns the cursor
 * into a result, chosen by an int kind set at construction. Kind 0 yields a single Long or null,
 * and every other kind yields a list of BluetoothData rows. Both paths close the cursor and
 * release the query in finally, so an instance is meant for one call().
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BluetoothData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class BluetoothDataQuery implements Callable {
    /**
     * Switch key for call(); only 0 is special, so 1, 7 or -3 all take the row-list path.
     */
    public final int kind;
    public final BluetoothDao dao;
    /**
     * Owned by this task from construction on: call() releases it back to Room's pool when done.
     */
    public final RoomSQLiteQuery query;

    public BluetoothDataQuery(BluetoothDao bluetoothDao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = bluetoothDao;
        this.query = query;
    }

    // kind 0 reads a single nullable id, any other kind reads the Bluetooth rows
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                Long result = null;
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // An empty result and a NULL in column 0 both give null, so callers cannot
                    // tell them apart.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = Long.valueOf(cursor.getLong(0));
                    }
                    return result;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            default:
                Cursor cursor2 = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Each lookup throws IllegalArgumentException if the column is missing, before
                    // any row is read.
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "time_unix_epoch");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int macIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "mac_address");
                    int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "user_tag");
                    int classIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "device_class");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    // Sized to the row count so the list does not regrow while filling; an empty
                    // cursor gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        long time = cursor2.getLong(timeIndex);
                        String name = cursor2.isNull(nameIndex) ? null : cursor2.getString(nameIndex);
                        String macAddress = cursor2.isNull(macIndex) ? null : cursor2.getString(macIndex);
                        arrayList.add(new BluetoothData(time, name, macAddress, cursor2.getInt(tagIndex), cursor2.isNull(classIndex) ? null : cursor2.getString(classIndex), cursor2.getLong(idIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor2.close();
                    this.query.release();
                }
        }
    }
}
