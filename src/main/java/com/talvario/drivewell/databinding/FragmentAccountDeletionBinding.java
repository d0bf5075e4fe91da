/*
 * Wraps the fragment_account_deletion layout, whose root is a ScrollView, and exposes a button and
 * a detail text view. The inflate overloads build the tree and hand its root to bind. bind looks
 * up the button and then the text view, and throws naming the first one missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentAccountDeletionBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final Button requestAccountDeletionButton;
    @NonNull
    public final TextView requestAccountDeletionDetailTextView;

    /**
     * Private, so every instance has passed bind's null checks.
     */
    private FragmentAccountDeletionBinding(@NonNull ScrollView rootView, @NonNull Button requestAccountDeletionButton, @NonNull TextView requestAccountDeletionDetailTextView) {
        this.rootView = rootView;
        this.requestAccountDeletionButton = requestAccountDeletionButton;
        this.requestAccountDeletionDetailTextView = requestAccountDeletionDetailTextView;
    }

    @NonNull
    public static FragmentAccountDeletionBinding bind(@NonNull View rootView) {
        // id follows the lookup under way, so the throw can report which of the two views was
        // absent.
        int id = R.id.requestAccountDeletionButton;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.requestAccountDeletionButton);
        if (button != null) {
            id = R.id.requestAccountDeletionDetailTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.requestAccountDeletionDetailTextView);
            if (textView != null) {
                // The ScrollView cast happens only after both lookups succeed. Any other root type
                // throws ClassCastException.
                return new FragmentAccountDeletionBinding((ScrollView) rootView, button, textView);
            }
        }
        // If the detail text view is missing, for example, id equals
        // requestAccountDeletionDetailTextView, and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root takes no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountDeletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the ScrollView root. The parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_account_deletion, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
