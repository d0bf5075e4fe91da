/*
 * Exposes the dashboard_tickets layout: a RelativeLayout root holding a ticketNumbersLayout
 * container and six TextViews named tickets1 through tickets100000 in powers of ten. bind resolves
 * the container first and then the six text views one after another. It throws a
 * NullPointerException naming the first missing resource. inflate only creates the tree and
 * delegates to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * Each field is final and set once in the private constructor, so a binding keeps pointing at the
 * views it found at bind time.
 */
public final class DashboardTicketsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ticketNumbersLayout;

  @NonNull
  public final TextView tickets1;

  @NonNull
  public final TextView tickets10;

  @NonNull
  public final TextView tickets100;

  @NonNull
  public final TextView tickets1000;

  @NonNull
  public final TextView tickets10000;

  @NonNull
  public final TextView tickets100000;

  private DashboardTicketsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ticketNumbersLayout, @NonNull TextView tickets1,
      @NonNull TextView tickets10, @NonNull TextView tickets100, @NonNull TextView tickets1000,
      @NonNull TextView tickets10000, @NonNull TextView tickets100000) {
    this.rootView = rootView;
    this.ticketNumbersLayout = ticketNumbersLayout;
    this.tickets1 = tickets1;
    this.tickets10 = tickets10;
    this.tickets100 = tickets100;
    this.tickets1000 = tickets1000;
    this.tickets10000 = tickets10000;
    this.tickets100000 = tickets100000;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): the returned root has no parent and no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added by the explicit addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up first, so if ticketNumbersLayout is missing, the error names it
      // even when some text views are also absent.
      id = R.id.ticketNumbersLayout;
      LinearLayout ticketNumbersLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketNumbersLayout == null) {
        break missingId;
      }

      id = R.id.tickets1;
      TextView tickets1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tickets1 == null) {
        break missingId;
      }

      id = R.id.tickets10;
      TextView tickets10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tickets10 == null) {
        break missingId;
      }

      id = R.id.tickets100;
      TextView tickets100 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tickets100 == null) {
        break missingId;
      }

      id = R.id.tickets1000;
      TextView tickets1000 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tickets1000 == null) {
        break missingId;
      }

      id = R.id.tickets10000;
      TextView tickets10000 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tickets10000 == null) {
        break missingId;
      }

      id = R.id.tickets100000;
      TextView tickets100000 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tickets100000 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, since getRoot is typed to return that class; any other
      // root type throws ClassCastException here.
      return new DashboardTicketsBinding((RelativeLayout) rootView, ticketNumbersLayout, tickets1,
          tickets10, tickets100, tickets1000, tickets10000, tickets100000);
    }
    // id still holds the last id assigned before the break, which is the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
