/*
 * Lets an open helper hand out the SupportSQLiteOpenHelper it wraps through b().
 */
package androidx.room;

public interface WrappingOpenHelper {
    androidx.sqlite.db.SupportSQLiteOpenHelper b();
}
