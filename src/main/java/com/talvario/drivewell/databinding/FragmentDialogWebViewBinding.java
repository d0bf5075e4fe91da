/*
 * Gives typed access to the views of the fragment_dialog_web_view layout, including a DwWebView, a
 * ProgressBar and the email input widgets. inflate inflates the layout and hands the root to bind;
 * bind can also be called on an existing view. bind checks each required id in a fixed order and
 * either returns a fully populated instance or throws, naming the first id it could not find. The
 * root must be a RelativeLayout, and the fields never change after construction.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class FragmentDialogWebViewBinding {
  /**
   * Exposed only through getRoot(). It is the same view that bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogCloseButton;

  @NonNull
  public final EditText dialogEmailEditText;

  @NonNull
  public final ImageView dialogEmailImageView;

  @NonNull
  public final RelativeLayout dialogEmailLayout;

  @NonNull
  public final TextView dialogPrompt;

  /**
   * Declared as the app's DwWebView, so the view with id dialogWebView must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final DwWebView dialogWebView;

  @NonNull
  public final RelativeLayout lmEmailButton;

  @NonNull
  public final LinearLayout lmEmailInput;

  /**
   * Typed as ProgressBar, so the view with id standardButtonLoading must be a ProgressBar or the
   * cast in bind fails.
   */
  @NonNull
  public final ProgressBar standardButtonLoading;

  @NonNull
  public final TextView standardButtonText;

  /**
   * Private; only bind creates instances, after every argument has passed its null check.
   */
  private FragmentDialogWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogCloseButton, @NonNull EditText dialogEmailEditText,
      @NonNull ImageView dialogEmailImageView, @NonNull RelativeLayout dialogEmailLayout,
      @NonNull TextView dialogPrompt, @NonNull DwWebView dialogWebView,
      @NonNull RelativeLayout lmEmailButton, @NonNull LinearLayout lmEmailInput,
      @NonNull ProgressBar standardButtonLoading, @NonNull TextView standardButtonText) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogEmailEditText = dialogEmailEditText;
    this.dialogEmailImageView = dialogEmailImageView;
    this.dialogEmailLayout = dialogEmailLayout;
    this.dialogPrompt = dialogPrompt;
    this.dialogWebView = dialogWebView;
    this.lmEmailButton = lmEmailButton;
    this.lmEmailInput = lmEmailInput;
    this.standardButtonLoading = standardButtonLoading;
    this.standardButtonText = standardButtonText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root; parent, if given, only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_web_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWebViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    // Ids are checked in the order listed. If dialogWebView and standardButtonText are both
    // missing, only dialogWebView is reported, because it comes first.
    missingId: {
      id = R.id.dialogCloseButton;
      Button dialogCloseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialogEmailEditText;
      EditText dialogEmailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogEmailEditText == null) {
        break missingId;
      }

      id = R.id.dialogEmailImageView;
      ImageView dialogEmailImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogEmailImageView == null) {
        break missingId;
      }

      id = R.id.dialogEmailLayout;
      RelativeLayout dialogEmailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogEmailLayout == null) {
        break missingId;
      }

      id = R.id.dialog_prompt;
      TextView dialogPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogPrompt == null) {
        break missingId;
      }

      id = R.id.dialogWebView;
      // A view with this id but a different class fails here with ClassCastException rather than
      // reaching the missing-view branch.
      DwWebView dialogWebView = (DwWebView) ViewBindings.findChildViewById(rootView, id);
      if (dialogWebView == null) {
        break missingId;
      }

      id = R.id.lm_email_button;
      RelativeLayout lmEmailButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lmEmailButton == null) {
        break missingId;
      }

      id = R.id.lm_email_input;
      LinearLayout lmEmailInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lmEmailInput == null) {
        break missingId;
      }

      id = R.id.standardButtonLoading;
      ProgressBar standardButtonLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (standardButtonLoading == null) {
        break missingId;
      }

      id = R.id.standardButtonText;
      TextView standardButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (standardButtonText == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new FragmentDialogWebViewBinding((RelativeLayout) rootView, dialogCloseButton,
          dialogEmailEditText, dialogEmailImageView, dialogEmailLayout, dialogPrompt, dialogWebView,
          lmEmailButton, lmEmailInput, standardButtonLoading, standardButtonText);
    }
    // Converts the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
