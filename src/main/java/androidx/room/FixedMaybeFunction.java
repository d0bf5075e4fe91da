/*
 * Maps every input, whatever it is, to the one Maybe given at construction, so all upstream items
 * lead to that same source.
 */
package androidx.room;

public final class FixedMaybeFunction implements io.reactivex.functions.Function {
    public final io.reactivex.Maybe a;

    public FixedMaybeFunction(io.reactivex.internal.operators.maybe.MaybeFromCallable value) {
        this.a = value;
    }

    @Override
    public final Object apply(Object obj) {
        return this.a;
    }
}
