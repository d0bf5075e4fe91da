/*
 * Binds the fragment_email_login layout to three typed fields under a RelativeLayout root: an
 * error summary layout, a login button and its text. inflate builds the layout and passes its root
 * to bind, which checks each child before the private constructor stores them.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentEmailLoginBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout errorSummaryLayout;
    public final RelativeLayout loginButton;
    public final TextView loginButtonText;

    private FragmentEmailLoginBinding(RelativeLayout rootView, RelativeLayout errorSummaryLayout,
                                      RelativeLayout loginButton, TextView loginButtonText) {
        this.rootView = rootView;
        this.errorSummaryLayout = errorSummaryLayout;
        this.loginButton = loginButton;
        this.loginButtonText = loginButtonText;
    }

    /**
     * Uses login_button in snake case alongside the camelCase errorSummaryLayout and
     * loginButtonText, so an ID renamed in the layout must change here too. If login_button is
     * missing, i holds its ID when the exception is thrown and loginButtonText is never searched.
     */
    public static FragmentEmailLoginBinding bind(View view) {
        int i = R.id.errorSummaryLayout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.errorSummaryLayout);
        if (relativeLayout != null) {
            i = R.id.login_button;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.login_button);
            if (relativeLayout2 != null) {
                i = R.id.loginButtonText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.loginButtonText);
                if (textView != null) {
                    return new FragmentEmailLoginBinding((RelativeLayout) view, relativeLayout, relativeLayout2,
                            textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentEmailLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adds the root to viewGroup only when z is true, after inflating with attachToRoot false. A
     * null viewGroup is fine only when z is false.
     */
    public static FragmentEmailLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                    boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_email_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
