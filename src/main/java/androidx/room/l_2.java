package androidx.room;

/**
 * Gives access to a wrapped helper; both implementations here return null.
 */
public interface l_2 {
    androidx.sqlite.db.SupportSQLiteOpenHelper b();
}
