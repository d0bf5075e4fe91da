/*
 * Binds the fragment_provide_email layout's input field, error summary, skip text and a standard
 * button group of layout, progress bar and text to final fields. Each inflate overload ends in
 * bind, which checks the six required children in a fixed order. It constructs the binding only
 * when every lookup succeeds and otherwise throws naming the first absent id. The ScrollView root
 * is reachable both through getRoot and as loginRequestPinScroll, because the same object fills
 * both constructor slots.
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

public final class FragmentProvideEmailBinding {
    private final ScrollView rootView;
    public final EditText emailEditText;
    public final RelativeLayout errorSummaryLayout;
    public final ScrollView loginRequestPinScroll;
    public final TextView skipButton;
    public final RelativeLayout standardButtonLayout;
    public final ProgressBar standardButtonLoading;
    public final TextView standardButtonText;

    private FragmentProvideEmailBinding(ScrollView rootView, EditText emailEditText, RelativeLayout errorSummaryLayout, ScrollView loginRequestPinScroll, TextView skipButton, RelativeLayout standardButtonLayout, ProgressBar standardButtonLoading, TextView standardButtonText) {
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

    public static FragmentProvideEmailBinding inflate(LayoutInflater inflater) {
        // With no parent the root is returned detached, and layout attributes that need a parent
        // to resolve are not applied to it.
        return inflate(inflater, null, false);
    }

    public static FragmentProvideEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated ScrollView, not the
        // parent; when attachToParent is true the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.fragment_provide_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProvideEmailBinding bind(View rootView) {
        // id is reassigned before every lookup so the final exception names the child that came
        // back null, e.g. R.id.skipButton when the first two are found and skipButton is absent.
        int id = R.id.emailEditText;
        EditText emailEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.emailEditText);
        if (emailEditText != null) {
            id = R.id.errorSummaryLayout;
            RelativeLayout errorSummaryLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.errorSummaryLayout);
            if (errorSummaryLayout != null) {
                // The root is cast only after the first two lookups pass, so a layout missing
                // emailEditText reports that id even if its root is not a ScrollView.
                ScrollView loginRequestPinScroll = (ScrollView) rootView;
                id = R.id.skipButton;
                TextView skipButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.skipButton);
                if (skipButton != null) {
                    id = R.id.standardButtonLayout;
                    RelativeLayout standardButtonLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.standardButtonLayout);
                    if (standardButtonLayout != null) {
                        id = R.id.standardButtonLoading;
                        ProgressBar standardButtonLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.standardButtonLoading);
                        // The progress bar and the text beside it are both required; dropping
                        // either from the layout makes bind throw.
                        if (standardButtonLoading != null) {
                            id = R.id.standardButtonText;
                            TextView standardButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.standardButtonText);
                            if (standardButtonText != null) {
                                return new FragmentProvideEmailBinding(loginRequestPinScroll, emailEditText, errorSummaryLayout, loginRequestPinScroll, skipButton, standardButtonLayout, standardButtonLoading, standardButtonText);
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup falls through to here, and the message carries the resource name
        // resolved from the last assigned id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
