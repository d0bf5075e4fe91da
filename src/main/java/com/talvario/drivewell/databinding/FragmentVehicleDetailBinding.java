/*
 * Binds the vehicle detail screen: a ScrollView root holding two buttons, two LinearLayout
 * sections and nine rows for last connected, mac, make, model, nickname, registration, status,
 * version and vin. Each row view is wrapped in a FragmentVehicleDetailRowBinding, so callers reach
 * a row's title, body, image and border through the row field. inflate creates and optionally
 * attaches the tree, then bind walks the children in field order and binds each row as soon as its
 * view is found. The first missing id, whether a direct child or a view inside a row, ends binding
 * with a NullPointerException naming it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentVehicleDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonEditVehicle;

  /**
   * A nested row binding rather than a View; the row's LinearLayout is reached through its
   * getRoot().
   */
  @NonNull
  public final FragmentVehicleDetailRowBinding lastConnected;

  @NonNull
  public final LinearLayout linVehicleSection;

  /**
   * Like every row field, built by FragmentVehicleDetailRowBinding.bind from the child with the
   * matching id.
   */
  @NonNull
  public final FragmentVehicleDetailRowBinding mac;

  @NonNull
  public final FragmentVehicleDetailRowBinding make;

  @NonNull
  public final FragmentVehicleDetailRowBinding model;

  @NonNull
  public final FragmentVehicleDetailRowBinding nickname;

  @NonNull
  public final FragmentVehicleDetailRowBinding registration;

  @NonNull
  public final FragmentVehicleDetailRowBinding status;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final FragmentVehicleDetailRowBinding version;

  @NonNull
  public final FragmentVehicleDetailRowBinding vin;

  private FragmentVehicleDetailBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull Button buttonEditVehicle, @NonNull FragmentVehicleDetailRowBinding lastConnected,
      @NonNull LinearLayout linVehicleSection, @NonNull FragmentVehicleDetailRowBinding mac,
      @NonNull FragmentVehicleDetailRowBinding make, @NonNull FragmentVehicleDetailRowBinding model,
      @NonNull FragmentVehicleDetailRowBinding nickname,
      @NonNull FragmentVehicleDetailRowBinding registration,
      @NonNull FragmentVehicleDetailRowBinding status, @NonNull LinearLayout tagLayout,
      @NonNull FragmentVehicleDetailRowBinding version, @NonNull FragmentVehicleDetailRowBinding vin) {
    this.rootView = rootView;
    this.button = button;
    this.buttonEditVehicle = buttonEditVehicle;
    this.lastConnected = lastConnected;
    this.linVehicleSection = linVehicleSection;
    this.mac = mac;
    this.make = make;
    this.model = model;
    this.nickname = nickname;
    this.registration = registration;
    this.status = status;
    this.tagLayout = tagLayout;
    this.version = version;
    this.vin = vin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here. addView below performs it, and when attachToParent is true it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vehicle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, so if button and vin are both absent, the exception names
      // button.
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_edit_vehicle;
      Button buttonEditVehicle = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonEditVehicle == null) {
        break missingId;
      }

      id = R.id.last_connected;
      // Found as a plain View because it is only handed to the row binder, which casts it to
      // LinearLayout; a last_connected view of another type throws ClassCastException there.
      View lastConnected = ViewBindings.findChildViewById(rootView, id);
      if (lastConnected == null) {
        break missingId;
      }
      // The row's own lookups run here, before lin_vehicle_section is checked. If last_connected
      // lacks its body child and lin_vehicle_section is also missing, the exception comes from the
      // row and names body.
      FragmentVehicleDetailRowBinding binding_lastConnected = FragmentVehicleDetailRowBinding.bind(lastConnected);

      id = R.id.lin_vehicle_section;
      LinearLayout linVehicleSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linVehicleSection == null) {
        break missingId;
      }

      id = R.id.mac;
      View mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_mac = FragmentVehicleDetailRowBinding.bind(mac);

      id = R.id.make;
      View make = ViewBindings.findChildViewById(rootView, id);
      if (make == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_make = FragmentVehicleDetailRowBinding.bind(make);

      id = R.id.model;
      View model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_model = FragmentVehicleDetailRowBinding.bind(model);

      id = R.id.nickname;
      View nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_nickname = FragmentVehicleDetailRowBinding.bind(nickname);

      id = R.id.registration;
      View registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_registration = FragmentVehicleDetailRowBinding.bind(registration);

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_status = FragmentVehicleDetailRowBinding.bind(status);

      // A direct child rather than a row, so it is cast and stored as the LinearLayout itself.
      id = R.id.tagLayout;
      LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.version;
      View version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_version = FragmentVehicleDetailRowBinding.bind(version);

      id = R.id.vin;
      View vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_vin = FragmentVehicleDetailRowBinding.bind(vin);

      // The ScrollView cast of the root runs only after all thirteen lookups and nine row bindings
      // succeed.
      return new FragmentVehicleDetailBinding((ScrollView) rootView, button, buttonEditVehicle,
          binding_lastConnected, linVehicleSection, binding_mac, binding_make, binding_model,
          binding_nickname, binding_registration, binding_status, tagLayout, binding_version,
          binding_vin);
    }
    // The id here is always a direct child of this layout, because a missing view inside a row is
    // reported by that row's bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
