/*
 * Gives typed access to the views of the invite_dialog layout: header and body text, a button
 * container, and positive and negative buttons. Both inflate overloads build the layout and hand
 * its root to bind, which can also be called on a root inflated elsewhere. bind finds every
 * required child before it builds the object, so a binding exists only when all five views were
 * found. Otherwise it throws, naming the first missing ID.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class InviteDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final TextView dialogBody;

    @NonNull
    public final TextView dialogHeader;

    @NonNull
    public final Button negative;

    @NonNull
    public final Button positive;

    private InviteDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonContainer,
            @NonNull TextView dialogBody, @NonNull TextView dialogHeader, @NonNull Button negative,
            @NonNull Button positive) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.dialogBody = dialogBody;
        this.dialogHeader = dialogHeader;
        this.negative = negative;
        this.positive = positive;
    }

    @NonNull
    public View getRoot() {
        // Same object as getRoot_2, returned as a plain View.
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static InviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from any container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so the call returns the layout root itself. Attaching is
        // done by hand below, and asking for it with a null parent fails at addView.
        View root = inflater.inflate(R.layout.invite_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id pointing at the
        // view that was absent.
        missingId: {
            id = R.id.button_container;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = R.id.dialog_body;
            TextView dialogBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogBody == null) {
                break missingId;
            }
            id = R.id.dialog_header;
            TextView dialogHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogHeader == null) {
                break missingId;
            }
            id = R.id.negative;
            Button negative = (Button) ViewBindings.findChildViewById(rootView, id);
            if (negative == null) {
                break missingId;
            }
            id = R.id.positive;
            Button positive = (Button) ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }
            return new InviteDialogBinding((LinearLayout) rootView, buttonContainer, dialogBody, dialogHeader, negative, positive);
        }
        // getResourceName gives the package:type/entry form, so a missing negative button is
        // reported by its id/negative name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
