package androidx.room;

/**
 * Implements both helper interfaces; b() has no wrapped helper and returns null.
 */
public final class h0_2 implements n1.c_2, l_2 {
    @Override
    public final synchronized n1.b_2 getWritableDatabase() {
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
    public final n1.c_2 b() {
        return null;
    }

    public h0_2() {
        throw null;
    }
}
