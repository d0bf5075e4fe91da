/*
 * Holds typed references to the views of the dialog_trip_edit layout: a note EditText and a
 * RadioGroup with two RadioButtons, all under a LinearLayout root. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order and builds the holder only when
 * all four are found. Otherwise it throws, naming the first id that was missing. The holder keeps
 * no other state, and getRoot and getRoot_2 return the same root object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DialogTripEditBinding {
    private final LinearLayout rootView;
    public final EditText tripBusinessNoteEditText;
    public final RadioButton tripBusinessRadioBusiness;
    public final RadioGroup tripBusinessRadioGroup;
    public final RadioButton tripBusinessRadioPersonal;

    /**
     * Private, so an instance can only come from bind, which has already checked that every view
     * argument is non-null.
     */
    private DialogTripEditBinding(LinearLayout rootView, EditText tripBusinessNoteEditText, RadioButton tripBusinessRadioBusiness, RadioGroup tripBusinessRadioGroup, RadioButton tripBusinessRadioPersonal) {
        this.rootView = rootView;
        this.tripBusinessNoteEditText = tripBusinessNoteEditText;
        this.tripBusinessRadioBusiness = tripBusinessRadioBusiness;
        this.tripBusinessRadioGroup = tripBusinessRadioGroup;
        this.tripBusinessRadioPersonal = tripBusinessRadioPersonal;
    }

    public static DialogTripEditBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the view is built without layout parameters from any
        // parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static DialogTripEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; when attachToParent is true the view is added
        // below by hand. A non-null parent still lets the inflater create layout parameters for
        // the root. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_trip_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTripEditBinding bind(View rootView) {
        // id is updated before each lookup, so when a lookup returns null it holds the missing
        // view's id. For example, if the note field is found but tripBusinessRadioBusiness is not,
        // the exception names tripBusinessRadioBusiness.
        int id = R.id.tripBusinessNoteEditText;
        EditText tripBusinessNoteEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.tripBusinessNoteEditText);
        if (tripBusinessNoteEditText != null) {
            id = R.id.tripBusinessRadioBusiness;
            RadioButton tripBusinessRadioBusiness = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.tripBusinessRadioBusiness);
            if (tripBusinessRadioBusiness != null) {
                id = R.id.tripBusinessRadioGroup;
                RadioGroup tripBusinessRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.tripBusinessRadioGroup);
                if (tripBusinessRadioGroup != null) {
                    id = R.id.tripBusinessRadioPersonal;
                    RadioButton tripBusinessRadioPersonal = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.tripBusinessRadioPersonal);
                    if (tripBusinessRadioPersonal != null) {
                        // The root cast throws ClassCastException if the layout's top view is not
                        // a LinearLayout.
                        return new DialogTripEditBinding((LinearLayout) rootView, tripBusinessNoteEditText, tripBusinessRadioBusiness, tripBusinessRadioGroup, tripBusinessRadioPersonal);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
