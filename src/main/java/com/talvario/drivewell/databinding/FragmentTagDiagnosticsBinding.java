/*
 * Binds fragment_tag_diagnostics, a RelativeLayout root that is exposed both through getRoot and
 * as driveListLayout. The root holds a ListView, a ProgressBar and a LinearLayout with id
 * tagListNoTagsFoundLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks the three child ids in order and throws naming the first one missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentTagDiagnosticsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set to the root view itself in bind, not looked up by id, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout driveListLayout;

  @NonNull
  public final ListView tagList;

  @NonNull
  public final ProgressBar tagListLoading;

  @NonNull
  public final LinearLayout tagListNoTagsFoundLayout;

  private FragmentTagDiagnosticsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout driveListLayout, @NonNull ListView tagList,
      @NonNull ProgressBar tagListLoading, @NonNull LinearLayout tagListNoTagsFoundLayout) {
    this.rootView = rootView;
    this.driveListLayout = driveListLayout;
    this.tagList = tagList;
    this.tagListLoading = tagListLoading;
    this.tagListNoTagsFoundLayout = tagListNoTagsFoundLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view stays the layout root. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tag_diagnostics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagDiagnosticsBinding bind(@NonNull View rootView) {
    // The root layout doubles as the drive list layout.
    RelativeLayout _rootView = (RelativeLayout) rootView;

    int id;
    // The lookup order tagList, tagListLoading, tagListNoTagsFoundLayout decides which id the
    // message names when several are missing.
    missingId: {
      id = R.id.tagList;
      ListView tagList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tagListLoading;
      ProgressBar tagListLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (tagListLoading == null) {
        break missingId;
      }

      id = R.id.tagListNoTagsFoundLayout;
      LinearLayout tagListNoTagsFoundLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagListNoTagsFoundLayout == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once, already cast as _rootView, as
      // driveListLayout.
      return new FragmentTagDiagnosticsBinding((RelativeLayout) rootView, _rootView, tagList,
          tagListLoading, tagListNoTagsFoundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
