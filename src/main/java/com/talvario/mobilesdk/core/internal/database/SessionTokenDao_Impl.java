/*
 * Implements SessionTokenDao in the pattern of Room's DAOs. Each suspend method hands a Callable
 * to CoroutinesRoom.execute, which runs it on Room's executor and resumes the caller with the
 * result. insert writes a whole row with INSERT OR REPLACE, get reads at most one row, and
 * deleteAll empties the table. Because SessionStorage always writes id 0, it sees either one
 * session or none.
 */
package com.talvario.mobilesdk.core.internal.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.mobilesdk.core.internal.SessionTokenDao;
import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for session_token, in the form of the generated DAOs beside it.
 */
public final class SessionTokenDao_Impl implements SessionTokenDao {
    private final RoomDatabase database;
    /**
     * The insert statement is compiled once, and each entity is bound into it.
     */
    private final EntityInsertionAdapter<SessionTokenEntity> insertionAdapter;
    /**
     * One compiled DELETE is reused across calls, with acquire and release around each use.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public SessionTokenDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SessionTokenEntity>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below, from id at 1 to extraFields
                // at 6.
                return "INSERT OR REPLACE INTO `session_token` (`id`,`sessionId`,`refreshToken`,`userId`,`shortUserId`,`extraFields`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionTokenEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getSessionId());
                // refreshToken is the only nullable column, and bindNull stores SQL NULL for it
                // instead of passing null to bindString.
                if (entity.getRefreshToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRefreshToken());
                }
                statement.bindString(4, entity.getUserId());
                statement.bindLong(5, entity.getShortUserId());
                statement.bindString(6, entity.getExtraFields());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM session_token";
            }
        };
    }

    @Override
    public Object insert(final SessionTokenEntity entity, final Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this in a transaction context. The explicit begin and end
        // below still wrap the write, and endTransaction without setTransactionSuccessful rolls it
        // back if insert throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the Java value of the suspend function's Unit result.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object get(final Continuation<? super SessionTokenEntity> continuation) {
        // Query objects come from a pool, and this one is released in the finally below.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM session_token LIMIT 1", 0);
        // The signal is handed to CoroutinesRoom.execute so the read can be cancelled along with
        // the calling coroutine.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<SessionTokenEntity>() {
            @Override
            public SessionTokenEntity call() {
                Cursor cursor = DBUtil.query(database, sql, false, null);
                try {
                    SessionTokenEntity entity = null;
                    // An empty table leaves entity null, which SessionStorage.get turns into a
                    // null token.
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws if a column is missing from the result. A
                        // NULL in the refreshToken column is read as null.
                        entity = new SessionTokenEntity(
                                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sessionId")),
                                cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken")) ? null
                                        : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken")),
                                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "shortUserId")),
                                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "extraFields")));
                    }
                    return entity;
                } finally {
                    // This runs even when mapping throws, so the cursor is always closed and the
                    // query goes back to the pool.
                    cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // The count of deleted rows is ignored, and deleting from an empty table
                        // is not an error.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The outer finally returns the shared statement even if the transaction
                    // fails.
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }
}
