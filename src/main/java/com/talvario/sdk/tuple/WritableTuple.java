package com.talvario.sdk.tuple;

/**
 * A record the TupleWriter hands to the filter engine as JSON, under its name. A single tuple
 * replaces the engine's value of that name; the others are appended to its list.
 */
public abstract class WritableTuple {
    private final transient String name;
    private final transient boolean single;

    protected WritableTuple(String name, boolean single) {
        this.name = name;
        this.single = single;
    }

    public String getName() {
        return name;
    }

    public boolean isSingle() {
        return single;
    }

    /** Whether null fields are written as JSON nulls rather than left out. */
    public boolean isSerializingNulls() {
        return false;
    }
}
