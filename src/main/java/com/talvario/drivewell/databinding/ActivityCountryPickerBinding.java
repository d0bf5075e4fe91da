/*
 * Binds the country picker layout, exposing its RecyclerView and Toolbar as fields beneath a
 * ConstraintLayout root. inflate builds R.layout.activity_country_picker and passes the root to
 * bind, which finds countriesList and then toolbar and throws if either is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

public final class ActivityCountryPickerBinding {
    public final RecyclerView countriesList;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private ActivityCountryPickerBinding(ConstraintLayout rootView, RecyclerView countriesList, Toolbar toolbar) {
        this.rootView = rootView;
        this.countriesList = countriesList;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes have no container to be resolved against.
     */
    public static ActivityCountryPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCountryPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_country_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches the views below rootView only, so an id set on the root view
     * itself is never found.
     */
    public static ActivityCountryPickerBinding bind(View rootView) {
        int id = R.id.countriesList;
        RecyclerView countriesList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.countriesList);
        if (countriesList != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                return new ActivityCountryPickerBinding((ConstraintLayout) rootView, countriesList, toolbar);
            }
        }
        // getResourceName turns the failing id into its package:type/entry name, which reads
        // better in a crash log than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
