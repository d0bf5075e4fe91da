package androidx.room;

/**
 * Helper whose b() returns null; the nested a_2 adds no members to the statement interface.
 */
public final class i_2 implements n1.c_2, l_2 {

    public static final class a_2 implements n1.f_2 {
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final n1.b_2 getWritableDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }

    @Override
    public final n1.c_2 b() {
        return null;
    }

    public i_2() {
        throw null;
    }
}
