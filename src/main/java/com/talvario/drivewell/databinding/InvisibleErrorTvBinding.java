/*
 * Binds the invisible_error_tv layout: a RelativeLayout root with one required TextView,
 * zipInvisibleErrorTv.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class InvisibleErrorTvBinding {
    private final RelativeLayout rootView;
    public final TextView zipInvisibleErrorTv;

    private InvisibleErrorTvBinding(RelativeLayout rootView, TextView zipInvisibleErrorTv) {
        this.rootView = rootView;
        this.zipInvisibleErrorTv = zipInvisibleErrorTv;
    }

    /**
     * With a single child there is no missingId variable; the failure message uses
     * R.id.zipInvisibleErrorTv directly.
     */
    public static InvisibleErrorTvBinding bind(View view) {
        TextView zipInvisibleErrorTv = (TextView) ViewBindings.findChildViewById(view, R.id.zipInvisibleErrorTv);
        if (zipInvisibleErrorTv != null) {
            // The root cast requires the layout root to be a RelativeLayout.
            return new InvisibleErrorTvBinding((RelativeLayout) view, zipInvisibleErrorTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zipInvisibleErrorTv)));
    }

    public static InvisibleErrorTvBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public static InvisibleErrorTvBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached; with attachToParent true, viewGroup must be non-null for addView
        // below.
        View inflate = layoutInflater.inflate(R.layout.invisible_error_tv, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
