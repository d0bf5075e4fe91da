/*
 * Binds one row of the standings_item layout: a LinearLayout root with an ImageView and two
 * TextViews. The inflate overloads create the row and call bind. bind finds standingBar,
 * standingRank and standingTitle in that order and stops at the first absent one, reporting its
 * resource name. Every field of a returned instance is non-null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class StandingsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView standingBar;

  @NonNull
  public final TextView standingRank;

  @NonNull
  public final TextView standingTitle;

  private StandingsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView standingBar,
      @NonNull TextView standingRank, @NonNull TextView standingTitle) {
    this.rootView = rootView;
    this.standingBar = standingBar;
    this.standingRank = standingRank;
    this.standingTitle = standingTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; whether the row is added is decided by attachToParent,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.standings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.standingBar;
      // standingBar must be an ImageView; a view of another class with this id fails the cast with
      // ClassCastException rather than reaching the missing-view path.
      ImageView standingBar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.standingBar);
      if (standingBar == null) {
        break missingId;
      }

      id = R.id.standingRank;
      TextView standingRank = (TextView) ViewBindings.findChildViewById(rootView, R.id.standingRank);
      if (standingRank == null) {
        break missingId;
      }

      id = R.id.standingTitle;
      TextView standingTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.standingTitle);
      if (standingTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the root must be a
      // LinearLayout for the cast to pass.
      return new StandingsItemBinding((LinearLayout) rootView, standingBar, standingRank,
          standingTitle);
    }
    // Runs only after a break, with id still set to the lookup that failed, such as
    // R.id.standingTitle when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
