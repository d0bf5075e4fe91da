/*
 * Holds typed references to the views of the fragment_webview layout: three navigation
 * ImageButtons, their LinearLayout container, a loading ProgressBar and a DwWebView, all under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds each child by
 * ID in a fixed order and throws on the first one missing. The private constructor only stores
 * what bind found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class FragmentWebviewBinding {
    public final ImageButton backNav;
    public final ImageButton forwardNav;
    public final ProgressBar loadingSpinner;
    public final LinearLayout navButtonsLayout;
    public final ImageButton reload;
    /**
     * Taken from the view given to bind and cast to ConstraintLayout, so the layout root must be
     * one.
     */
    private final ConstraintLayout rootView;
    public final DwWebView webView;

    private FragmentWebviewBinding(ConstraintLayout rootView, ImageButton backNav, ImageButton forwardNav, ProgressBar loadingSpinner, LinearLayout navButtonsLayout, ImageButton reload, DwWebView webView) {
        this.rootView = rootView;
        this.backNav = backNav;
        this.forwardNav = forwardNav;
        this.loadingSpinner = loadingSpinner;
        this.navButtonsLayout = navButtonsLayout;
        this.reload = reload;
        this.webView = webView;
    }

    public static FragmentWebviewBinding bind(View view) {
        // missingId always names the lookup being tried. For example, if navButtonsLayout is null,
        // the message names R.id.navButtonsLayout, and reload and webView are never looked up.
        int missingId = R.id.backNav;
        ImageButton backNav = (ImageButton) ViewBindings.findChildViewById(view, R.id.backNav);
        if (backNav != null) {
            missingId = R.id.forwardNav;
            ImageButton forwardNav = (ImageButton) ViewBindings.findChildViewById(view, R.id.forwardNav);
            if (forwardNav != null) {
                missingId = R.id.loadingSpinner;
                ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingSpinner);
                if (loadingSpinner != null) {
                    missingId = R.id.navButtonsLayout;
                    LinearLayout navButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.navButtonsLayout);
                    if (navButtonsLayout != null) {
                        missingId = R.id.reload;
                        ImageButton reload = (ImageButton) ViewBindings.findChildViewById(view, R.id.reload);
                        if (reload != null) {
                            missingId = R.id.webView;
                            // The cast requires the webView element in the layout to be a
                            // DwWebView or a subclass of it.
                            DwWebView webView = (DwWebView) ViewBindings.findChildViewById(view, R.id.webView);
                            if (webView != null) {
                                // Every one of the six children was found; the root cast happens
                                // only at this point.
                                return new FragmentWebviewBinding((ConstraintLayout) view, backNav, forwardNav, loadingSpinner, navButtonsLayout, reload, webView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentWebviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public static FragmentWebviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false and attached manually below, so the returned view is
        // the layout root even when a parent is given.
        View inflate = layoutInflater.inflate(R.layout.fragment_webview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }
}
