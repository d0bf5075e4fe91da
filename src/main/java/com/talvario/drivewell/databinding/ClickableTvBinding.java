/*
 * Wraps the clickable_tv layout, whose RelativeLayout root holds one TextView that bind finds by
 * ID. Both inflate overloads only produce the root view and forward it to bind.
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
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class ClickableTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvClickable;

  private ClickableTvBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvClickable) {
    this.rootView = rootView;
    this.tvClickable = tvClickable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickableTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickableTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clickable_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickableTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvClickable;
      // findChildViewById searches the root's children and their descendants, so the root itself
      // is never matched, even if it carried this ID.
      TextView tvClickable = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvClickable);
      if (tvClickable == null) {
        break missingId;
      }

      return new ClickableTvBinding((RelativeLayout) rootView, tvClickable);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
