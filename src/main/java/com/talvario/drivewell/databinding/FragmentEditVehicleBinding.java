/*
 * Binds the fragment_edit_vehicle layout under a ConstraintLayout root. The fields cover two
 * border views, an input layout with its label and EditText, and a save control made of a
 * RelativeLayout, a progress bar and a text view. inflate builds the layout and passes its root to
 * bind. bind looks up all eight children in order and calls the private constructor only when none
 * is null, and every field is final after that.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentEditVehicleBinding {
    private final ConstraintLayout rootView;
    /**
     * The two borders are typed as plain View, so any widget with these IDs satisfies bind without
     * a cast.
     */
    public final View borderBottom;
    public final View borderTop;
    public final LinearLayout editVehicleInput;
    public final ProgressBar saveVehicleLoading;
    public final TextView saveVehicleText;
    public final EditText vehicleDetailEntry;
    public final TextView vehicleInputLabel;
    public final RelativeLayout vehicleSaveButton;

    private FragmentEditVehicleBinding(ConstraintLayout rootView, View borderBottom, View borderTop,
                                       LinearLayout editVehicleInput, ProgressBar saveVehicleLoading, TextView saveVehicleText, EditText vehicleDetailEntry,
                                       TextView vehicleInputLabel, RelativeLayout vehicleSaveButton) {
        this.rootView = rootView;
        this.borderBottom = borderBottom;
        this.borderTop = borderTop;
        this.editVehicleInput = editVehicleInput;
        this.saveVehicleLoading = saveVehicleLoading;
        this.saveVehicleText = saveVehicleText;
        this.vehicleDetailEntry = vehicleDetailEntry;
        this.vehicleInputLabel = vehicleInputLabel;
        this.vehicleSaveButton = vehicleSaveButton;
    }

    /**
     * Checks eight IDs, borderBottom first and vehicleSaveButton last, updating i before each
     * lookup. If every view but vehicleDetailEntry is present, the first five lookups pass, i
     * holds R.id.vehicleDetailEntry and the exception names it. vehicleInputLabel and
     * vehicleSaveButton are never searched. Only the typed children and the root are cast, and a
     * root that is not a ConstraintLayout throws ClassCastException.
     */
    public static FragmentEditVehicleBinding bind(View view) {
        int i = R.id.borderBottom;
        View borderBottomView = ViewBindings.findChildViewById(view, R.id.borderBottom);
        if (borderBottomView != null) {
            i = R.id.borderTop;
            View borderTopView = ViewBindings.findChildViewById(view, R.id.borderTop);
            if (borderTopView != null) {
                i = R.id.editVehicleInput;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.editVehicleInput);
                if (linearLayout != null) {
                    i = R.id.saveVehicleLoading;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.saveVehicleLoading);
                    if (progressBar != null) {
                        i = R.id.saveVehicleText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.saveVehicleText);
                        if (textView != null) {
                            i = R.id.vehicleDetailEntry;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.vehicleDetailEntry);
                            if (editText != null) {
                                i = R.id.vehicleInputLabel;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.vehicleInputLabel);
                                if (textView2 != null) {
                                    i = R.id.vehicleSaveButton;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vehicleSaveButton);
                                    if (relativeLayout != null) {
                                        return new FragmentEditVehicleBinding((ConstraintLayout) view, borderBottomView, borderTopView,
                                                linearLayout, progressBar, textView, editText, textView2, relativeLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentEditVehicleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so viewGroup only provides layout params, then calls addView
     * when z is true. That call needs viewGroup to be non-null.
     */
    public static FragmentEditVehicleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                     boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_edit_vehicle, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the view that was passed to bind, as a ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
