/*
 * Wraps the section_footer layout, whose RelativeLayout root holds one required TextView. The
 * inflate overloads build the tree and call bind, which checks for that text view and throws if it
 * is absent. Both public fields are therefore set whenever an instance exists.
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

public final class SectionFooterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout registerEmailLayout;

  @NonNull
  public final TextView tvSectionFooter;

  private SectionFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout registerEmailLayout, @NonNull TextView tvSectionFooter) {
    this.rootView = rootView;
    this.registerEmailLayout = registerEmailLayout;
    this.tvSectionFooter = tvSectionFooter;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_footer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since the view is added here
      // rather than by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // registerEmailLayout is the root itself, cast rather than looked up, so it can never be the
      // missing view and is the same object getRoot returns.
      RelativeLayout registerEmailLayout = (RelativeLayout) rootView;

      // This is the only lookup, so this is the only id the error message below can ever name.
      id = R.id.tvSectionFooter;
      TextView tvSectionFooter = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSectionFooter);
      if (tvSectionFooter == null) {
        break missingId;
      }

      return new SectionFooterBinding((RelativeLayout) rootView, registerEmailLayout,
          tvSectionFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
