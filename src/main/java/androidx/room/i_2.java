/*
 * An abstract open helper, with a nested abstract statement type that adds no members. The
 * constructor, close, getWritableDatabase and setWriteAheadLoggingEnabled all throw
 * NullPointerException, and b() returns null.
 */
package androidx.room;

public abstract class i_2 implements androidx.sqlite.db.SupportSQLiteOpenHelper, WrappingOpenHelper {

    public static abstract class a_2 implements androidx.sqlite.db.SupportSQLiteStatement {
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase() {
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

    public i_2() {
        throw null;
    }
}
