/*
 * Binds the item_lockout_step layout, a ConstraintLayout with a step TextView and a step marker
 * TextView. inflate builds the layout and passes the root to bind. bind finds step first and then
 * step_marker, and throws with the resource name of the first missing view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ItemLockoutStepBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView step;

    @NonNull
    public final TextView stepMarker;

    private ItemLockoutStepBinding(@NonNull ConstraintLayout rootView, @NonNull TextView step,
            @NonNull TextView stepMarker) {
        this.rootView = rootView;
        this.step = step;
        this.stepMarker = stepMarker;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemLockoutStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item is detached and has no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLockoutStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false makes inflate return the root. Adding it to parent is a separate step that
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_lockout_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLockoutStepBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.step;
            TextView step = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (step == null) {
                break missingId;
            }
            id = R.id.step_marker;
            TextView stepMarker = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stepMarker == null) {
                break missingId;
            }
            // Both lookups succeeded; the root must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new ItemLockoutStepBinding((ConstraintLayout) rootView, step, stepMarker);
        }
        // id still holds the failed lookup's ID, for example R.id.step_marker when only the marker
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
