/*
 * Collects the views of the field_contract_number layout into final fields: a divider, an
 * EditText, an icon and a lower line. The RelativeLayout root is also exposed as contractLayout.
 * bind checks the children in the order contract_divider, contract_edit_text, contract_icon,
 * registerTokenBelowLine and throws naming the first one missing. The inflate overloads only
 * inflate the layout and call bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FieldContractNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View contractDivider;

  @NonNull
  public final EditText contractEditText;

  @NonNull
  public final ImageView contractIcon;

  /**
   * Refers to rootView itself, so both fields always hold one object.
   */
  @NonNull
  public final RelativeLayout contractLayout;

  @NonNull
  public final View registerTokenBelowLine;

  private FieldContractNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull View contractDivider, @NonNull EditText contractEditText,
      @NonNull ImageView contractIcon, @NonNull RelativeLayout contractLayout,
      @NonNull View registerTokenBelowLine) {
    this.rootView = rootView;
    this.contractDivider = contractDivider;
    this.contractEditText = contractEditText;
    this.contractIcon = contractIcon;
    this.contractLayout = contractLayout;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldContractNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldContractNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the call returns the inflated root; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.field_contract_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldContractNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contract_divider;
      View contractDivider = ViewBindings.findChildViewById(rootView, id);
      if (contractDivider == null) {
        break missingId;
      }

      id = R.id.contract_edit_text;
      EditText contractEditText = ViewBindings.findChildViewById(rootView, id);
      if (contractEditText == null) {
        break missingId;
      }

      id = R.id.contract_icon;
      ImageView contractIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractIcon == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup. It runs after the first three children are found,
      // so a non-RelativeLayout root that has those children throws ClassCastException here.
      RelativeLayout contractLayout = (RelativeLayout) rootView;

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldContractNumberBinding((RelativeLayout) rootView, contractDivider,
          contractEditText, contractIcon, contractLayout, registerTokenBelowLine);
    }
    // For example, with a layout lacking contract_icon, the break happens after id was set to
    // R.id.contract_icon, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
