/*
 * Builds a typed holder for the views of the activity_recognition_permission_fragment layout under
 * a RelativeLayout root. The inflate overloads turn the layout resource into views and pass the
 * root to bind. bind checks eight child ids in a fixed order and throws a NullPointerException
 * naming the first one missing, so only a complete set reaches the private constructor. One field,
 * requestActivityFragment, is not looked up at all: bind takes it from the root itself, so it and
 * getRoot return the same object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ActivityRecognitionPermissionFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBarSpacing;

  @NonNull
  public final TextView activityPermissionDescription;

  @NonNull
  public final LinearLayout activityPermissionLayoutContinue;

  @NonNull
  public final TextView activityPermissionTitle;

  @NonNull
  public final TextView activityPermissionWhy;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button permissionContinue;

  /**
   * Same object as rootView; bind assigns it from the root view instead of from an id lookup.
   */
  @NonNull
  public final RelativeLayout requestActivityFragment;

  @NonNull
  public final TextView step;

  /**
   * Private, so instances come only from bind after its null checks; the constructor receives the
   * root twice, once as rootView and once as requestActivityFragment.
   */
  private ActivityRecognitionPermissionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBarSpacing, @NonNull TextView activityPermissionDescription,
      @NonNull LinearLayout activityPermissionLayoutContinue,
      @NonNull TextView activityPermissionTitle, @NonNull TextView activityPermissionWhy,
      @NonNull ImageView closeButton, @NonNull Button permissionContinue,
      @NonNull RelativeLayout requestActivityFragment, @NonNull TextView step) {
    this.rootView = rootView;
    this.actionBarSpacing = actionBarSpacing;
    this.activityPermissionDescription = activityPermissionDescription;
    this.activityPermissionLayoutContinue = activityPermissionLayoutContinue;
    this.activityPermissionTitle = activityPermissionTitle;
    this.activityPermissionWhy = activityPermissionWhy;
    this.closeButton = closeButton;
    this.permissionContinue = permissionContinue;
    this.requestActivityFragment = requestActivityFragment;
    this.step = step;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecognitionPermissionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognitionPermissionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true the
    // parent must be non-null, or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_recognition_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognitionPermissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a null result breaks out of the block with id
    // naming the view that failed, which the code after the block reports.
    missingId: {
      id = R.id.action_bar_spacing;
      LinearLayout actionBarSpacing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBarSpacing == null) {
        break missingId;
      }

      id = R.id.activity_permission_description;
      TextView activityPermissionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityPermissionDescription == null) {
        break missingId;
      }

      id = R.id.activity_permission_layout_continue;
      LinearLayout activityPermissionLayoutContinue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityPermissionLayoutContinue == null) {
        break missingId;
      }

      id = R.id.activity_permission_title;
      TextView activityPermissionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityPermissionTitle == null) {
        break missingId;
      }

      id = R.id.activity_permission_why;
      TextView activityPermissionWhy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityPermissionWhy == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.permission_continue;
      Button permissionContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionContinue == null) {
        break missingId;
      }

      // Taken from rootView directly with no id lookup, so it can never trigger the missing-id
      // path; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout requestActivityFragment = (RelativeLayout) rootView;

      // The step lookup comes after the root assignment, so a missing step still breaks out with
      // id set to R.id.step.
      id = R.id.step;
      TextView step = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, giving two fields that refer to the
      // same view.
      return new ActivityRecognitionPermissionFragmentBinding((RelativeLayout) rootView,
          actionBarSpacing, activityPermissionDescription, activityPermissionLayoutContinue,
          activityPermissionTitle, activityPermissionWhy, closeButton, permissionContinue,
          requestActivityFragment, step);
    }
    // Reached only through a break; getResourceName turns id into its full resource name and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
