package com.talvario.sdk.tuple;

/**
 * Whether the phone sits in a (car) dock.
 */
public class DockedStateTuple extends WritableTuple {
    public final int dockState;

    public DockedStateTuple(int dockState) {
        super("docked_state", false);
        this.dockState = dockState;
    }
}
