/*
 * Binds the terms_header layout, a LinearLayout with a single required TextView. With only one
 * child to find, bind needs no missingId tracking, and inflate builds the tree and passes it to
 * bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TermsHeaderBinding {
    private final LinearLayout rootView;
    public final TextView termsHeaderTextView;

    private TermsHeaderBinding(LinearLayout rootView, TextView termsHeaderTextView) {
        this.rootView = rootView;
        this.termsHeaderTextView = termsHeaderTextView;
    }

    /**
     * One lookup decides the outcome: a found view yields a binding, and null goes straight to the
     * exception, which names termsHeaderTextView directly. The root must be a LinearLayout for the
     * cast to succeed.
     */
    public static TermsHeaderBinding bind(View view) {
        TextView termsHeaderTextView = (TextView) ViewBindings.findChildViewById(view, R.id.termsHeaderTextView);
        if (termsHeaderTextView != null) {
            return new TermsHeaderBinding((LinearLayout) view, termsHeaderTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.termsHeaderTextView)));
    }

    public static TermsHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static TermsHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the binding's root is the layout root; viewGroup
        // only supplies layout params.
        View view = layoutInflater.inflate(R.layout.terms_header, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
