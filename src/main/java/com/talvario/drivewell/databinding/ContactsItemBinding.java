/*
 * Binds the contacts_item layout, a LinearLayout row holding a CheckBox and two TextViews. Either
 * inflate overload produces the row and passes it to bind. bind resolves the three children by ID
 * in a fixed order and then builds the holder. If a child is missing, a NullPointerException
 * naming it ends the process.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

/**
 * Holds final references into one inflated row; another row needs its own bind call on that row's
 * root.
 */
public final class ContactsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox contactCheckbox;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactName;

  private ContactsItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox contactCheckbox,
      @NonNull TextView contactEmail, @NonNull TextView contactName) {
    this.rootView = rootView;
    this.contactCheckbox = contactCheckbox;
    this.contactEmail = contactEmail;
    this.contactName = contactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies LayoutParams for the row even though attachToRoot stays
    // false.
    View root = inflater.inflate(R.layout.contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run checkbox, email, name. If several are absent, the message names the first in
      // that order, for example contact_checkbox when all three are missing.
      id = R.id.contact_checkbox;
      CheckBox contactCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.contact_checkbox);
      if (contactCheckbox == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_email);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_name);
      if (contactName == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast to succeed.
      return new ContactsItemBinding((LinearLayout) rootView, contactCheckbox, contactEmail,
          contactName);
    }
    // id still holds the value set just before the failed lookup, so this names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
