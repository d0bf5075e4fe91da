/*
 * Binds the dialog_custom layout: a header TextView, a message TextView, and three Buttons
 * (cancel, ok, ok2) inside a RelativeLayout button container. bind requires all six views to be
 * present, so a layout used with this class must declare every one of them. The constructor is
 * private, so instances come only from the inflate overloads, which delegate to bind, or from bind
 * directly.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * Instances are built only after every lookup in bind succeeds, so each public field refers to a
 * live view.
 */
public final class DialogCustomBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonOk2;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final TextView dialogMessage;

  /**
   * The parameter order matches the lookup order in bind, which is also the alphabetical order of
   * the field names.
   */
  private DialogCustomBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull RelativeLayout buttonContainer, @NonNull Button buttonOk, @NonNull Button buttonOk2,
      @NonNull TextView dialogHeader, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonContainer = buttonContainer;
    this.buttonOk = buttonOk;
    this.buttonOk2 = buttonOk2;
    this.dialogHeader = dialogHeader;
    this.dialogMessage = dialogMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root directly; it is added to the parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run button_cancel, button_container, button_ok, button_ok2, dialog_header,
      // dialog_message. For example, if both button_ok and dialog_message are absent, the
      // exception names button_ok.
      id = R.id.button_cancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_ok2;
      Button buttonOk2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk2 == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      TextView dialogHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The root cast to LinearLayout must succeed; a layout whose root is another type throws
      // ClassCastException here.
      return new DialogCustomBinding((LinearLayout) rootView, buttonCancel, buttonContainer,
          buttonOk, buttonOk2, dialogHeader, dialogMessage);
    }
    // The label break skips the return above, so this throw runs only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
