/*
 * Binds the profile layout, whose NestedScrollView root holds two LinearLayouts and an included
 * header. The header is not exposed as a plain view: bind finds it and wraps it in a
 * ProfileHeaderBinding, so the header's own children are reached through that nested binding. The
 * whole tree is validated in one pass, and the outer binding is built only after both the outer
 * lookups and the nested bind return.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout fragmentProfile;

  @NonNull
  public final LinearLayout profileContainerLayout;

  /**
   * A nested binding, not a View; its getRoot gives the included header view found by bind.
   */
  @NonNull
  public final ProfileHeaderBinding profileHeader;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout fragmentProfile, @NonNull LinearLayout profileContainerLayout,
      @NonNull ProfileHeaderBinding profileHeader) {
    this.rootView = rootView;
    this.fragmentProfile = fragmentProfile;
    this.profileContainerLayout = profileContainerLayout;
    this.profileHeader = profileHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching: the root is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order fragment_profile, profileContainerLayout, profile_header, and
    // the first one that returns null is the one reported.
    missingId: {
      id = R.id.fragment_profile;
      LinearLayout fragmentProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfile == null) {
        break missingId;
      }

      id = R.id.profileContainerLayout;
      LinearLayout profileContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileContainerLayout == null) {
        break missingId;
      }

      id = R.id.profile_header;
      // Found as a plain View because the header's layout supplies its own binding; only its
      // presence is checked here.
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      // Runs after the outer null check, so any failure inside ProfileHeaderBinding.bind comes
      // from that class, not from the message below.
      ProfileHeaderBinding binding_profileHeader = ProfileHeaderBinding.bind(profileHeader);

      // The root is cast to NestedScrollView unchecked; a different top element throws
      // ClassCastException.
      return new FragmentProfileBinding((NestedScrollView) rootView, fragmentProfile,
          profileContainerLayout, binding_profileHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
