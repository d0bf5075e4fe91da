/*
 * Binds the dash_combo_card layout, exposing its LinearLayout root and the two LinearLayout slots
 * at R.id.card_one_content and R.id.card_two_content. inflate builds the layout and calls bind.
 * bind requires both slots and throws, naming the first one it cannot find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DashComboCardBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cardOneContent;

    @NonNull
    public final LinearLayout cardTwoContent;

    /**
     * Stores the references without checks, because bind ensures neither is null.
     */
    private DashComboCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardOneContent, @NonNull LinearLayout cardTwoContent) {
        this.rootView = rootView;
        this.cardOneContent = cardOneContent;
        this.cardTwoContent = cardTwoContent;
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
    public static DashComboCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. Inflating with false and attaching afterwards
     * keeps root as the card itself rather than the parent.
     */
    @NonNull
    public static DashComboCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dash_combo_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashComboCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // card_one_content is checked first, so if both slots are missing the error names only
            // card_one_content.
            id = R.id.card_one_content;
            LinearLayout cardOneContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardOneContent == null) {
                break missingId;
            }
            id = R.id.card_two_content;
            LinearLayout cardTwoContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardTwoContent == null) {
                break missingId;
            }
            // Casting rootView requires the card's top element to be a LinearLayout.
            return new DashComboCardBinding((LinearLayout) rootView, cardOneContent, cardTwoContent);
        }
        // id holds the slot that was not found, and its package-qualified resource name goes into
        // the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
