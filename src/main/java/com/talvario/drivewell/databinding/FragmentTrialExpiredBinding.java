/*
 * Wraps the trial-expired layout, whose root is a ScrollView, and keeps direct references to its
 * body text, call-to-action view and email button. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child once and stops at the first absent id with a
 * NullPointerException that names it. Callers then read the public fields instead of repeating id
 * lookups.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentTrialExpiredBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView callToActionButton;

  @NonNull
  public final Button emailUsButton;

  private FragmentTrialExpiredBinding(@NonNull ScrollView rootView, @NonNull TextView bodyText,
      @NonNull TextView callToActionButton, @NonNull Button emailUsButton) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.emailUsButton = emailUsButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off lets the inflater take layout parameters from
    // the parent without adding the view. The view is added only on request, and when
    // attachToParent is true, parent must be non-null or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_trial_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialExpiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if body_text and emailUsButton are both absent, the
      // exception names body_text.
      id = R.id.body_text;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.callToActionButton;
      TextView callToActionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.emailUsButton;
      Button emailUsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emailUsButton == null) {
        break missingId;
      }

      // The root cast means bind only accepts a ScrollView root; any other root type throws
      // ClassCastException even when all three children were found.
      return new FragmentTrialExpiredBinding((ScrollView) rootView, bodyText, callToActionButton,
          emailUsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
