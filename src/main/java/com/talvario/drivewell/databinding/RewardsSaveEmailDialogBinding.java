/*
 * Binds the rewards email dialog layout, which needs an EditText and a ProgressBar. inflate feeds
 * bind a freshly built R.layout.rewards_save_email_dialog tree. bind looks the two views up in
 * that order under the root and returns them with the root cast to RelativeLayout. The first
 * missing id is named in a NullPointerException.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class RewardsSaveEmailDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText rewardsEmail;

  @NonNull
  public final ProgressBar rewardsLoading;

  private RewardsSaveEmailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText rewardsEmail, @NonNull ProgressBar rewardsLoading) {
    this.rootView = rootView;
    this.rewardsEmail = rewardsEmail;
    this.rewardsLoading = rewardsLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsSaveEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsSaveEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching is done below with addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rewards_save_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsSaveEmailDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.rewards_email;
      EditText rewardsEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rewardsEmail == null) {
        break missingId;
      }

      id = R.id.rewards_loading;
      // Reached only after rewards_email resolved, so if both views are missing the error names
      // rewards_email.
      ProgressBar rewardsLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rewardsLoading == null) {
        break missingId;
      }

      return new RewardsSaveEmailDialogBinding((RelativeLayout) rootView, rewardsEmail,
          rewardsLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
