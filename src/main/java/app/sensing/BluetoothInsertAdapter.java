/*
 * Room insertion adapter that maps one BluetoothData onto the six placeholders of an INSERT OR
 * REPLACE, so a conflicting row is replaced rather than rejected.
 */
package app.sensing;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BluetoothData;

public final class BluetoothInsertAdapter extends EntityInsertionAdapter {
    public BluetoothInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The id comes last and passes through nullif(?, 0), so an entity whose id is 0 is written
        // with a NULL id instead of 0.
        return "INSERT OR REPLACE INTO `BluetoothData` (`time_unix_epoch`,`name`,`mac_address`,`user_tag`,`device_class`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        BluetoothData bluetoothData = (BluetoothData) entity;
        supportSQLiteStatement.bindLong(1, bluetoothData.getTimestamp());
        // Null text is bound as NULL explicitly. The statement is reused across entities, so every
        // position must be rebound on each call.
        if (bluetoothData.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, bluetoothData.getName());
        }
        if (bluetoothData.getMacAddress() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, bluetoothData.getMacAddress());
        }
        supportSQLiteStatement.bindLong(4, bluetoothData.getUserTag());
        if (bluetoothData.getDeviceClass() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, bluetoothData.getDeviceClass());
        }
        // The id goes to position 6 to match its last place in the column list.
        supportSQLiteStatement.bindLong(6, bluetoothData.getId());
    }
}
