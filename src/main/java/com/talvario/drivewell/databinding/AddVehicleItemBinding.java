/*
 * Binds one add_vehicle_item row: a bottom divider, a validation image and a text entry under a
 * LinearLayout root. Inflation and binding follow the same path as the other bindings here, and
 * bind returns only when all three children are present.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class AddVehicleItemBinding {
    public final View dividerBottom;
    public final ImageView inputValidImage;
    private final LinearLayout rootView;
    public final EditText vehicleFieldEntry;

    private AddVehicleItemBinding(LinearLayout rootView, View dividerBottom, ImageView inputValidImage, EditText vehicleFieldEntry) {
        this.rootView = rootView;
        this.dividerBottom = dividerBottom;
        this.inputValidImage = inputValidImage;
        this.vehicleFieldEntry = vehicleFieldEntry;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static AddVehicleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddVehicleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the row take the parent's layout
        // parameters; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.add_vehicle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddVehicleItemBinding bind(View rootView) {
        int id = R.id.divider_bottom;
        // The divider is kept as a plain View with no cast, so any widget type with this id is
        // accepted.
        View viewP = ViewBindings.findChildViewById(rootView, R.id.divider_bottom);
        if (viewP != null) {
            id = R.id.inputValidImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.inputValidImage);
            if (imageView != null) {
                id = R.id.vehicleFieldEntry;
                EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.vehicleFieldEntry);
                if (editText != null) {
                    // A root that is not a LinearLayout fails this cast with a ClassCastException.
                    return new AddVehicleItemBinding((LinearLayout) rootView, viewP, imageView, editText);
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the id recorded last into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
