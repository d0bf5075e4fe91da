/*
 * Binds one profile list item: a field label, a value, and a next-arrow image in its own
 * LinearLayout, all inside a ConstraintLayout root. bind, reached directly or through inflate,
 * resolves the four children by ID and reuses the root as profileItem, so that field and getRoot
 * give the same object. No instance exists unless every lookup succeeds.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileField;

  /**
   * The root itself, since the item's top element carries this ID; it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout profileItem;

  @NonNull
  public final ImageView profileNext;

  /**
   * Bound separately from profileNext, so callers can act on the arrow's container or on the image
   * alone.
   */
  @NonNull
  public final LinearLayout profileNextParent;

  @NonNull
  public final TextView profileValue;

  private FragmentProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileField, @NonNull ConstraintLayout profileItem,
      @NonNull ImageView profileNext, @NonNull LinearLayout profileNextParent,
      @NonNull TextView profileValue) {
    this.rootView = rootView;
    this.profileField = profileField;
    this.profileItem = profileItem;
    this.profileNext = profileNext;
    this.profileNextParent = profileNextParent;
    this.profileValue = profileValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the item is returned detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating; parent only supplies layout params. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // The search order is profile_field, profile_next, profile_next_parent, then profile_value,
    // and the first null ends the block with id naming that view.
    missingId: {
      id = R.id.profile_field;
      TextView profileField = ViewBindings.findChildViewById(rootView, id);
      if (profileField == null) {
        break missingId;
      }

      // A cast, not a search, so id is not changed and the root can never be the reported missing
      // view; a root of another type throws ClassCastException.
      ConstraintLayout profileItem = (ConstraintLayout) rootView;

      id = R.id.profile_next;
      ImageView profileNext = ViewBindings.findChildViewById(rootView, id);
      if (profileNext == null) {
        break missingId;
      }

      id = R.id.profile_next_parent;
      LinearLayout profileNextParent = ViewBindings.findChildViewById(rootView, id);
      if (profileNextParent == null) {
        break missingId;
      }

      id = R.id.profile_value;
      TextView profileValue = ViewBindings.findChildViewById(rootView, id);
      if (profileValue == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as profileItem, after a second
      // unchecked cast to ConstraintLayout.
      return new FragmentProfileItemBinding((ConstraintLayout) rootView, profileField, profileItem,
          profileNext, profileNextParent, profileValue);
    }
    // Converts the failing ID to its resource name for the message; for example, a missing value
    // view gives a name ending in id/profile_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
