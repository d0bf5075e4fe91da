/*
 * Binds the layout shown after a crash-detected prompt is answered no: an icon, two text views and
 * a button inside a ScrollView root. inflate builds the layout and passes the root to bind. bind
 * resolves the four children in a fixed order and either returns a holder with all of them or
 * throws, naming the first id not found. The holder's fields are final, so each inflated tree gets
 * its own instance.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentCrashDetectedResponseNoBinding {
  private final ScrollView rootView;

  public final ImageView crashNoIcon;

  public final TextView crashNoOne;

  public final TextView crashNoTwo;

  public final Button gotItButton;

  private FragmentCrashDetectedResponseNoBinding(ScrollView rootView,
      ImageView crashNoIcon, TextView crashNoOne, TextView crashNoTwo,
      Button gotItButton) {
    this.rootView = rootView;
    this.crashNoIcon = crashNoIcon;
    this.crashNoOne = crashNoOne;
    this.crashNoTwo = crashNoTwo;
    this.gotItButton = gotItButton;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentCrashDetectedResponseNoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCrashDetectedResponseNoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; adding it to parent
    // happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_crash_detected_response_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCrashDetectedResponseNoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.crash_no_icon;
      // A view under this id that is not an ImageView fails this cast with ClassCastException, not
      // the missing-view exception.
      ImageView crashNoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crashNoIcon == null) {
        break missingId;
      }

      id = R.id.crash_no_one;
      TextView crashNoOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crashNoOne == null) {
        break missingId;
      }

      id = R.id.crash_no_two;
      TextView crashNoTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crashNoTwo == null) {
        break missingId;
      }

      // Last required child; if only it is absent, id is R.id.got_it_button when the block is left
      // and the message names it.
      id = R.id.got_it_button;
      Button gotItButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      // The root cast runs only after all four children were found, so a non-ScrollView root fails
      // at this point.
      return new FragmentCrashDetectedResponseNoBinding((ScrollView) rootView, crashNoIcon,
          crashNoOne, crashNoTwo, gotItButton);
    }
    // Reached only by a break, with id holding the child whose lookup returned null, turned into
    // its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
