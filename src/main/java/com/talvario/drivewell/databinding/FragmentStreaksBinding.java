/*
 * Binds the fragment_streaks layout to typed fields: a FrameLayout root holding a progress bar, a
 * RecyclerView and a TextView with id txt_empty. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass a root they already inflated straight
 * to bind. bind resolves every child by id. It either returns a binding with all references set or
 * throws an exception naming the first id it could not find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

public final class FragmentStreaksBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView streaksList;

  @NonNull
  public final TextView txtEmpty;

  private FragmentStreaksBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull RecyclerView streaksList,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.streaksList = streaksList;
    this.txtEmpty = txtEmpty;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreaksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the returned view the layout's own root, which is what bind expects, so
    // attaching is done by hand afterwards. Because of this, attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_streaks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreaksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.streaks_list;
      RecyclerView streaksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (streaksList == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new FragmentStreaksBinding((FrameLayout) rootView, loadingProgressBar, streaksList,
          txtEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
