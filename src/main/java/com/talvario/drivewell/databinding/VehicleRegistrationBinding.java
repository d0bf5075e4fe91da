/*
 * Binds the vehicle_registration layout, a LinearLayout holding four EditText fields numbered one
 * to four. inflate builds the view tree from the layout resource and gives it to bind, which looks
 * the fields up in numeric order and throws a NullPointerException naming the first one it cannot
 * find. Callers read and write the four fields through the public references; the binding itself
 * does nothing with their text.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class VehicleRegistrationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four fields are looked up in numeric order, so when several are absent the lowest-numbered
   * one is named in the error.
   */
  @NonNull
  public final EditText enableTagRegistrationField1;

  @NonNull
  public final EditText enableTagRegistrationField2;

  @NonNull
  public final EditText enableTagRegistrationField3;

  @NonNull
  public final EditText enableTagRegistrationField4;

  private VehicleRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText enableTagRegistrationField1, @NonNull EditText enableTagRegistrationField2,
      @NonNull EditText enableTagRegistrationField3,
      @NonNull EditText enableTagRegistrationField4) {
    this.rootView = rootView;
    this.enableTagRegistrationField1 = enableTagRegistrationField1;
    this.enableTagRegistrationField2 = enableTagRegistrationField2;
    this.enableTagRegistrationField3 = enableTagRegistrationField3;
    this.enableTagRegistrationField4 = enableTagRegistrationField4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and no container supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent set layout params while the attach
    // decision stays with the flag below.
    View root = inflater.inflate(R.layout.vehicle_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRegistrationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Every lookup sets id first; a null result breaks out here, skipping the constructor so no
    // binding holds a null field, and leaves id on the failed lookup.
    missingId: {
      id = R.id.enableTagRegistrationField1;
      EditText enableTagRegistrationField1 = ViewBindings.findChildViewById(rootView, id);
      if (enableTagRegistrationField1 == null) {
        break missingId;
      }

      id = R.id.enableTagRegistrationField2;
      EditText enableTagRegistrationField2 = ViewBindings.findChildViewById(rootView, id);
      if (enableTagRegistrationField2 == null) {
        break missingId;
      }

      id = R.id.enableTagRegistrationField3;
      EditText enableTagRegistrationField3 = ViewBindings.findChildViewById(rootView, id);
      if (enableTagRegistrationField3 == null) {
        break missingId;
      }

      id = R.id.enableTagRegistrationField4;
      EditText enableTagRegistrationField4 = ViewBindings.findChildViewById(rootView, id);
      if (enableTagRegistrationField4 == null) {
        break missingId;
      }

      // Reached only after all four EditText lookups succeeded; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new VehicleRegistrationBinding((LinearLayout) rootView, enableTagRegistrationField1,
          enableTagRegistrationField2, enableTagRegistrationField3, enableTagRegistrationField4);
    }
    // getResourceName gives the package:type/name form of the missing id, which becomes part of
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
