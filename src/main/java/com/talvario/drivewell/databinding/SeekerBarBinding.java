/*
 * Binds the seeker_bar layout, a ConstraintLayout root containing a CmtSeekBar, a description
 * TextView and an ImageView. The inflate overloads create the tree and call bind. bind looks up
 * the three children in that order and throws with the first missing id. The result exposes those
 * children and also the root twice, once as seekbarContainer and once through getRoot.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.discount.ui.common.CmtSeekBar;

public final class SeekerBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmtSeekBar cmtSeekbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout seekbarContainer;

  @NonNull
  public final ImageView seekbarImg;

  private SeekerBarBinding(@NonNull ConstraintLayout rootView, @NonNull CmtSeekBar cmtSeekbar,
      @NonNull TextView description, @NonNull ConstraintLayout seekbarContainer,
      @NonNull ImageView seekbarImg) {
    this.rootView = rootView;
    this.cmtSeekbar = cmtSeekbar;
    this.description = description;
    this.seekbarContainer = seekbarContainer;
    this.seekbarImg = seekbarImg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekerBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seeker_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekerBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // For example, if cmt_seekbar and description are found but seekbar_img is absent, id is left
    // as R.id.seekbar_img when the break runs, and that name is reported.
    missingId: {
      id = R.id.cmt_seekbar;
      CmtSeekBar cmtSeekbar = (CmtSeekBar) ViewBindings.findChildViewById(rootView, R.id.cmt_seekbar);
      if (cmtSeekbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      // The container is the root cast, not a lookup; it sits between lookups but sets no id, so
      // it cannot cause a break or change which id is reported.
      ConstraintLayout seekbarContainer = (ConstraintLayout) rootView;

      id = R.id.seekbar_img;
      ImageView seekbarImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.seekbar_img);
      if (seekbarImg == null) {
        break missingId;
      }

      // The root is cast again for the private field; the same cast at the seekbarContainer step
      // would already have failed for a root of another type.
      return new SeekerBarBinding((ConstraintLayout) rootView, cmtSeekbar, description,
          seekbarContainer, seekbarImg);
    }
    // Reached only through a break, so id always holds the last lookup attempted, which is the one
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
