/*
 * Binds the error summary box, a RelativeLayout root that must contain a summary text and a header
 * text. The root itself fills two roles: the private root returned by the getters and the public
 * enrollErrorSummaryLayout field. The inflate overloads inflate the layout and pass its root to
 * bind, which fails fast on a missing child.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ErrorSummaryBoxBinding {
    @NonNull
    public final RelativeLayout enrollErrorSummaryLayout;
    @NonNull
    public final TextView errorSummaryTextView;
    @NonNull
    public final TextView summaryHeaderText;
    @NonNull
    private final RelativeLayout rootView;

    private ErrorSummaryBoxBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout enrollErrorSummaryLayout,
            @NonNull TextView errorSummaryTextView, @NonNull TextView summaryHeaderText) {
        this.rootView = rootView;
        this.enrollErrorSummaryLayout = enrollErrorSummaryLayout;
        this.errorSummaryTextView = errorSummaryTextView;
        this.summaryHeaderText = summaryHeaderText;
    }

    @NonNull
    public static ErrorSummaryBoxBinding bind(@NonNull View view) {
        // The root layout is also the enrollErrorSummaryLayout view
        RelativeLayout rootLayout = (RelativeLayout) view;
        // The root cast happens before any lookup. A root that is not a RelativeLayout throws
        // ClassCastException even when both children are missing.
        int missingId = R.id.errorSummaryTextView;
        TextView errorSummaryTextView = (TextView) ViewBindings.findChildViewById(view, R.id.errorSummaryTextView);
        if (errorSummaryTextView != null) {
            missingId = R.id.summaryHeaderText;
            TextView summaryHeaderText = (TextView) ViewBindings.findChildViewById(view, R.id.summaryHeaderText);
            if (summaryHeaderText != null) {
                // Passing rootLayout twice means layout changes made through
                // enrollErrorSummaryLayout act on the same object that getRoot() returns.
                return new ErrorSummaryBoxBinding(rootLayout, rootLayout, errorSummaryTextView, summaryHeaderText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ErrorSummaryBoxBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static ErrorSummaryBoxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The parent supplies only layout params. The root is attached solely by the addView
        // below, and that call throws if attachToParent is true with a null viewGroup.
        View root = layoutInflater.inflate(R.layout.error_summary_box, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
