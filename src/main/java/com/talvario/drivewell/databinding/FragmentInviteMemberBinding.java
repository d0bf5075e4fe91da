/*
 * Binds the invite-member layout, whose only required child is an included layout that has its own
 * binding class. inflate produces the root and passes it to bind. bind finds the included view,
 * binds it through InviteByCodeFullScreenBinding.bind and stores that nested binding. A missing
 * included view raises a NullPointerException naming its id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentInviteMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InviteByCodeFullScreenBinding layoutInviteByCodeFullScreen;

  private FragmentInviteMemberBinding(@NonNull FrameLayout rootView,
      @NonNull InviteByCodeFullScreenBinding layoutInviteByCodeFullScreen) {
    this.rootView = rootView;
    this.layoutInviteByCodeFullScreen = layoutInviteByCodeFullScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_invite_by_code_full_screen;
      View layoutInviteByCodeFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteByCodeFullScreen == null) {
        break missingId;
      }
      // Runs only after the null check passes. Any exception this nested bind throws propagates
      // unchanged, because it happens outside the missing-id handling of this method.
      InviteByCodeFullScreenBinding binding_layoutInviteByCodeFullScreen = InviteByCodeFullScreenBinding.bind(layoutInviteByCodeFullScreen);

      // Assumes the root is a FrameLayout; any other root type throws ClassCastException.
      return new FragmentInviteMemberBinding((FrameLayout) rootView,
          binding_layoutInviteByCodeFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
