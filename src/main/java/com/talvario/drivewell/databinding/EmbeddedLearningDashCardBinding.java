/*
 * Holds direct references to the five required children of the dashboard card layout, whose root
 * is a LinearLayout. Callers get an instance from inflate, which inflates the layout and hands the
 * root to bind, or from bind on a view that is already inflated. Because bind throws when any
 * child is absent, every public field is non-null once an instance exists.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class EmbeddedLearningDashCardBinding {
    @NonNull
    public final TextView bodyText1;
    @NonNull
    public final TextView bodyText2;
    @NonNull
    public final ImageView dismissButton;
    @NonNull
    public final TextView footer;
    @NonNull
    public final TextView header;
    @NonNull
    private final LinearLayout rootView;

    private EmbeddedLearningDashCardBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText1,
            @NonNull TextView bodyText2, @NonNull ImageView dismissButton, @NonNull TextView footer,
            @NonNull TextView header) {
        this.rootView = rootView;
        this.bodyText1 = bodyText1;
        this.bodyText2 = bodyText2;
        this.dismissButton = dismissButton;
        this.footer = footer;
        this.header = header;
    }

    @NonNull
    public static EmbeddedLearningDashCardBinding bind(@NonNull View view) {
        // missingId is always set to the ID about to be searched, so the throw below names the
        // first absent child. For example, if both body texts are found but dismiss_button is not,
        // missingId already holds R.id.dismiss_button when that lookup returns null.
        int missingId = R.id.body_text_1;
        TextView bodyText1 = (TextView) ViewBindings.findChildViewById(view, R.id.body_text_1);
        if (bodyText1 != null) {
            missingId = R.id.body_text_2;
            TextView bodyText2 = (TextView) ViewBindings.findChildViewById(view, R.id.body_text_2);
            if (bodyText2 != null) {
                missingId = R.id.dismiss_button;
                ImageView dismissButton = (ImageView) ViewBindings.findChildViewById(view, R.id.dismiss_button);
                if (dismissButton != null) {
                    missingId = R.id.footer;
                    TextView footer = (TextView) ViewBindings.findChildViewById(view, R.id.footer);
                    if (footer != null) {
                        missingId = R.id.header;
                        TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.header);
                        if (header != null) {
                            // The root is cast only after all five children are found. A root that
                            // is not a LinearLayout therefore surfaces as a ClassCastException,
                            // not as the missing-ID error.
                            return new EmbeddedLearningDashCardBinding((LinearLayout) view, bodyText1, bodyText2,
                                    dismissButton, footer, header);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static EmbeddedLearningDashCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Returns the same object as getRoot_2, typed as a plain View.
        return getRoot_2();
    }

    @NonNull
    public static EmbeddedLearningDashCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to the explicit addView
        // below. If attachToParent is true while viewGroup is null, addView throws.
        View root = layoutInflater.inflate(R.layout.embedded_learning_dash_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
