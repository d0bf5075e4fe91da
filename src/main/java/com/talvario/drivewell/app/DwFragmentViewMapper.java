package com.talvario.drivewell.app;

import android.view.View;

/**
 * Maps each View through DwFragment.findChildView with the fixed mode. The input must be a View.
 */
public final class DwFragmentViewMapper implements f8.f_2 {
    public final int mode;

    public DwFragmentViewMapper(int mode) {
        this.mode = mode;
    }

    @Override // f8.f_2
    public final Object apply(Object view) {
        return DwFragment.findChildView(this.mode, (View) view);
    }
}
