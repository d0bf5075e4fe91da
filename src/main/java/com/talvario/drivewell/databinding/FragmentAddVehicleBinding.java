/*
 * Wraps the views of the add-vehicle layout so callers get typed references instead of repeated id
 * lookups. Both inflate overloads create the layout and pass its root to bind, which checks each
 * required child in turn and builds the immutable holder. bind can also be called directly on a
 * view that is already inflated. A missing child stops binding with an exception that names the
 * absent id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentAddVehicleBinding {
  /**
   * Same object as the public scroll field, because bind passes the root for both.
   */
  private final ScrollView rootView;

  public final TextView addVehicleTitle;

  public final Button button;

  public final TextView introHeaderBody;

  public final ScrollView scroll;

  public final TextView vehicleDetailHeader;

  private FragmentAddVehicleBinding(ScrollView rootView, TextView addVehicleTitle,
      Button button, TextView introHeaderBody, ScrollView scroll,
      TextView vehicleDetailHeader) {
    this.rootView = rootView;
    this.addVehicleTitle = addVehicleTitle;
    this.button = button;
    this.introHeaderBody = introHeaderBody;
    this.scroll = scroll;
    this.vehicleDetailHeader = vehicleDetailHeader;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentAddVehicleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAddVehicleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it, and attaching is
    // done by the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddVehicleBinding bind(View rootView) {
    int id;
    // Each lookup sets id before it runs, so after a break id still holds the first view not
    // found; with the title present but the button absent, the message ends in the button's
    // resource name.
    missingId: {
      id = R.id.add_vehicle_title;
      TextView addVehicleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addVehicleTitle == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.intro_header_body;
      TextView introHeaderBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introHeaderBody == null) {
        break missingId;
      }

      // Not looked up by id, because the root itself is the scroll view; a root of another type
      // fails here with a ClassCastException instead of the missing-view message.
      ScrollView scroll = (ScrollView) rootView;

      id = R.id.vehicle_detail_header;
      TextView vehicleDetailHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailHeader == null) {
        break missingId;
      }

      return new FragmentAddVehicleBinding((ScrollView) rootView, addVehicleTitle, button,
          introHeaderBody, scroll, vehicleDetailHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
