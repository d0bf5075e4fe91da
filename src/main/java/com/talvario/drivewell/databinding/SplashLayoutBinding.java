/*
 * Exposes the splash_layout views, a FrameLayout root holding two image views. The inflate
 * overloads create the tree and call bind. bind looks up img_powered and then logo, and throws
 * with the first id that is absent. A returned instance therefore has both images set.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SplashLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPowered;

  @NonNull
  public final ImageView logo;

  private SplashLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPowered,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.imgPowered = imgPowered;
    this.logo = logo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checked before logo, so when both are absent the error names img_powered.
      id = R.id.img_powered;
      ImageView imgPowered = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_powered);
      if (imgPowered == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a FrameLayout throws
      // ClassCastException even after both images were found.
      return new SplashLayoutBinding((FrameLayout) rootView, imgPowered, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
