/*
 * Binds the card_deep_link card, a ConstraintLayout holding a close icon and a text view, so the
 * card is reached through two fields. bind needs both children and throws naming the first one
 * missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class CardDeepLinkBinding {
    public final ImageView closeDeeplinkCard;
    private final ConstraintLayout rootView;
    public final TextView tvDeeplink;

    private CardDeepLinkBinding(ConstraintLayout rootView, ImageView closeDeeplinkCard, TextView tvDeeplink) {
        this.rootView = rootView;
        this.closeDeeplinkCard = closeDeeplinkCard;
        this.tvDeeplink = tvDeeplink;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public static CardDeepLinkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardDeepLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; adding to it is left to the attachToParent
        // check, so a caller can attach the card later.
        View root = inflater.inflate(R.layout.card_deep_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardDeepLinkBinding bind(View rootView) {
        // Starting id at close_deeplink_card makes the message name that view when the first
        // lookup fails.
        int id = R.id.close_deeplink_card;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_deeplink_card);
        if (imageView != null) {
            id = R.id.tv_deeplink;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_deeplink);
            if (textView != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new CardDeepLinkBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
