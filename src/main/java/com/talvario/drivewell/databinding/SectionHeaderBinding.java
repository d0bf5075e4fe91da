/*
 * Wraps the section_header layout: a RelativeLayout root and the single TextView it must contain.
 * The inflate overloads create the tree and pass it to bind. bind fails with the text view's
 * resource name if that view is absent, and otherwise returns an instance whose fields are all
 * non-null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SectionHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout sectionHeaderLayout;

  @NonNull
  public final TextView tvSectionHeader;

  private SectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sectionHeaderLayout, @NonNull TextView tvSectionHeader) {
    this.rootView = rootView;
    this.sectionHeaderLayout = sectionHeaderLayout;
    this.tvSectionHeader = tvSectionHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens just below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // sectionHeaderLayout and the root are one object, taken by cast without a lookup, so a
      // non-RelativeLayout root raises ClassCastException here before any child is checked.
      RelativeLayout sectionHeaderLayout = (RelativeLayout) rootView;

      id = R.id.tvSectionHeader;
      // Searches the views below the root for the id; a null result sends control past the return
      // to the throw.
      TextView tvSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSectionHeader);
      if (tvSectionHeader == null) {
        break missingId;
      }

      return new SectionHeaderBinding((RelativeLayout) rootView, sectionHeaderLayout,
          tvSectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
