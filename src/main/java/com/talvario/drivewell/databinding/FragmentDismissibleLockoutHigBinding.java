/*
 * Binds the views of the fragment_dismissible_lockout_hig layout to typed fields so callers reach
 * the title, details, steps, icon and the dismiss and fix buttons directly. Both inflate methods
 * create the layout and pass its root to bind. bind finds each required child and builds the
 * object through the private constructor, and callers may also use it on a view inflated
 * elsewhere. The fields are final and never change after construction.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDismissibleLockoutHigBinding {
    private final ScrollView rootView;
    public final TextView details;
    public final ImageButton dismissButton;
    public final Button fixButton;
    public final ImageView higLockoutIcon;
    public final TextView steps;
    public final LinearLayout stepsLayout;
    public final TextView title;

    private FragmentDismissibleLockoutHigBinding(ScrollView rootView, TextView details, ImageButton dismissButton,
                                                 Button fixButton, ImageView higLockoutIcon, TextView steps, LinearLayout stepsLayout, TextView title) {
        this.rootView = rootView;
        this.details = details;
        this.dismissButton = dismissButton;
        this.fixButton = fixButton;
        this.higLockoutIcon = higLockoutIcon;
        this.steps = steps;
        this.stepsLayout = stepsLayout;
        this.title = title;
    }

    /**
     * Checks the seven children in a fixed order, and only the innermost branch reaches the
     * constructor, so any null stops the chain. Before each lookup, i is set to that child's ID.
     * If details is found but dismiss_button is missing, i still holds R.id.dismiss_button at the
     * throw, and fix_button and the later IDs are never searched. The root cast throws
     * ClassCastException if the view is not a ScrollView.
     */
    public static FragmentDismissibleLockoutHigBinding bind(View view) {
        int i = R.id.details;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.details);
        if (textView != null) {
            i = R.id.dismiss_button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.dismiss_button);
            if (imageButton != null) {
                i = R.id.fix_button;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.fix_button);
                if (button != null) {
                    i = R.id.hig_lockout_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.hig_lockout_icon);
                    if (imageView != null) {
                        i = R.id.steps;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.steps);
                        if (textView2 != null) {
                            i = R.id.steps_layout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.steps_layout);
                            if (linearLayout != null) {
                                i = R.id.title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                if (textView3 != null) {
                                    return new FragmentDismissibleLockoutHigBinding((ScrollView) view, textView, imageButton, button, imageView, textView2, linearLayout, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the remembered ID into
        // its package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentDismissibleLockoutHigBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that viewGroup only supplies layout params, then adds
     * the root itself when z is true. A true z therefore needs a non-null viewGroup, because
     * addView is called on it.
     */
    public static FragmentDismissibleLockoutHigBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_dismissible_lockout_hig, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ScrollView getRoot() {
        return this.rootView;
    }
}
