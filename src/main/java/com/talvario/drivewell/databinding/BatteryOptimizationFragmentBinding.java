/*
 * Binds the battery_optimization_fragment screen: a spacing bar, content and step texts, a title,
 * an icon, a close button and a continue button under a RelativeLayout root. bind requires seven
 * of these views and throws a NullPointerException naming the first missing one. The icon is
 * looked up without a check, so batteryOptimizationIcon may be null and callers must test it
 * before use. The root fills both rootView and batteryOptimizationLayout.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class BatteryOptimizationFragmentBinding {
    public final LinearLayout actionBarSpacing;
    public final TextView batteryOptimizationContent;
    /**
     * Null when the inflated layout lacks battery_optimization_icon; every other public field is
     * non-null after bind returns.
     */
    public final ImageView batteryOptimizationIcon;
    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final RelativeLayout batteryOptimizationLayout;
    public final TextView batteryOptimizationStepText;
    public final TextView batteryOptimizationTitle;
    public final ImageView closeButton;
    public final Button permissionContinue;
    private final RelativeLayout rootView;

    private BatteryOptimizationFragmentBinding(RelativeLayout rootView, LinearLayout actionBarSpacing, TextView batteryOptimizationContent, ImageView batteryOptimizationIcon, RelativeLayout batteryOptimizationLayout, TextView batteryOptimizationStepText, TextView batteryOptimizationTitle, ImageView closeButton, Button permissionContinue) {
        this.rootView = rootView;
        this.actionBarSpacing = actionBarSpacing;
        this.batteryOptimizationContent = batteryOptimizationContent;
        this.batteryOptimizationIcon = batteryOptimizationIcon;
        this.batteryOptimizationLayout = batteryOptimizationLayout;
        this.batteryOptimizationStepText = batteryOptimizationStepText;
        this.batteryOptimizationTitle = batteryOptimizationTitle;
        this.closeButton = closeButton;
        this.permissionContinue = permissionContinue;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static BatteryOptimizationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BatteryOptimizationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand gives the root the parent's layout parameters;
        // with attachToParent true, parent cannot be null.
        View root = inflater.inflate(R.layout.battery_optimization_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BatteryOptimizationFragmentBinding bind(View rootView) {
        int id = R.id.action_bar_spacing;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.action_bar_spacing);
        if (linearLayout != null) {
            id = R.id.battery_optimization_content;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.battery_optimization_content);
            if (textView != null) {
                // The icon is optional in this layout, so it is not null-checked
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.battery_optimization_icon);
                // This cast runs before the step-text, title, close and continue lookups, so a
                // root of the wrong type throws ClassCastException even when those views are also
                // missing.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                // The icon lookup leaves id unchanged, so it must be set here; otherwise a missing
                // step text would be reported as battery_optimization_content.
                id = R.id.battery_optimization_step_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.battery_optimization_step_text);
                if (textView2 != null) {
                    id = R.id.battery_optimization_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.battery_optimization_title);
                    if (textView3 != null) {
                        id = R.id.close_button;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_button);
                        if (imageView2 != null) {
                            id = R.id.permission_continue;
                            // Cast to Button; any Button subclass with this id passes.
                            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.permission_continue);
                            if (button != null) {
                                return new BatteryOptimizationFragmentBinding(relativeLayout, linearLayout, textView, imageView, relativeLayout, textView2, textView3, imageView2, button);
                            }
                        }
                    }
                }
            }
        }
        // The message joins a fixed prefix with the resource name of id, for example the
        // close_button entry when the title was found but the close button was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
