/*
 * Wraps the quadrant_streak layout, a LinearLayout root with several TextViews, an ImageView and a
 * RelativeLayout below it, and exposes the root a second time as undistractionsLayout. bind
 * resolves the seven children in field order, with the root cast placed among them, and throws a
 * NullPointerException naming the first id it cannot find. inflate only produces a root and defers
 * to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class QuadrantStreakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView streakBar;

  @NonNull
  public final TextView streakBottom;

  /**
   * Holds the view whose resource id is streak_content; the field name is not the id, so searches
   * in layout files should use the underscore form.
   */
  @NonNull
  public final TextView streakContent;

  @NonNull
  public final RelativeLayout streakLayout;

  /**
   * Likewise bound to id streak_subtitle.
   */
  @NonNull
  public final TextView streakSubtitle;

  @NonNull
  public final TextView streakTop;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout undistractionsLayout;

  @NonNull
  public final TextView undistractionsTitle;

  private QuadrantStreakBinding(@NonNull LinearLayout rootView, @NonNull ImageView streakBar,
      @NonNull TextView streakBottom, @NonNull TextView streakContent,
      @NonNull RelativeLayout streakLayout, @NonNull TextView streakSubtitle,
      @NonNull TextView streakTop, @NonNull LinearLayout undistractionsLayout,
      @NonNull TextView undistractionsTitle) {
    this.rootView = rootView;
    this.streakBar = streakBar;
    this.streakBottom = streakBottom;
    this.streakContent = streakContent;
    this.streakLayout = streakLayout;
    this.streakSubtitle = streakSubtitle;
    this.streakTop = streakTop;
    this.undistractionsLayout = undistractionsLayout;
    this.undistractionsTitle = undistractionsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadrantStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadrantStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.quadrant_streak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuadrantStreakBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.streakBar;
      ImageView streakBar = ViewBindings.findChildViewById(rootView, id);
      if (streakBar == null) {
        break missingId;
      }

      id = R.id.streakBottom;
      TextView streakBottom = ViewBindings.findChildViewById(rootView, id);
      if (streakBottom == null) {
        break missingId;
      }

      // The id differs in form from the field, streak_content here and streakContent on the
      // binding, so a failure names streak_content.
      id = R.id.streak_content;
      TextView streakContent = ViewBindings.findChildViewById(rootView, id);
      if (streakContent == null) {
        break missingId;
      }

      id = R.id.streakLayout;
      RelativeLayout streakLayout = ViewBindings.findChildViewById(rootView, id);
      if (streakLayout == null) {
        break missingId;
      }

      id = R.id.streak_subtitle;
      TextView streakSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (streakSubtitle == null) {
        break missingId;
      }

      id = R.id.streakTop;
      TextView streakTop = ViewBindings.findChildViewById(rootView, id);
      if (streakTop == null) {
        break missingId;
      }

      // Placed between lookups but touches no id: id still holds streakTop's value, which is
      // harmless because the next step reassigns it before any break.
      LinearLayout undistractionsLayout = (LinearLayout) rootView;

      id = R.id.undistractionsTitle;
      // undistractionsTitle is looked up after the cast, so a root of the wrong type throws
      // ClassCastException before this view's absence could be reported.
      TextView undistractionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (undistractionsTitle == null) {
        break missingId;
      }

      return new QuadrantStreakBinding((LinearLayout) rootView, streakBar, streakBottom,
          streakContent, streakLayout, streakSubtitle, streakTop, undistractionsLayout,
          undistractionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the order above is named; supplying it may reveal the next
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
