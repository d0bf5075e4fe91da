/*
 * Gives typed access to the views of the fragment_dialog_contact layout, whose root is a
 * RelativeLayout. A caller either calls inflate, which inflates the layout and passes its root to
 * bind, or calls bind directly on a view that is already inflated. bind looks up each required
 * child by id in a fixed order. It then either builds the instance from all of them or throws,
 * naming the first id it could not find. Every field is final, so the object keeps the views found
 * at bind time and never looks them up again.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDialogContactBinding {
  /**
   * Private and reached only through getRoot(). It holds the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final EditText customEmailEditText;

  @NonNull
  public final ImageView dialogBadgeImage;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView enterValidEmail;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final ImageView inviteEmailImageView;

  @NonNull
  public final TextView messageDialog;

  @NonNull
  public final RelativeLayout registerEmailLayout;

  @NonNull
  public final Button sendEmailButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warningArrow;

  /**
   * Private so that instances come only from bind, which has already rejected any null view before
   * calling here.
   */
  private FragmentDialogContactBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button closeButton,
      @NonNull EditText customEmailEditText, @NonNull ImageView dialogBadgeImage,
      @NonNull LinearLayout emailLayout, @NonNull TextView enterValidEmail,
      @NonNull RelativeLayout errorLayout, @NonNull ImageView inviteEmailImageView,
      @NonNull TextView messageDialog, @NonNull RelativeLayout registerEmailLayout,
      @NonNull Button sendEmailButton, @NonNull TextView title, @NonNull ImageView warningArrow) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.closeButton = closeButton;
    this.customEmailEditText = customEmailEditText;
    this.dialogBadgeImage = dialogBadgeImage;
    this.emailLayout = emailLayout;
    this.enterValidEmail = enterValidEmail;
    this.errorLayout = errorLayout;
    this.inviteEmailImageView = inviteEmailImageView;
    this.messageDialog = messageDialog;
    this.registerEmailLayout = registerEmailLayout;
    this.sendEmailButton = sendEmailButton;
    this.title = title;
    this.warningArrow = warningArrow;
  }

  /**
   * Returns the exact view bind received, so every public field refers to one of its descendants.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentDialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the inflated root rather than
    // parent. A non-null parent is still used to build the root's layout params, and the view is
    // added by hand below.
    View root = inflater.inflate(R.layout.fragment_dialog_contact, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContactBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    // Lookups run in this order, so when several views are absent only the earliest one is
    // reported. For example, with close_button and title both missing, the loop stops at
    // close_button and the message names it.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.customEmailEditText;
      EditText customEmailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (customEmailEditText == null) {
        break missingId;
      }

      id = R.id.dialog_badge_image;
      ImageView dialogBadgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBadgeImage == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.enterValidEmail;
      TextView enterValidEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterValidEmail == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      RelativeLayout errorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.inviteEmailImageView;
      ImageView inviteEmailImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inviteEmailImageView == null) {
        break missingId;
      }

      id = R.id.message_dialog;
      TextView messageDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDialog == null) {
        break missingId;
      }

      id = R.id.registerEmailLayout;
      RelativeLayout registerEmailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (registerEmailLayout == null) {
        break missingId;
      }

      id = R.id.send_email_button;
      Button sendEmailButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warningArrow;
      ImageView warningArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningArrow == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other root type raises ClassCastException
      // here instead of the missing-view error.
      return new FragmentDialogContactBinding((RelativeLayout) rootView, bottomLayout, closeButton, customEmailEditText, dialogBadgeImage, emailLayout, enterValidEmail, errorLayout, inviteEmailImageView, messageDialog, registerEmailLayout, sendEmailButton, title, warningArrow);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that does not match the expected ids stops at bind time, and
    // none of the @NonNull fields can end up null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
