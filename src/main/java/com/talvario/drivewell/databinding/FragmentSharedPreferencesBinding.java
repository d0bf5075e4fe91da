/*
 * Holds typed references to the three required views of the shared-preferences screen layout: a
 * ListView, a header TextView and a LinearLayout, under a LinearLayout root. Both inflate methods
 * end in bind, which finds each view by id in turn and throws at the first one that is absent, so
 * a built instance has every field set.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentSharedPreferencesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView sharedPreferencesList;

  @NonNull
  public final TextView sharedPreferencesListHeader;

  @NonNull
  public final LinearLayout sharedPreferencesListLayout;

  private FragmentSharedPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView sharedPreferencesList, @NonNull TextView sharedPreferencesListHeader,
      @NonNull LinearLayout sharedPreferencesListLayout) {
    this.rootView = rootView;
    this.sharedPreferencesList = sharedPreferencesList;
    this.sharedPreferencesListHeader = sharedPreferencesListHeader;
    this.sharedPreferencesListLayout = sharedPreferencesListLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching happens below only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shared_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id then holds that view's id for the exception after the
    // block.
    missingId: {
      id = R.id.shared_preferences_list;
      ListView sharedPreferencesList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPreferencesList == null) {
        break missingId;
      }

      id = R.id.shared_preferences_list_header;
      TextView sharedPreferencesListHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPreferencesListHeader == null) {
        break missingId;
      }

      id = R.id.shared_preferences_list_layout;
      LinearLayout sharedPreferencesListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharedPreferencesListLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; a different top
      // view class throws ClassCastException here.
      return new FragmentSharedPreferencesBinding((LinearLayout) rootView, sharedPreferencesList,
          sharedPreferencesListHeader, sharedPreferencesListLayout);
    }
    // Builds the full package:type/entry name, e.g. one ending in
    // :id/shared_preferences_list_header, for the message thrown on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
