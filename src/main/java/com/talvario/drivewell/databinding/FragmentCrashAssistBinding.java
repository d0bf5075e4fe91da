/*
 * Gives typed access to the crash assist layout: a NestedScrollView root holding two LinearLayouts
 * and a ListView. inflate creates the tree and hands its root to bind. bind finds the card, the
 * tab and the list in that order, and throws with the resource name of the first one absent.
 * Otherwise it wraps the root and the three children in a new holder.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentCrashAssistBinding {
  private final NestedScrollView rootView;

  public final LinearLayout crashAssistCard;

  public final LinearLayout crashAssistTab;

  /**
   * Exposed as the bare ListView; bind does not attach an adapter or any content to it.
   */
  public final ListView list;

  private FragmentCrashAssistBinding(NestedScrollView rootView,
      LinearLayout crashAssistCard, LinearLayout crashAssistTab,
      ListView list) {
    this.rootView = rootView;
    this.crashAssistCard = crashAssistCard;
    this.crashAssistTab = crashAssistTab;
    this.list = list;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentCrashAssistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because addView is called on it when
   * attaching.
   */
  public static FragmentCrashAssistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crash_assist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCrashAssistBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.crash_assist_card;
      LinearLayout crashAssistCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (crashAssistCard == null) {
        break missingId;
      }

      id = R.id.crash_assist_tab;
      LinearLayout crashAssistTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (crashAssistTab == null) {
        break missingId;
      }

      // With card and tab found but no list, id is R.id.list when the block is left, and the
      // message names it.
      id = R.id.list;
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // A root of any type other than NestedScrollView throws ClassCastException here, after all
      // three lookups succeeded.
      return new FragmentCrashAssistBinding((NestedScrollView) rootView, crashAssistCard,
          crashAssistTab, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
