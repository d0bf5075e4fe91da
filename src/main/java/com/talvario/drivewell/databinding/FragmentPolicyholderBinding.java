/*
 * Binds the policyholder registration layout: an error summary block and a register button inside
 * a ScrollView root. The two children are found by ID in bind, the only path to the private
 * constructor. The root itself is exposed twice, through getRoot and through the public
 * registerScrollView field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentPolicyholderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout errorSummaryLayout;

  @NonNull
  public final Button registerButton;

  /**
   * The same object as rootView: the layout's top element carries its own ID, and bind fills this
   * field from a cast of the root rather than a search.
   */
  @NonNull
  public final ScrollView registerScrollView;

  private FragmentPolicyholderBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout errorSummaryLayout, @NonNull Button registerButton,
      @NonNull ScrollView registerScrollView) {
    this.rootView = rootView;
    this.errorSummaryLayout = errorSummaryLayout;
    this.registerButton = registerButton;
    this.registerScrollView = registerScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if given, only supplies layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_policyholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyholderBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child, in the order errorSummaryLayout then register_button, decides the
    // ID named in the exception.
    missingId: {
      id = R.id.errorSummaryLayout;
      RelativeLayout errorSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorSummaryLayout == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // No lookup and no null check are made for the root's own ID; a root that is not a
      // ScrollView throws ClassCastException here.
      ScrollView registerScrollView = (ScrollView) rootView;

      return new FragmentPolicyholderBinding((ScrollView) rootView, errorSummaryLayout,
          registerButton, registerScrollView);
    }
    // Reached only from a failed child lookup, so the name is always one of the two searched IDs
    // and never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
