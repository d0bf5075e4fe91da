/*
 * Holds the button and horizontal grid from the family card content layout. bind looks both up
 * under the root and reports the first absent one by resource name. The inflate methods create the
 * layout and pass its root to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.leanback.widget.HorizontalGridView;

import com.talvario.drivewell.R;

public final class ViewFamilyCardContentBinding {
    public final Button butViewFamily;
    public final HorizontalGridView hrzgFamilyIcons;
    private final LinearLayout rootView;

    private ViewFamilyCardContentBinding(LinearLayout linearLayout, Button button, HorizontalGridView horizontalGridView) {
        this.rootView = linearLayout;
        this.butViewFamily = button;
        this.hrzgFamilyIcons = horizontalGridView;
    }

    public static ViewFamilyCardContentBinding bind(View view) {
        // Holds the ID about to be looked up, so a null result for the grid reports
        // hrzg_family_icons rather than the button's ID.
        int missingId = R.id.but_view_family;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.but_view_family);
        if (button != null) {
            missingId = R.id.hrzg_family_icons;
            HorizontalGridView horizontalGridView = (HorizontalGridView) ViewBindings.findChildViewById(view, R.id.hrzg_family_icons);
            if (horizontalGridView != null) {
                // The root passed in must be a LinearLayout for this cast to succeed.
                return new ViewFamilyCardContentBinding((LinearLayout) view, button, horizontalGridView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ViewFamilyCardContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewFamilyCardContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is given false, so the root of the layout is returned. Adding it to
        // viewGroup happens below, which needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_family_card_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
