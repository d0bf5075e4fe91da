/*
 * Binds the dash_card_family_sharing layout, whose root is a LinearLayout. It exposes a content
 * frame, a progress bar, an arrow text and a title as final fields. inflate builds the layout and
 * passes the root to bind. bind finds the four required ids under that root and either builds the
 * binding or throws, naming the first id it cannot find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DashCardFamilySharingBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frmFamilyCardContent;

    @NonNull
    public final ProgressBar loadingProgressBar;

    /**
     * Typed as a TextView, so bind casts the view at R.id.navigate_arrow to TextView. An ImageView
     * there would fail with a ClassCastException.
     */
    @NonNull
    public final TextView navigateArrow;

    @NonNull
    public final TextView txtFamilyCardTitle;

    /**
     * Stores references without checks, because bind has already rejected every null lookup.
     */
    private DashCardFamilySharingBinding(@NonNull LinearLayout rootView,
                                         @NonNull FrameLayout frmFamilyCardContent,
                                         @NonNull ProgressBar loadingProgressBar,
                                         @NonNull TextView navigateArrow,
                                         @NonNull TextView txtFamilyCardTitle) {
        this.rootView = rootView;
        this.frmFamilyCardContent = frmFamilyCardContent;
        this.loadingProgressBar = loadingProgressBar;
        this.navigateArrow = navigateArrow;
        this.txtFamilyCardTitle = txtFamilyCardTitle;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static DashCardFamilySharingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static DashCardFamilySharingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dash_card_family_sharing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go in this order: content frame, progress bar, arrow, title. A miss breaks out of
     * the block, and the id left in id is the one reported.
     */
    @NonNull
    public static DashCardFamilySharingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frm_family_card_content;
            FrameLayout frmFamilyCardContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frmFamilyCardContent == null) {
                break missingId;
            }
            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }
            id = R.id.navigate_arrow;
            TextView navigateArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (navigateArrow == null) {
                break missingId;
            }
            id = R.id.txt_family_card_title;
            TextView txtFamilyCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtFamilyCardTitle == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here, so the layout's top element must be one.
            return new DashCardFamilySharingBinding((LinearLayout) rootView, frmFamilyCardContent,
                    loadingProgressBar, navigateArrow, txtFamilyCardTitle);
        }
        // For example, a missing title produces the message Missing required view with ID:
        // com.talvario.drivewell:id/txt_family_card_title.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
