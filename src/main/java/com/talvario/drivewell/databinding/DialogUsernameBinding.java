/*
 * Binds the dialog_username layout: a LinearLayout root with an EditText for the new username and
 * a prompt TextView. The inflate overloads feed the inflated view to bind, which requires both
 * children before building the holder and otherwise throws with the missing id. The root is kept
 * privately and returned by both getRoot methods.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DialogUsernameBinding {
    private final LinearLayout rootView;
    public final EditText newUsernameView;
    public final TextView usernamePrompt;

    private DialogUsernameBinding(LinearLayout rootView, EditText newUsernameView, TextView usernamePrompt) {
        this.rootView = rootView;
        this.newUsernameView = newUsernameView;
        this.usernamePrompt = usernamePrompt;
    }

    public static DialogUsernameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUsernameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true the view is added to parent
        // afterwards, so parent must not be null then.
        View root = inflater.inflate(R.layout.dialog_username, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUsernameBinding bind(View rootView) {
        // Lookups stop at the first null. id then holds that view's id, which getResourceName
        // turns into the name used in the exception message.
        int id = R.id.new_username_view;
        EditText newUsernameView = (EditText) ViewBindings.findChildViewById(rootView, R.id.new_username_view);
        if (newUsernameView != null) {
            id = R.id.username_prompt;
            TextView usernamePrompt = (TextView) ViewBindings.findChildViewById(rootView, R.id.username_prompt);
            if (usernamePrompt != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new DialogUsernameBinding((LinearLayout) rootView, newUsernameView, usernamePrompt);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
