package androidx.room;

public final class g0_2 {
    /**
     * Shared marker sent on each table change; only its identity matters, and it carries no data.
     */
    public static final Object a = new Object();
}
