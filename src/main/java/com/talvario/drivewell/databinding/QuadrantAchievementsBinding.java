/*
 * Wraps the quadrant_achievements layout with typed fields for its three child views, plus
 * achievementsLayout. bind finds the children by id under the root and fails fast with a
 * NullPointerException naming the first one absent. achievementsLayout needs no lookup because it
 * is the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class QuadrantAchievementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView achievementBodyText;

  @NonNull
  public final ImageView achievementImageView;

  @NonNull
  public final TextView achievementTitle;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through either field
   * affect the same view.
   */
  @NonNull
  public final LinearLayout achievementsLayout;

  private QuadrantAchievementsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView achievementBodyText, @NonNull ImageView achievementImageView,
      @NonNull TextView achievementTitle, @NonNull LinearLayout achievementsLayout) {
    this.rootView = rootView;
    this.achievementBodyText = achievementBodyText;
    this.achievementImageView = achievementImageView;
    this.achievementTitle = achievementTitle;
    this.achievementsLayout = achievementsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadrantAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadrantAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built by parent, but
    // it is only added to parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quadrant_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuadrantAchievementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The order here decides which id is reported when several are missing: a layout lacking both
    // achievementBodyText and achievementTitle reports achievementBodyText.
    missingId: {
      id = R.id.achievementBodyText;
      TextView achievementBodyText = ViewBindings.findChildViewById(rootView, id);
      if (achievementBodyText == null) {
        break missingId;
      }

      id = R.id.achievementImageView;
      ImageView achievementImageView = ViewBindings.findChildViewById(rootView, id);
      if (achievementImageView == null) {
        break missingId;
      }

      id = R.id.achievementTitle;
      TextView achievementTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitle == null) {
        break missingId;
      }

      // Taken by cast rather than by findChildViewById, which searches only beneath the root and
      // would not return the root itself; no null check is therefore needed.
      LinearLayout achievementsLayout = (LinearLayout) rootView;

      return new QuadrantAchievementsBinding((LinearLayout) rootView, achievementBodyText,
          achievementImageView, achievementTitle, achievementsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
