/*
 * Holds typed references to the four text entry fields and their container in the add-vehicle
 * details layout. inflate builds the view tree and passes its root to bind, which checks the five
 * children in a fixed order. bind either returns a holder with all of them or throws, naming the
 * first absent id. Nothing is cached, so each call to inflate or bind creates a new holder.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentAddVehicleDetailsBinding {
  private final LinearLayout rootView;

  public final LinearLayout addVehicleItems;

  public final EditText vehicleMakeEntry;

  public final EditText vehicleModelEntry;

  public final EditText vehicleNameEntry;

  public final EditText vehicleRegistrationEntry;

  private FragmentAddVehicleDetailsBinding(LinearLayout rootView,
      LinearLayout addVehicleItems, EditText vehicleMakeEntry,
      EditText vehicleModelEntry, EditText vehicleNameEntry,
      EditText vehicleRegistrationEntry) {
    this.rootView = rootView;
    this.addVehicleItems = addVehicleItems;
    this.vehicleMakeEntry = vehicleMakeEntry;
    this.vehicleModelEntry = vehicleModelEntry;
    this.vehicleNameEntry = vehicleNameEntry;
    this.vehicleRegistrationEntry = vehicleRegistrationEntry;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent, so the root gets no parent layout parameters and is never attached.
   */
  public static FragmentAddVehicleDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAddVehicleDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the layout
    // itself; with attach true the inflater would return the parent, and bind would run on the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_add_vehicle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddVehicleDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing; with only
      // the model and name entries absent, id holds vehicleModelEntry when the block is left.
      id = R.id.add_vehicle_items;
      LinearLayout addVehicleItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addVehicleItems == null) {
        break missingId;
      }

      id = R.id.vehicleMakeEntry;
      EditText vehicleMakeEntry = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeEntry == null) {
        break missingId;
      }

      id = R.id.vehicleModelEntry;
      EditText vehicleModelEntry = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (vehicleModelEntry == null) {
        break missingId;
      }

      id = R.id.vehicleNameEntry;
      EditText vehicleNameEntry = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameEntry == null) {
        break missingId;
      }

      id = R.id.vehicleRegistrationEntry;
      EditText vehicleRegistrationEntry = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistrationEntry == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws ClassCastException here even when
      // every child was found.
      return new FragmentAddVehicleDetailsBinding((LinearLayout) rootView, addVehicleItems,
          vehicleMakeEntry, vehicleModelEntry, vehicleNameEntry, vehicleRegistrationEntry);
    }
    // getResourceName turns the int id back into its package:type/name string, so the message
    // shows a readable name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
