/*
 * Builds a typed holder for the five child views of the
 * activity_recognition_permission_fragment_api30 layout, whose root is a ScrollView. The inflate
 * overloads turn the layout resource into views and pass the root to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first one missing, so only a complete
 * set reaches the private constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ActivityRecognitionPermissionFragmentApi30Binding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activityPermissionDescription;

  @NonNull
  public final TextView activityPermissionTitle;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final Button permissionContinue;

  @NonNull
  public final ImageView previewImage;

  private ActivityRecognitionPermissionFragmentApi30Binding(@NonNull ScrollView rootView,
      @NonNull TextView activityPermissionDescription, @NonNull TextView activityPermissionTitle,
      @NonNull TextView moreInfo, @NonNull Button permissionContinue,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.activityPermissionDescription = activityPermissionDescription;
    this.activityPermissionTitle = activityPermissionTitle;
    this.moreInfo = moreInfo;
    this.permissionContinue = permissionContinue;
    this.previewImage = previewImage;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecognitionPermissionFragmentApi30Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognitionPermissionFragmentApi30Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; parent only supplies layout
    // params, and attaching happens by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recognition_permission_fragment_api30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognitionPermissionFragmentApi30Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null result breaks out with id still set to the failed
    // lookup; for example, a missing more_info leaves id as R.id.more_info for the message after
    // the block.
    missingId: {
      id = R.id.activity_permission_description;
      TextView activityPermissionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityPermissionDescription == null) {
        break missingId;
      }

      id = R.id.activity_permission_title;
      TextView activityPermissionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityPermissionTitle == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.permission_continue;
      // Cast to Button, so a view of another class under permission_continue throws
      // ClassCastException here rather than returning null.
      Button permissionContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (permissionContinue == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // All five children are known to be non-null here; casting the root to ScrollView throws
      // ClassCastException if the layout's root element is another class.
      return new ActivityRecognitionPermissionFragmentApi30Binding((ScrollView) rootView,
          activityPermissionDescription, activityPermissionTitle, moreInfo, permissionContinue,
          previewImage);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
