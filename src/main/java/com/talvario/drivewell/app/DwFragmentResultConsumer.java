/*
 * Consumes an RxJava result and gives it, with the bound fragment, to one of two handlers chosen
 * by kind.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.types.configuration.MoreMenuConfig;

import io.reactivex.functions.Consumer;

/** Result consumer shared by several fragments; {@code kind} selects the handler. */
public final class DwFragmentResultConsumer implements Consumer<Object> {
    public final int kind;
    public final DwFragment target;

    public DwFragmentResultConsumer(DwFragment dwFragment, int kind) {
        this.kind = kind;
        this.target = dwFragment;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        DwFragment dwFragment = this.target;
        // Kind 0 expects an Integer, passed on still boxed, for InviteDriversFragment; any other
        // kind expects a MoreMenuConfig for MoreFragment, and a mismatched value or fragment
        // throws ClassCastException here.
        switch (kind) {
            case 0:
                InviteDriversFragment.forwardBackendUpdateResult((InviteDriversFragment) dwFragment, (Integer) value);
                return;
            default:
                MoreFragment.applyMenuConfig((MoreFragment) dwFragment, (MoreMenuConfig) value);
                return;
        }
    }
}
