/*
 * An abstract open helper in which the constructor, getWritableDatabase, close and
 * setWriteAheadLoggingEnabled all throw NullPointerException, and b() returns null.
 */
package androidx.room;

public abstract class h0_2 implements androidx.sqlite.db.SupportSQLiteOpenHelper, WrappingOpenHelper {
    @Override
    public final synchronized androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase() {
        throw null;
    }

    @Override
    public final synchronized void close() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper b() {
        return null;
    }

    public h0_2() {
        throw null;
    }
}
