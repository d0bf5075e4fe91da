/*
 * Binds the fragment_crash_scene_tips layout, rooted in a LinearLayout, to a RecyclerView, a done
 * Button and a title TextView. The inflate overloads produce the root and call bind. bind finds
 * the three children by ID and throws if one is absent. The binding only looks the views up; no
 * adapter or layout manager is set on the RecyclerView here.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentCrashSceneTipsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view under crash_scene_tips_item; it must be a RecyclerView, or the lookup in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final RecyclerView crashSceneTipsItem;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView title;

  private FragmentCrashSceneTipsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView crashSceneTipsItem, @NonNull Button doneButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.crashSceneTipsItem = crashSceneTipsItem;
    this.doneButton = doneButton;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashSceneTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashSceneTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent passed as false, a given parent only shapes layout parameters. The
    // conditional addView attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crash_scene_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashSceneTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, fails with its resource name.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the absent view for the
    // message below.
    missingId: {
      id = R.id.crash_scene_tips_item;
      RecyclerView crashSceneTipsItem = ViewBindings.findChildViewById(rootView, id);
      if (crashSceneTipsItem == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown.
      return new FragmentCrashSceneTipsBinding((LinearLayout) rootView, crashSceneTipsItem,
          doneButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
