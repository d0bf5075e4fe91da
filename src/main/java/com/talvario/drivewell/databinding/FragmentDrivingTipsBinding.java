/*
 * Binds the fragment_driving_tips layout to typed fields: an image, four tip text views and a
 * header RelativeLayout, all under a RelativeLayout root. inflate builds the layout and passes its
 * root to bind, which checks every child before the private constructor stores them.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDrivingTipsBinding {
    private final RelativeLayout rootView;
    public final ImageView imageHolder;
    public final TextView tipBodyText;
    public final TextView tipBottom;
    public final RelativeLayout tipHeader;
    public final TextView tipMainTitle;
    public final TextView tipTopTitle;

    private FragmentDrivingTipsBinding(RelativeLayout rootView, ImageView imageHolder, TextView tipBodyText,
                                       TextView tipBottom, RelativeLayout tipHeader, TextView tipMainTitle, TextView tipTopTitle) {
        this.rootView = rootView;
        this.imageHolder = imageHolder;
        this.tipBodyText = tipBodyText;
        this.tipBottom = tipBottom;
        this.tipHeader = tipHeader;
        this.tipMainTitle = tipMainTitle;
        this.tipTopTitle = tipTopTitle;
    }

    /**
     * Searches image_holder, tip_body_text, tip_bottom, tip_header, tip_main_title and
     * tip_top_title in that order, and i follows the current ID. If only tip_main_title is absent,
     * the first four lookups pass and the message names tip_main_title. tip_top_title is then
     * never searched. Both the header and the root are cast to RelativeLayout, so a different type
     * throws ClassCastException.
     */
    public static FragmentDrivingTipsBinding bind(View view) {
        int i = R.id.image_holder;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_holder);
        if (imageView != null) {
            i = R.id.tip_body_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tip_body_text);
            if (textView != null) {
                i = R.id.tip_bottom;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tip_bottom);
                if (textView2 != null) {
                    i = R.id.tip_header;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.tip_header);
                    if (relativeLayout != null) {
                        i = R.id.tip_main_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tip_main_title);
                        if (textView3 != null) {
                            i = R.id.tip_top_title;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tip_top_title);
                            if (textView4 != null) {
                                return new FragmentDrivingTipsBinding((RelativeLayout) view, imageView, textView, textView2, relativeLayout, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes no parent, so the root's layout_ attributes have no parent to build params from until
     * the root is added somewhere.
     */
    public static FragmentDrivingTipsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDrivingTipsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_driving_tips, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same view that was passed to bind.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
