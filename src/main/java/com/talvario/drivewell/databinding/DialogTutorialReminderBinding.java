/*
 * Binds the dialog_tutorial_reminder layout: a FrameLayout root holding a close ImageButton and a
 * message TextView. Both inflate overloads delegate to bind, which requires both children and
 * otherwise throws with the missing id's resource name. getRoot and getRoot_2 expose the same
 * root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DialogTutorialReminderBinding {
    private final FrameLayout rootView;
    public final ImageButton closeButton;
    public final TextView message;

    private DialogTutorialReminderBinding(FrameLayout rootView, ImageButton closeButton, TextView message) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.message = message;
    }

    public static DialogTutorialReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTutorialReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and only added to parent afterwards when
        // attachToParent is true, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.dialog_tutorial_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTutorialReminderBinding bind(View rootView) {
        // close_button is checked first, so if both children are absent the exception names
        // close_button, not message.
        int id = R.id.close_button;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (closeButton != null) {
            id = R.id.message;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message);
            if (message != null) {
                // Casting the root to FrameLayout throws ClassCastException for any other root
                // type.
                return new DialogTutorialReminderBinding((FrameLayout) rootView, closeButton, message);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return getRoot_2();
    }

    public FrameLayout getRoot_2() {
        return this.rootView;
    }
}
