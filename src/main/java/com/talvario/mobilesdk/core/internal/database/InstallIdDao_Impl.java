/*
 * Room DAO for install_id. insert and getLatest work as in the device id DAO, deleteAll empties
 * the table through one reusable statement, and upsert runs the interface's default upsert inside
 * a Room transaction. Write calls pass true to CoroutinesRoom.execute to mark them as writes; the
 * read passes false plus a cancellation signal.
 */
package com.talvario.mobilesdk.core.internal.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
public final class InstallIdDao_Impl implements InstallIdDao {
    /**
     * Compiled once and shared by every deleteAll call, so it must be acquired and released around
     * each use.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final RoomDatabase database;
    private final EntityInsertionAdapter<InstallIdEntity> insertionAdapter;

    public InstallIdDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<InstallIdEntity>(database) {

            @Override
            public String createQuery() {
                // An id of 0 becomes NULL so the table assigns a new autoincrement id; a nonzero
                // id replaces the row with that id.
                return "INSERT OR REPLACE INTO `install_id` (`id`,`installId`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, InstallIdEntity installIdEntity) {
                supportSQLiteStatement.bindLong(1, installIdEntity.getId());
                if (installIdEntity.getInstallId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, installIdEntity.getInstallId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM install_id";
            }
        };
    }

    // Runs the interface's default upsert implementation.
    private Object upsertDefault(InstallIdEntity installIdEntity, Continuation continuation) {
        return InstallIdDao.DefaultImpls.upsert(this, installIdEntity, continuation);
    }

    @Override
    public Object insert(final InstallIdEntity installIdEntity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(installIdEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsert(final InstallIdEntity installIdEntity, Continuation<? super Unit> continuation) {
        final InstallIdDao_Impl self = this;
        // withTransaction wraps the default upsert body in one Room transaction, so the database
        // calls it makes commit together or not at all; this DAO is passed as the receiver the
        // default works on.
        return RoomDatabaseKt.withTransaction(this.database, continuationFromBlock -> InstallIdDao.DefaultImpls.upsert(self, installIdEntity, continuationFromBlock), continuation);
    }

    @Override
    public Object getLatest(Continuation<? super InstallIdEntity> continuation) {
        // Returns the row with the highest id, or null when the table is empty; no explicit
        // transaction is opened for this read.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM install_id ORDER BY id DESC LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<InstallIdEntity>() {
            @Override
            public InstallIdEntity call() {
                InstallIdEntity installIdEntity = null;
                Cursor cursor = androidx.room.util.DBUtil.query(database, sql, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int installIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "installId");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        // A NULL installId is read back as null, not as an empty string.
                        String installId = cursor.isNull(installIdIndex) ? null : cursor.getString(installIdIndex);
                        installIdEntity = new InstallIdEntity(id, installId);
                    }
                    return installIdEntity;
                } finally {
                    cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction starts and released in finally
                // after endTransaction, so it returns to the pool even if the delete throws.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // The count of deleted rows is discarded, and deleting from an empty table is
                    // not an error.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getEmptyTypeConverters() {
        return Collections.emptyList();
    }
}
