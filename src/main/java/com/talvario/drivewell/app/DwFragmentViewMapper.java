/*
 * RxJava mapping function that turns each emitted View into whatever DwFragment.findChildView
 * returns for it. The mode fixed at construction is used for every item.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class DwFragmentViewMapper implements io.reactivex.functions.Function {
    public final int mode;

    public DwFragmentViewMapper(int mode) {
        this.mode = mode;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object view) {
        return DwFragment.findChildView(this.mode, (View) view);
    }
}
