/*
 * Binds one shared_preference_item row: a LinearLayout root holding a TextView and a Switch. The
 * inflate overloads create the row and call bind. bind requires both children, taking the text
 * view first and the switch second. If either is absent it throws with the resource name of the
 * first one it could not find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SharedPreferenceItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sharedPreferenceKey;

  @NonNull
  public final Switch sharedPreferenceValue;

  private SharedPreferenceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sharedPreferenceKey, @NonNull Switch sharedPreferenceValue) {
    this.rootView = rootView;
    this.sharedPreferenceKey = sharedPreferenceKey;
    this.sharedPreferenceValue = sharedPreferenceValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created without a parent, so no container layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the row is added below, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.shared_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedPreferenceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.shared_preference_key;
      TextView sharedPreferenceKey = (TextView) ViewBindings.findChildViewById(rootView, R.id.shared_preference_key);
      if (sharedPreferenceKey == null) {
        break missingId;
      }

      id = R.id.shared_preference_value;
      // The found view is cast to android.widget.Switch, so a view with this id whose class does
      // not extend Switch raises ClassCastException instead of the missing-view error.
      Switch sharedPreferenceValue = (Switch) ViewBindings.findChildViewById(rootView, R.id.shared_preference_value);
      if (sharedPreferenceValue == null) {
        break missingId;
      }

      // Both children were found by this point, so the only way this line fails is a root that is
      // not a LinearLayout.
      return new SharedPreferenceItemBinding((LinearLayout) rootView, sharedPreferenceKey,
          sharedPreferenceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
