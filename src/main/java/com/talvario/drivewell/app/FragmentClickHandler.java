/*
 * Click listener that pairs a fragment with one extra object. Mode 0 forwards a
 * RegistrationFragment and a Dialog to onConfirmationUpdateClicked, and any other mode forwards a
 * TutorialScreenFragment and a TutorialView to handleButtonClick, each together with the clicked
 * view.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.types.TutorialView;

public final class FragmentClickHandler implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;
    public final Object target;

    /**
     * The fragment is typed only as the androidx Fragment and the extra object as Object, and both
     * are cast to the branch's types at click time.
     */
    public FragmentClickHandler(Fragment fragment, Object target, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        Fragment fragment = this.fragment;
        switch (mode) {
            case 0:
                RegistrationFragment.onConfirmationUpdateClicked((RegistrationFragment) fragment, (Dialog) target, view);
                return;
            default:
                TutorialScreenFragment.handleButtonClick((TutorialScreenFragment) fragment, (TutorialView) target, view);
                return;
        }
    }
}
