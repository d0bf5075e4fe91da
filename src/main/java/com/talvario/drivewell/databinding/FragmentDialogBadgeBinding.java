/*
 * Binds the fragment_dialog_badge layout: a RelativeLayout root with a badge image, title, summary
 * and message texts, a close button, a share layout with a share ImageView, a bottom layout and a
 * screenshot area container. inflate builds the layout and hands its root to bind. bind finds nine
 * required children in a fixed order and returns a binding with all of them set, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentDialogBadgeBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of any other class
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView dialogBadgeImage;

  @NonNull
  public final TextView messageDialog;

  /**
   * Held only as a LinearLayout reference; this class does nothing with it beyond exposing it.
   */
  @NonNull
  public final LinearLayout screenshotArea;

  /**
   * Typed as ImageView, not Button, so the lookup passes only when the view with that id is an
   * ImageView or one of its subclasses.
   */
  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView summaryDialog;

  /**
   * Found by R.id.title among this layout's descendants; findChildViewById never matches the root
   * view itself.
   */
  @NonNull
  public final TextView title;

  private FragmentDialogBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button closeButton,
      @NonNull ImageView dialogBadgeImage, @NonNull TextView messageDialog,
      @NonNull LinearLayout screenshotArea, @NonNull ImageView shareButton,
      @NonNull RelativeLayout shareLayout, @NonNull TextView summaryDialog, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.closeButton = closeButton;
    this.dialogBadgeImage = dialogBadgeImage;
    this.messageDialog = messageDialog;
    this.screenshotArea = screenshotArea;
    this.shareButton = shareButton;
    this.shareLayout = shareLayout;
    this.summaryDialog = summaryDialog;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog root rather than parent; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if share_button is missing, the five lookups before it succeed, id holds
   * R.id.share_button when the block is left, and the thrown message names it.
   */
  @NonNull
  public static FragmentDialogBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_badge_image;
      ImageView dialogBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogBadgeImage == null) {
        break missingId;
      }

      id = R.id.message_dialog;
      TextView messageDialog = ViewBindings.findChildViewById(rootView, id);
      if (messageDialog == null) {
        break missingId;
      }

      id = R.id.screenshot_area;
      LinearLayout screenshotArea = ViewBindings.findChildViewById(rootView, id);
      if (screenshotArea == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.summaryDialog;
      TextView summaryDialog = ViewBindings.findChildViewById(rootView, id);
      if (summaryDialog == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentDialogBadgeBinding((RelativeLayout) rootView, bottomLayout, closeButton,
          dialogBadgeImage, messageDialog, screenshotArea, shareButton, shareLayout, summaryDialog,
          title);
    }
    // Only reached by a break, so id is always the id of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
