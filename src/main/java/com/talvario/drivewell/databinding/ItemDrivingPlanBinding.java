/*
 * Binds the item_driving_plan card: a select button plus TextViews for plan title, description,
 * features, monthly and yearly miles, and a yearly value, all under a LinearLayout root. inflate
 * builds the card and passes the root to bind, which looks up the seven children in a fixed order.
 * The binding is built only when every lookup succeeds. The first miss throws a
 * NullPointerException naming that view's resource.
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

public final class ItemDrivingPlanBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonSelect;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView milesMonth;

    @NonNull
    public final TextView milesYear;

    @NonNull
    public final TextView planFeatures;

    @NonNull
    public final TextView planTitle;

    @NonNull
    public final TextView valueYear;

    private ItemDrivingPlanBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSelect,
            @NonNull TextView description, @NonNull TextView milesMonth, @NonNull TextView milesYear,
            @NonNull TextView planFeatures, @NonNull TextView planTitle, @NonNull TextView valueYear) {
        this.rootView = rootView;
        this.buttonSelect = buttonSelect;
        this.description = description;
        this.milesMonth = milesMonth;
        this.milesYear = milesYear;
        this.planFeatures = planFeatures;
        this.planTitle = planTitle;
        this.valueYear = valueYear;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemDrivingPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the card detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrivingPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so the card root is what comes back. attachToParent then adds
        // it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_driving_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrivingPlanBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the ID being searched, so when a break leaves the
        // labeled block, id names the missing view.
        int id;
        missingId: {
            id = R.id.button_select;
            // The view under button_select is cast to Button; a view of another type fails with
            // ClassCastException rather than the missing-view error.
            Button buttonSelect = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonSelect == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.miles_month;
            TextView milesMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (milesMonth == null) {
                break missingId;
            }
            id = R.id.miles_year;
            TextView milesYear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (milesYear == null) {
                break missingId;
            }
            id = R.id.plan_features;
            TextView planFeatures = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (planFeatures == null) {
                break missingId;
            }
            id = R.id.plan_title;
            TextView planTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (planTitle == null) {
                break missingId;
            }
            id = R.id.value_year;
            TextView valueYear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueYear == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned non-null. The root must be a
            // LinearLayout for this cast.
            return new ItemDrivingPlanBinding((LinearLayout) rootView, buttonSelect, description, milesMonth, milesYear, planFeatures, planTitle, valueYear);
        }
        // For example, a layout without value_year gets past the first six lookups and reports the
        // id/value_year name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
