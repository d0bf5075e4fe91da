/*
 * Provides the prompt TextView and the new_email_view EditText of the dialog_email layout, which
 * has a LinearLayout root. bind finds the prompt and then the input field, and throws naming
 * whichever lookup fails first. inflate builds the tree, attaches it when asked, and then defers
 * to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DialogEmailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailPrompt;

  /**
   * The binding stores no text itself; any value typed by the user is read from this EditText.
   */
  @NonNull
  public final EditText newEmailView;

  private DialogEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView emailPrompt,
      @NonNull EditText newEmailView) {
    this.rootView = rootView;
    this.emailPrompt = emailPrompt;
    this.newEmailView = newEmailView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach happens through addView when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email_prompt;
      TextView emailPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailPrompt == null) {
        break missingId;
      }

      id = R.id.new_email_view;
      // The cast requires an EditText or a subclass at this id; a plain TextView here would throw
      // ClassCastException.
      EditText newEmailView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (newEmailView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and both children must already have been found.
      return new DialogEmailBinding((LinearLayout) rootView, emailPrompt, newEmailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
