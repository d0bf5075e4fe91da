/*
 * Binds the fragment_edit_profile layout to typed fields under a LinearLayout root. The fields
 * cover an error summary layout, a profile container, a save layout with its progress bar and
 * text, and a success message. inflate builds the layout and passes the root to bind. bind looks
 * up every child and calls the private constructor only when all six are found, so a built object
 * never holds a null field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentEditProfileBinding {
    private final LinearLayout rootView;
    public final RelativeLayout errorSummaryLayout;
    public final LinearLayout profileContainerLayout;
    public final RelativeLayout saveProfileLayout;
    public final ProgressBar saveProfileProgress;
    public final TextView saveProfileText;
    public final TextView successMessage;

    private FragmentEditProfileBinding(LinearLayout rootView, RelativeLayout errorSummaryLayout,
                                       LinearLayout profileContainerLayout, RelativeLayout saveProfileLayout,
                                       ProgressBar saveProfileProgress, TextView saveProfileText, TextView successMessage) {
        this.rootView = rootView;
        this.errorSummaryLayout = errorSummaryLayout;
        this.profileContainerLayout = profileContainerLayout;
        this.saveProfileLayout = saveProfileLayout;
        this.saveProfileProgress = saveProfileProgress;
        this.saveProfileText = saveProfileText;
        this.successMessage = successMessage;
    }

    /**
     * Walks the six camelCase IDs from errorSummaryLayout to successMessage, setting i before each
     * lookup. For example, if saveProfileProgress is missing, the first three lookups succeed, i
     * holds R.id.saveProfileProgress, saveProfileText is never searched, and the exception names
     * saveProfileProgress.
     */
    public static FragmentEditProfileBinding bind(View view) {
        int i = R.id.errorSummaryLayout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.errorSummaryLayout);
        if (relativeLayout != null) {
            i = R.id.profileContainerLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.profileContainerLayout);
            if (linearLayout != null) {
                i = R.id.saveProfileLayout;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.saveProfileLayout);
                if (relativeLayout2 != null) {
                    i = R.id.saveProfileProgress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.saveProfileProgress);
                    if (progressBar != null) {
                        i = R.id.saveProfileText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.saveProfileText);
                        if (textView != null) {
                            i = R.id.successMessage;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.successMessage);
                            if (textView2 != null) {
                                return new FragmentEditProfileBinding((LinearLayout) view, relativeLayout,
                                        linearLayout, relativeLayout2, progressBar, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Raised as NullPointerException with a message built from the resource name of the first
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is never inflated with attachToRoot true. viewGroup only provides layout params,
     * and addView runs when z is set, so a null viewGroup with a true z throws at that call.
     */
    public static FragmentEditProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                     boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_edit_profile, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
