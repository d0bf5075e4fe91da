/*
 * Binds the registration_header layout, a RelativeLayout root containing one included layout that
 * is itself bound as a RegisterHeaderBinding. Finding the include and binding its contents are two
 * stages, so a failure can come from either.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RegistrationHeaderBinding {
  public final RegisterHeaderBinding includeLayout;

  private final RelativeLayout rootView;

  public final RelativeLayout topRegisterLayout;

  private RegistrationHeaderBinding(RelativeLayout rootView, RegisterHeaderBinding includeLayout, RelativeLayout topRegisterLayout) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.topRegisterLayout = topRegisterLayout;
  }

  public static RegistrationHeaderBinding bind(View view) {
    // If include_layout itself is absent, the exception below names it. If it exists but lacks one
    // of its own children, RegisterHeaderBinding.bind throws instead and names that inner id.
    View includedView = ViewBindings.findChildViewById(view, R.id.include_layout);
    if (includedView != null) {
      RegisterHeaderBinding registerHeaderBinding = RegisterHeaderBinding.bind(includedView);
      RelativeLayout relativeLayout = (RelativeLayout)view;
      // The same RelativeLayout fills both rootView and topRegisterLayout.
      return new RegistrationHeaderBinding(relativeLayout, registerHeaderBinding, relativeLayout);
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.include_layout)));
  }

  public static RegistrationHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRoot_2();
  }

  public static RegistrationHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.registration_header, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public RelativeLayout getRoot_2() {
    return this.rootView;
  }
}
