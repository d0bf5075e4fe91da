/*
 * Binds the discount_info_dialog layout: a LinearLayout root holding a cancel ImageButton and
 * header and description TextViews. Both inflate overloads end in bind. bind checks the three
 * children in a fixed order and either builds the holder or throws with the first missing id. The
 * root is kept privately and exposed through the two getRoot methods.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DiscountInfoDialogBinding {
    private final LinearLayout rootView;
    public final ImageButton cancelButton;
    public final TextView dialogDescription;
    public final TextView dialogHeader;

    private DiscountInfoDialogBinding(LinearLayout rootView, ImageButton cancelButton, TextView dialogDescription, TextView dialogHeader) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.dialogDescription = dialogDescription;
        this.dialogHeader = dialogHeader;
    }

    public static DiscountInfoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscountInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; attaching is done by addView below, so attachToParent
        // true with a null parent fails there.
        View root = inflater.inflate(R.layout.discount_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscountInfoDialogBinding bind(View rootView) {
        // Checked in the order cancel_button, dialog_description, dialog_header. If the
        // description is missing, id holds R.id.dialog_description when the chain stops.
        int id = R.id.cancel_button;
        ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        if (cancelButton != null) {
            id = R.id.dialog_description;
            TextView dialogDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_description);
            if (dialogDescription != null) {
                id = R.id.dialog_header;
                TextView dialogHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_header);
                if (dialogHeader != null) {
                    // The root cast throws ClassCastException unless the layout's top view is a
                    // LinearLayout.
                    return new DiscountInfoDialogBinding((LinearLayout) rootView, cancelButton, dialogDescription, dialogHeader);
                }
            }
        }
        // id names the first missing view; getResourceName resolves it through the root's
        // resources for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
