/*
 * Wraps the quadrant_tickets layout, a LinearLayout root with four TextView children, and exposes
 * the root a second time as dashboardTicketsLayout. bind casts the root before any lookup, then
 * resolves the four TextViews by id and throws a NullPointerException naming the first missing
 * one.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class QuadrantTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since both come from casting the view passed to bind.
   */
  @NonNull
  public final LinearLayout dashboardTicketsLayout;

  @NonNull
  public final TextView ticketsBotTextGray1;

  @NonNull
  public final TextView ticketsBotTextGray2;

  @NonNull
  public final TextView ticketsTitle;

  @NonNull
  public final TextView ticketsTopTextTeal;

  private QuadrantTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardTicketsLayout, @NonNull TextView ticketsBotTextGray1,
      @NonNull TextView ticketsBotTextGray2, @NonNull TextView ticketsTitle,
      @NonNull TextView ticketsTopTextTeal) {
    this.rootView = rootView;
    this.dashboardTicketsLayout = dashboardTicketsLayout;
    this.ticketsBotTextGray1 = ticketsBotTextGray1;
    this.ticketsBotTextGray2 = ticketsBotTextGray2;
    this.ticketsTitle = ticketsTitle;
    this.ticketsTopTextTeal = ticketsTopTextTeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadrantTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadrantTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from parent, while the actual
    // addView is left to the branch below.
    View root = inflater.inflate(R.layout.quadrant_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuadrantTicketsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    LinearLayout dashboardTicketsLayout = (LinearLayout) rootView;

    int id;
    // Unlike in the other bindings here, the cast above runs before this block, so a root that is
    // not a LinearLayout throws ClassCastException before any child is searched.
    missingId: {
      // Field ticketsBotTextGray1 maps to id tickets_bot_text_gray_1, so an error message shows
      // the underscore form.
      id = R.id.tickets_bot_text_gray_1;
      TextView ticketsBotTextGray1 = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBotTextGray1 == null) {
        break missingId;
      }

      id = R.id.tickets_bot_text_gray_2;
      TextView ticketsBotTextGray2 = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBotTextGray2 == null) {
        break missingId;
      }

      id = R.id.ticketsTitle;
      TextView ticketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitle == null) {
        break missingId;
      }

      id = R.id.tickets_top_text_teal;
      TextView ticketsTopTextTeal = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTopTextTeal == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the binding then holds four distinct children
      // plus the root twice.
      return new QuadrantTicketsBinding((LinearLayout) rootView, dashboardTicketsLayout,
          ticketsBotTextGray1, ticketsBotTextGray2, ticketsTitle, ticketsTopTextTeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing ticketsTitle produces a message ending in id/ticketsTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
