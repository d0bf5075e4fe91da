/*
 * Binds the fragment_dark layout, rooted in a RelativeLayout, to two buttons and a text view. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds the children by their
 * camel-case IDs and throws, naming the first one missing. getRoot returns the root for display.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDarkBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button darkEmailUs;

  @NonNull
  public final Button darkSignOut;

  @NonNull
  public final TextView termsLink;

  private FragmentDarkBinding(@NonNull RelativeLayout rootView, @NonNull Button darkEmailUs,
      @NonNull Button darkSignOut, @NonNull TextView termsLink) {
    this.rootView = rootView;
    this.darkEmailUs = darkEmailUs;
    this.darkSignOut = darkSignOut;
    this.termsLink = termsLink;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. The conditional addView attaches, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, fails with its resource name.
    int id;
    // Looks up darkEmailUs, darkSignOut, then termsLink. A null result breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.darkEmailUs;
      Button darkEmailUs = ViewBindings.findChildViewById(rootView, id);
      if (darkEmailUs == null) {
        break missingId;
      }

      id = R.id.darkSignOut;
      Button darkSignOut = ViewBindings.findChildViewById(rootView, id);
      if (darkSignOut == null) {
        break missingId;
      }

      id = R.id.termsLink;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout, or the cast throws a ClassCastException.
      return new FragmentDarkBinding((RelativeLayout) rootView, darkEmailUs, darkSignOut,
          termsLink);
    }
    // If darkSignOut is absent, id holds it here, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
