/*
 * Binds the discount_info_card layout: an androidx CardView root with body and title TextViews.
 * The inflate overloads pass the inflated view to bind, which requires both children and throws
 * with the missing id otherwise. Both getRoot methods return the stored card.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DiscountInfoCardBinding {
    private final CardView rootView;
    public final TextView body;
    public final TextView title;

    private DiscountInfoCardBinding(CardView rootView, TextView body, TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.title = title;
    }

    public static DiscountInfoCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscountInfoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, then added to parent only when attachToParent is true, so that
        // case needs a non-null parent.
        View root = inflater.inflate(R.layout.discount_info_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscountInfoCardBinding bind(View rootView) {
        // body is checked before title, so when both are missing the exception names body.
        int id = R.id.body;
        TextView body = (TextView) ViewBindings.findChildViewById(rootView, R.id.body);
        if (body != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title != null) {
                // The root must be a CardView, or the cast throws ClassCastException.
                return new DiscountInfoCardBinding((CardView) rootView, body, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return getRoot_2();
    }

    public CardView getRoot_2() {
        return this.rootView;
    }
}
