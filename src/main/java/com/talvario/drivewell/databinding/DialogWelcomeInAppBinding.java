/*
 * Binds the dialog_welcome_in_app layout: a LinearLayout root with an acknowledge Button and
 * header and message TextViews. Both inflate overloads end in bind. bind resolves the three
 * children in a fixed order and throws, naming the missing id, as soon as one is absent. Both
 * getRoot methods return the stored root.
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

public final class DialogWelcomeInAppBinding {
    private final LinearLayout rootView;
    public final Button butAcknowledge;
    public final TextView txtHeader;
    public final TextView txtMessage;

    private DialogWelcomeInAppBinding(LinearLayout rootView, Button butAcknowledge, TextView txtHeader, TextView txtMessage) {
        this.rootView = rootView;
        this.butAcknowledge = butAcknowledge;
        this.txtHeader = txtHeader;
        this.txtMessage = txtMessage;
    }

    public static DialogWelcomeInAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWelcomeInAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attaching is requested; the explicit addView below does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_welcome_in_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWelcomeInAppBinding bind(View rootView) {
        // Order is but_acknowledge, txt_header, txt_message. If only txt_message is missing, the
        // two earlier lookups succeed and id ends as R.id.txt_message.
        int id = R.id.but_acknowledge;
        Button butAcknowledge = (Button) ViewBindings.findChildViewById(rootView, R.id.but_acknowledge);
        if (butAcknowledge != null) {
            id = R.id.txt_header;
            TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_header);
            if (txtHeader != null) {
                id = R.id.txt_message;
                TextView txtMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_message);
                if (txtMessage != null) {
                    return new DialogWelcomeInAppBinding((LinearLayout) rootView, butAcknowledge, txtHeader, txtMessage);
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName resolves the remembered id
        // through the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object as getRoot_2, typed as a plain View.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
