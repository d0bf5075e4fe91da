/*
 * Binds the three required children of the personal_insights_item layout, a button, a title and a
 * web view, to final fields under a LinearLayout root. inflate builds the tree and passes its root
 * to bind, which either builds the binding or throws, naming the first ID it could not find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class PersonalInsightsItemBinding {
    public final Button chartInfobutton;
    public final TextView chartTitle;
    public final DwWebView chartWebview;
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only caller, and it passes only non-null views.
     */
    private PersonalInsightsItemBinding(LinearLayout rootView, Button chartInfobutton, TextView chartTitle, DwWebView chartWebview) {
        this.rootView = rootView;
        this.chartInfobutton = chartInfobutton;
        this.chartTitle = chartTitle;
        this.chartWebview = chartWebview;
    }

    public static PersonalInsightsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PersonalInsightsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root stays the layout's own root; parent only decides which
        // LayoutParams type LayoutInflater builds.
        View root = inflater.inflate(R.layout.personal_insights_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the button, then the title, then the web view. The first null result from findChildViewById
     * decides which ID the exception names.
     */
    public static PersonalInsightsItemBinding bind(View rootView) {
        // id is updated before each lookup, so a failure reports the ID that was being searched.
        int id = R.id.chart_infobutton;
        Button chartInfobutton = (Button) ViewBindings.findChildViewById(rootView, R.id.chart_infobutton);
        if (chartInfobutton != null) {
            id = R.id.chart_title;
            TextView chartTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_title);
            if (chartTitle != null) {
                id = R.id.chart_webview;
                DwWebView chartWebview = (DwWebView) ViewBindings.findChildViewById(rootView, R.id.chart_webview);
                if (chartWebview != null) {
                    // The root cast runs only after all three children are found; a root that is
                    // not a LinearLayout throws ClassCastException here.
                    return new PersonalInsightsItemBinding((LinearLayout) rootView, chartInfobutton, chartTitle, chartWebview);
                }
            }
        }
        // For example, if only chart_webview is missing, the first two checks pass, id holds
        // R.id.chart_webview, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
