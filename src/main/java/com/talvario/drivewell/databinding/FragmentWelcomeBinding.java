/*
 * Wraps the fragment_welcome layout, whose root is a LinearLayout, exposing its login and register
 * buttons and a version TextView. inflate builds the tree and optionally adds it to a parent; bind
 * then checks the three children in order and throws, naming the first ID it cannot find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentWelcomeBinding {
    public final Button login;
    public final Button register;
    private final LinearLayout rootView;
    public final TextView welcomeVersionTextView;

    private FragmentWelcomeBinding(LinearLayout rootView, Button login, Button register, TextView welcomeVersionTextView) {
        this.rootView = rootView;
        this.login = login;
        this.register = register;
        this.welcomeVersionTextView = welcomeVersionTextView;
    }

    public static FragmentWelcomeBinding bind(View view) {
        // missingId tracks the current lookup; if login is found but register is null, the message
        // names R.id.register.
        int missingId = R.id.login;
        Button login = (Button) ViewBindings.findChildViewById(view, R.id.login);
        if (login != null) {
            missingId = R.id.register;
            Button register = (Button) ViewBindings.findChildViewById(view, R.id.register);
            if (register != null) {
                missingId = R.id.welcomeVersionTextView;
                TextView welcomeVersionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.welcomeVersionTextView);
                if (welcomeVersionTextView != null) {
                    // The root cast throws ClassCastException if the layout root is not a
                    // LinearLayout.
                    return new FragmentWelcomeBinding((LinearLayout) view, login, register, welcomeVersionTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching; the manual addView below attaches only when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_welcome, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
