/*
 * Exposes the views of the generic_web_view layout, a ScrollView holding a DwWebView, an error
 * TextView and a ProgressBar. bind resolves the three children by ID in that order and builds the
 * binding only if all exist. Otherwise it throws NullPointerException with the resource name of
 * the first missing ID. inflate creates the tree and hands it to bind, and both getRoot methods
 * return the ScrollView.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class GenericWebViewBinding {
    public final DwWebView crashRequirementsWebView;
    public final TextView errorText;
    public final ProgressBar loading;
    private final ScrollView rootView;

    private GenericWebViewBinding(ScrollView rootView, DwWebView crashRequirementsWebView, TextView errorText, ProgressBar loading) {
        this.rootView = rootView;
        this.crashRequirementsWebView = crashRequirementsWebView;
        this.errorText = errorText;
        this.loading = loading;
    }

    public static GenericWebViewBinding bind(View view) {
        // If the web view is found but errorText is null, missingId has moved on to
        // R.id.errorText, and that is the name reported.
        int missingId = R.id.crashRequirementsWebView;
        DwWebView crashRequirementsWebView = (DwWebView) ViewBindings.findChildViewById(view, R.id.crashRequirementsWebView);
        if (crashRequirementsWebView != null) {
            missingId = R.id.errorText;
            TextView errorText = (TextView) ViewBindings.findChildViewById(view, R.id.errorText);
            if (errorText != null) {
                missingId = R.id.loading;
                ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
                if (loading != null) {
                    // The root cast requires the layout root to be a ScrollView.
                    return new GenericWebViewBinding((ScrollView) view, crashRequirementsWebView, errorText, loading);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static GenericWebViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public static GenericWebViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The returned root is the inflated ScrollView, never the parent, because attachToRoot is
        // false here.
        View inflate = layoutInflater.inflate(R.layout.generic_web_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ScrollView getRoot_2() {
        return this.rootView;
    }
}
