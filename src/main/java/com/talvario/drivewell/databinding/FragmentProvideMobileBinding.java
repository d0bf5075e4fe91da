/*
 * Binds the fragment_provide_mobile layout's views to final fields: a text input found under
 * R.id.emailEditText, an error summary, a skip text and a standard button group of layout,
 * progress bar and text. The inflate overloads produce the view hierarchy and hand it to bind.
 * bind validates six required children one by one before calling the private constructor. The root
 * ScrollView doubles as loginRequestPinScroll, so both fields hold one object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentProvideMobileBinding {
    private final ScrollView rootView;
    public final EditText emailEditText;
    public final RelativeLayout errorSummaryLayout;
    public final ScrollView loginRequestPinScroll;
    public final TextView skipButton;
    public final RelativeLayout standardButtonLayout;
    public final ProgressBar standardButtonLoading;
    public final TextView standardButtonText;

    private FragmentProvideMobileBinding(ScrollView rootView, EditText emailEditText, RelativeLayout errorSummaryLayout, ScrollView loginRequestPinScroll, TextView skipButton, RelativeLayout standardButtonLayout, ProgressBar standardButtonLoading, TextView standardButtonText) {
        this.rootView = rootView;
        this.emailEditText = emailEditText;
        this.errorSummaryLayout = errorSummaryLayout;
        this.loginRequestPinScroll = loginRequestPinScroll;
        this.skipButton = skipButton;
        this.standardButtonLayout = standardButtonLayout;
        this.standardButtonLoading = standardButtonLoading;
        this.standardButtonText = standardButtonText;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static FragmentProvideMobileBinding inflate(LayoutInflater inflater) {
        // Passing a null parent returns the hierarchy unattached, and layout parameters that
        // depend on a parent are left unresolved.
        return inflate(inflater, null, false);
    }

    public static FragmentProvideMobileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the inflated root; when
        // attachToParent is set, the root is added to parent only after inflation.
        View root = inflater.inflate(R.layout.fragment_provide_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProvideMobileBinding bind(View rootView) {
        // Each lookup first stores its id here, so the exception at the end reports exactly the
        // lookup that failed; if all but standardButtonText are found, the message names
        // standardButtonText.
        int id = R.id.emailEditText;
        EditText emailEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.emailEditText);
        if (emailEditText != null) {
            id = R.id.errorSummaryLayout;
            RelativeLayout errorSummaryLayout  = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.errorSummaryLayout);
            if (errorSummaryLayout != null) {
                // The root is reused by cast rather than searched for, since findChildViewById
                // looks only below it; a non-ScrollView root throws ClassCastException here.
                ScrollView loginRequestPinScroll = (ScrollView) rootView;
                id = R.id.skipButton;
                TextView skipButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.skipButton);
                if (skipButton != null) {
                    id = R.id.standardButtonLayout;
                    RelativeLayout standardButtonLayout  = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.standardButtonLayout);
                    if (standardButtonLayout != null) {
                        id = R.id.standardButtonLoading;
                        ProgressBar standardButtonLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.standardButtonLoading);
                        if (standardButtonLoading != null) {
                            id = R.id.standardButtonText;
                            TextView standardButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.standardButtonText);
                            if (standardButtonText != null) {
                                // loginRequestPinScroll is passed twice, making rootView and
                                // loginRequestPinScroll the same view.
                                return new FragmentProvideMobileBinding(loginRequestPinScroll, emailEditText, errorSummaryLayout, loginRequestPinScroll, skipButton, standardButtonLayout, standardButtonLoading, standardButtonText);
                            }
                        }
                    }
                }
            }
        }
        // Every nested if that fails drops through to this single throw, with getResourceName
        // converting the stored id into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
