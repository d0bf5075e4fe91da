/*
 * Binds the personal_insights_layout tree, a title, a web view and an overlay under a FrameLayout
 * root, to final fields. inflate builds the tree from the layout resource and passes its root to
 * bind, which finds the three required children by ID or throws, naming the first one missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class PersonalInsightsLayoutBinding {
    public final TextView cardTitle;
    public final DwWebView chartWebview;
    private final FrameLayout rootView;
    /**
     * Typed as plain View, so any view class with this ID binds without a cast.
     */
    public final View transparentOverlay;

    private PersonalInsightsLayoutBinding(FrameLayout rootView, TextView cardTitle, DwWebView chartWebview, View transparentOverlay) {
        this.rootView = rootView;
        this.cardTitle = cardTitle;
        this.chartWebview = chartWebview;
        this.transparentOverlay = transparentOverlay;
    }

    public static PersonalInsightsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the layout's own root reaches bind; parent, when given, only sets
     * the LayoutParams type. A true attachToParent with a null parent throws NullPointerException
     * at addView.
     */
    public static PersonalInsightsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.personal_insights_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PersonalInsightsLayoutBinding bind(View rootView) {
        // id holds the ID being searched, so the exception below names the first child that was
        // not found.
        int id = R.id.card_title;
        TextView cardTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.card_title);
        if (cardTitle != null) {
            id = R.id.chart_webview;
            DwWebView chartWebview = (DwWebView) ViewBindings.findChildViewById(rootView, R.id.chart_webview);
            if (chartWebview != null) {
                id = R.id.transparent_overlay;
                // No cast here, so this lookup can fail only by returning null, unlike the two
                // above, which also throw ClassCastException for a view of the wrong class.
                View transparentOverlay = ViewBindings.findChildViewById(rootView, R.id.transparent_overlay);
                if (transparentOverlay != null) {
                    // The root cast comes last; a root that is not a FrameLayout throws
                    // ClassCastException only after all children are found.
                    return new PersonalInsightsLayoutBinding((FrameLayout) rootView, cardTitle, chartWebview, transparentOverlay);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
