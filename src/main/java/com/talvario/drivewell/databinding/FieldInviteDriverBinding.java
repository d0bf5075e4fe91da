/*
 * Binds the field_invite_driver layout, a LinearLayout root holding a phone ImageView, a mobile
 * EditText and a name TextView, to typed fields. inflate creates the tree and hands its root to
 * bind. bind finds the three children by id and either returns the binding or throws with the
 * first missing id's resource name.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FieldInviteDriverBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Unlike the RelativeLayout field bindings, this root has no extra public field of its own; it
   * is reached only through getRoot.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconPhone;

  @androidx.annotation.NonNull
  public final android.widget.EditText mobileField;

  @androidx.annotation.NonNull
  public final android.widget.TextView name;

  private FieldInviteDriverBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView iconPhone,
      @androidx.annotation.NonNull android.widget.EditText mobileField,
      @androidx.annotation.NonNull android.widget.TextView name) {
    this.rootView = rootView;
    this.iconPhone = iconPhone;
    this.mobileField = mobileField;
    this.name = name;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FieldInviteDriverBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FieldInviteDriverBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout, not parent; the attach is done on the
    // next lines.
    View root = inflater.inflate(R.layout.field_invite_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FieldInviteDriverBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in the order icon, mobile field, name; the first one not found is the only one
      // reported.
      id = R.id.icon_phone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.mobile_field;
      EditText mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all three children are found, so a root of another
      // type fails here with ClassCastException rather than at a lookup.
      return new FieldInviteDriverBinding((LinearLayout) rootView, iconPhone, mobileField, name);
    }
    // Example: with icon_phone and mobile_field present but no name view, id is R.id.name and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
