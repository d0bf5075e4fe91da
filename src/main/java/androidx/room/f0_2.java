package androidx.room;

public final class f0_2 implements io.reactivex.functions.Function {
    public final io.reactivex.Maybe a;

    public f0_2(io.reactivex.internal.operators.maybe.MaybeFromCallable value) {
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
