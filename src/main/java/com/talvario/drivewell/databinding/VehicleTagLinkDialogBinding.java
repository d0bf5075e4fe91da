/*
 * Binds the vehicle_tag_link_dialog layout, a LinearLayout holding a single EditText. inflate
 * builds the view tree and hands it to bind, which either returns a binding with that field set or
 * throws a NullPointerException naming the id when the field is absent.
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

public final class VehicleTagLinkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tagLinkDialogEditText;

  private VehicleTagLinkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText tagLinkDialogEditText) {
    this.rootView = rootView;
    this.tagLinkDialogEditText = tagLinkDialogEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTagLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTagLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps attachment under the flag's control; a non-null parent still shapes
    // layout params.
    View root = inflater.inflate(R.layout.vehicle_tag_link_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTagLinkDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // With one lookup, a break here can only mean tagLinkDialogEditText is absent; id then names
    // it for the error.
    missingId: {
      id = R.id.tagLinkDialogEditText;
      EditText tagLinkDialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (tagLinkDialogEditText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new VehicleTagLinkDialogBinding((LinearLayout) rootView, tagLinkDialogEditText);
    }
    // getResourceName turns the id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
