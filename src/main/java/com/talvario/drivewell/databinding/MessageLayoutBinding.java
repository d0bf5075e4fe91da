/*
 * Holds typed references to the root RelativeLayout of message_layout and its two required
 * children, a DwWebView and a LinearLayout. inflate creates the view tree and hands it to bind.
 * bind either returns a fully populated object or throws, so both public fields are non-null on
 * any instance.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class MessageLayoutBinding {
    public final DwWebView dashMessageWebview;
    private final RelativeLayout rootView;
    public final LinearLayout weeklyCardContainer;

    private MessageLayoutBinding(RelativeLayout rootView, DwWebView dashMessageWebview, LinearLayout weeklyCardContainer) {
        this.rootView = rootView;
        this.dashMessageWebview = dashMessageWebview;
        this.weeklyCardContainer = weeklyCardContainer;
    }

    public static MessageLayoutBinding bind(View view) {
        // The web view is looked up first, then the container, and missingId is updated before
        // each lookup. The thrown message therefore reports the first absent child, which is
        // dash_message_webview when neither exists.
        int missingId = R.id.dash_message_webview;
        DwWebView dwWebView = (DwWebView) ViewBindings.findChildViewById(view, R.id.dash_message_webview);
        if (dwWebView != null) {
            missingId = R.id.weekly_card_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.weekly_card_container);
            if (linearLayout != null) {
                return new MessageLayoutBinding((RelativeLayout) view, dwWebView, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes a null parent, so no parent layout parameters are applied and nothing is attached.
     */
    public static MessageLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MessageLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflated = layoutInflater.inflate(R.layout.message_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
