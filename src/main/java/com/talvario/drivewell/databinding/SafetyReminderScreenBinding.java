/*
 * Binds the safety reminder screen layout: a ProgressBar, a Button and a DwWebView, all required.
 * inflate first builds the tree from R.layout.safety_reminder_screen. bind resolves the three
 * views under the root in that order and wraps them with the root cast to LinearLayout. A missing
 * id stops the lookups and is named in a NullPointerException. A view of the wrong class under an
 * id throws ClassCastException at its cast.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class SafetyReminderScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button safetyReminderContinueButton;

  @NonNull
  public final DwWebView safetyReminderWebView;

  private SafetyReminderScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loading, @NonNull Button safetyReminderContinueButton,
      @NonNull DwWebView safetyReminderWebView) {
    this.rootView = rootView;
    this.loading = loading;
    this.safetyReminderContinueButton = safetyReminderContinueButton;
    this.safetyReminderWebView = safetyReminderWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyReminderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyReminderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, and passing true requires parent to be non-null.
    View root = inflater.inflate(R.layout.safety_reminder_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyReminderScreenBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.safetyReminderContinueButton;
      Button safetyReminderContinueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (safetyReminderContinueButton == null) {
        break missingId;
      }

      id = R.id.safetyReminderWebView;
      // The cast demands a DwWebView or a subclass of it. A plain WebView under this id fails with
      // ClassCastException.
      DwWebView safetyReminderWebView = (DwWebView) ViewBindings.findChildViewById(rootView, id);
      if (safetyReminderWebView == null) {
        break missingId;
      }

      // Every lookup succeeded, so all fields are non-null. getRoot later returns this same root,
      // cast to LinearLayout.
      return new SafetyReminderScreenBinding((LinearLayout) rootView, loading,
          safetyReminderContinueButton, safetyReminderWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
