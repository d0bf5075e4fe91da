package androidx.room;

/**
 * Holds only the table names and the database that a change stream is built from.
 */
public final class e0_2 implements io.reactivex.FlowableOnSubscribe<Object> {
    public final String[] a;
    public final RoomDatabase b;

    public e0_2(RoomDatabase database, String[] tableNames) {
        this.a = tableNames;
        this.b = database;
    }
}
