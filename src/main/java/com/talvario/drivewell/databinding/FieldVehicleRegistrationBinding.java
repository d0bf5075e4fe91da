/*
 * Wraps the field_vehicle_registration layout and exposes its text field, its icon, its underline
 * view and its root as typed fields. Both inflate overloads create the view tree and pass it to
 * bind, which can also be called on a tree inflated elsewhere. bind looks up three children in a
 * fixed order and throws naming the first one absent. The same RelativeLayout serves as the
 * private root returned by getRoot and as the public registerVehicleRegistrationLayout field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FieldVehicleRegistrationBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText registerVehicleRegistrationEditText;
    @NonNull
    public final ImageView registerVehicleRegistrationImageView;
    @NonNull
    public final RelativeLayout registerVehicleRegistrationLayout;
    @NonNull
    public final View registerVehicleRegistrationLine;

    /**
     * Private, so callers obtain instances only through bind or inflate.
     */
    private FieldVehicleRegistrationBinding(@NonNull RelativeLayout rootView, @NonNull EditText registerVehicleRegistrationEditText, @NonNull ImageView registerVehicleRegistrationImageView, @NonNull RelativeLayout registerVehicleRegistrationLayout, @NonNull View registerVehicleRegistrationLine) {
        this.rootView = rootView;
        this.registerVehicleRegistrationEditText = registerVehicleRegistrationEditText;
        this.registerVehicleRegistrationImageView = registerVehicleRegistrationImageView;
        this.registerVehicleRegistrationLayout = registerVehicleRegistrationLayout;
        this.registerVehicleRegistrationLine = registerVehicleRegistrationLine;
    }

    @NonNull
    public static FieldVehicleRegistrationBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the single throw at the end reports whichever child
        // was missing.
        int id = R.id.registerVehicleRegistrationEditText;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.registerVehicleRegistrationEditText);
        if (editText != null) {
            id = R.id.registerVehicleRegistrationImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.registerVehicleRegistrationImageView);
            if (imageView != null) {
                // The cast runs after the text field and icon are found but before the line
                // lookup. A non-RelativeLayout root fails here with ClassCastException.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                id = R.id.registerVehicleRegistrationLine;
                View registerVehicleRegistrationLine = ViewBindings.findChildViewById(rootView, R.id.registerVehicleRegistrationLine);
                if (registerVehicleRegistrationLine != null) {
                    // The root appears twice in this call, as rootView and as
                    // registerVehicleRegistrationLayout.
                    return new FieldVehicleRegistrationBinding(relativeLayout, editText, imageView, relativeLayout, registerVehicleRegistrationLine);
                }
            }
        }
        // For example, if the image view is missing, id equals
        // registerVehicleRegistrationImageView, and the message carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FieldVehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldVehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root. The parent only contributes
        // layout params.
        View root = inflater.inflate(R.layout.field_vehicle_registration, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
