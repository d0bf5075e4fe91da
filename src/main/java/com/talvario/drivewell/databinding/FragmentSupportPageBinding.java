/*
 * Binds fragment_support_page, a RelativeLayout whose root also fills the contactUsEmailLayout
 * field, plus one DwWebView header. Both inflate overloads inflate the layout and reach bind. bind
 * makes only one lookup, so the missing-id exception can only name supportPageHeader.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class FragmentSupportPageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contactUsEmailLayout;

  @NonNull
  public final DwWebView supportPageHeader;

  private FragmentSupportPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contactUsEmailLayout, @NonNull DwWebView supportPageHeader) {
    this.rootView = rootView;
    this.contactUsEmailLayout = contactUsEmailLayout;
    this.supportPageHeader = supportPageHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_page, parent, false);
    if (attachToParent) {
      // Attaches manually because the inflate call above passes false; a true attachToParent
      // therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportPageBinding bind(@NonNull View rootView) {
    // The root layout doubles as the contact-us email layout.
    RelativeLayout _rootView = (RelativeLayout) rootView;

    int id;
    // The root was already cast before this block, so a root that is not a RelativeLayout fails
    // with ClassCastException even when the header exists.
    missingId: {
      id = R.id.supportPageHeader;
      DwWebView supportPageHeader = (DwWebView) ViewBindings.findChildViewById(rootView, id);
      if (supportPageHeader == null) {
        break missingId;
      }

      // The same object goes in twice, so rootView and contactUsEmailLayout refer to one view, and
      // changes through either field affect both.
      return new FragmentSupportPageBinding((RelativeLayout) rootView, _rootView, supportPageHeader
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
