package androidx.room;

public final class f0_2 implements f8.f_2 {
    public final c8.j_2 a;

    public f0_2(io.reactivex.internal.operators.maybe.b_2 value) {
        this.a = value;
    }

    /**
     * Ignores its input and always returns the value given to the constructor.
     */
    @Override
    public final Object apply(Object obj) {
        return this.a;
    }
}
