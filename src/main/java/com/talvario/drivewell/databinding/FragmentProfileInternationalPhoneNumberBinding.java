/*
 * Binds one profile row that edits an international phone number. It uses a RelativeLayout root
 * with a header, an add-info text and the app's InputPhoneNumberView. bind looks up the three
 * children by ID and takes the row itself from the root, then builds the binding; a missing child
 * stops it with an exception naming that ID. getRoot and profileRow return the same
 * RelativeLayout.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.input_phone_number.InputPhoneNumberView;

public final class FragmentProfileInternationalPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView profileAddInfo;

  /**
   * The root itself; the top element carries the profileRow ID, so bind assigns it by cast rather
   * than by search.
   */
  @NonNull
  public final RelativeLayout profileRow;

  @NonNull
  public final TextView profileRowHeader;

  @NonNull
  public final InputPhoneNumberView viewInputPhone;

  private FragmentProfileInternationalPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView profileAddInfo, @NonNull RelativeLayout profileRow,
      @NonNull TextView profileRowHeader, @NonNull InputPhoneNumberView viewInputPhone) {
    this.rootView = rootView;
    this.profileAddInfo = profileAddInfo;
    this.profileRow = profileRow;
    this.profileRowHeader = profileRowHeader;
    this.viewInputPhone = viewInputPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInternationalPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent without attaching, so the row is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInternationalPhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if given, only supplies layout params. A true
    // attachToParent needs a non-null parent, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_profile_international_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInternationalPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every search, so on a break it names the view that was not found.
      id = R.id.profileAddInfo;
      TextView profileAddInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileAddInfo == null) {
        break missingId;
      }

      // Placed between two lookups but leaves id unchanged, so it can never be the name in the
      // missing-view message; a non-RelativeLayout root throws ClassCastException here instead.
      RelativeLayout profileRow = (RelativeLayout) rootView;

      id = R.id.profileRowHeader;
      TextView profileRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileRowHeader == null) {
        break missingId;
      }

      id = R.id.view_input_phone;
      // Must resolve to the custom InputPhoneNumberView type; a view of another class under this
      // ID throws ClassCastException on assignment.
      InputPhoneNumberView viewInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPhone == null) {
        break missingId;
      }

      return new FragmentProfileInternationalPhoneNumberBinding((RelativeLayout) rootView,
          profileAddInfo, profileRow, profileRowHeader, viewInputPhone);
    }
    // id holds profileAddInfo, profileRowHeader or view_input_phone, whichever lookup came back
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
