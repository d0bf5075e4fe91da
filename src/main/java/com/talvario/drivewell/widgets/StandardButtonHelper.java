/*
 * Wraps three views found in a root view: a clickable layout, an optional label and an optional
 * spinner. It keeps the caller's enabled flag apart from the loading flag, and the layout is
 * enabled only when the button is enabled and not loading.
 */
package com.talvario.drivewell.widgets;

import android.view.View;
import android.widget.TextView;

/**
 * The app's standard button: a clickable layout holding a label and a progress spinner. While
 * loading, the spinner replaces the label and clicks are ignored.
 */
public class StandardButtonHelper {

    private final View mLayout;
    private final TextView mText;
    private final View mLoading;
    private boolean mEnabled = true;
    private boolean mIsLoading = false;

    public StandardButtonHelper(View root, int layoutId, int textId, int loadingId) {
        mLayout = root.findViewById(layoutId);
        mText = root.findViewById(textId);
        mLoading = root.findViewById(loadingId);
        // This syncs the views to the not-loading state at once: the spinner is gone and the label
        // is shown.
        setLoading(false);
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        // The layout stays disabled while loading even if enabled is true. setLoading(false) later
        // re-enables it from mEnabled.
        mLayout.setEnabled(enabled && !mIsLoading);
        if (mText != null) {
            mText.setEnabled(enabled);
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setLoading(boolean loading) {
        mIsLoading = loading;
        if (mLoading != null) {
            mLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (mText != null) {
            // INVISIBLE rather than GONE keeps the label's space, so the button keeps its size
            // while the spinner shows.
            mText.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
        mLayout.setEnabled(mEnabled && !loading);
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mLayout.setOnClickListener(listener);
    }

    public boolean performClick() {
        return mLayout.performClick();
    }

    public void setVisibility(int visibility) {
        mLayout.setVisibility(visibility);
    }
}
