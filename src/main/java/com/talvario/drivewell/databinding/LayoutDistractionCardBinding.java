/*
 * Binds the distraction card layout: a LinearLayout root holding a DistractionView, a title and a
 * navigation arrow text. The inflate overloads produce the root, and bind resolves the three
 * children, throwing with the resource name of the first one missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DistractionView;

public final class LayoutDistractionCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DistractionView distractionView;
    @NonNull
    public final TextView navigateArrow;
    @NonNull
    public final TextView title;

    /**
     * Only bind calls this constructor, and only after every reference has been checked non-null.
     */
    private LayoutDistractionCardBinding(@NonNull LinearLayout rootView, @NonNull DistractionView distractionView, @NonNull TextView navigateArrow, @NonNull TextView title) {
        this.rootView = rootView;
        this.distractionView = distractionView;
        this.navigateArrow = navigateArrow;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LayoutDistractionCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.distraction_view;
            // Checks run distraction view, then arrow, then title. A null result breaks to the
            // throw with id still set to the id that failed.
            DistractionView distractionView = ViewBindings.findChildViewById(rootView, id);
            if (distractionView == null) {
                break missingId;
            }

            id = R.id.navigate_arrow;
            TextView navigateArrow = ViewBindings.findChildViewById(rootView, id);
            if (navigateArrow == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // of another type.
            return new LayoutDistractionCardBinding((LinearLayout) rootView, distractionView,
                    navigateArrow, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LayoutDistractionCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LayoutDistractionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. addView runs only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_distraction_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
