/*
 * Wraps the fragment_add_friend layout, a RelativeLayout holding two text views, a list view and a
 * progress bar, and exposes them as typed fields. The inflate overloads create the view tree and
 * delegate to bind. bind resolves the four children in a fixed order (add_by_username,
 * add_friend_empty_message, add_friend_listview, progress_bar) and throws at the first missing
 * one. getRoot returns the root view that bind received.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentAddFriendBinding {
    @NonNull
    public final TextView addByUsername;
    @NonNull
    public final TextView addFriendEmptyMessage;
    @NonNull
    public final ListView addFriendListview;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so every instance comes from bind after all four views are found.
     */
    private FragmentAddFriendBinding(@NonNull RelativeLayout rootView, @NonNull TextView addByUsername, @NonNull TextView addFriendEmptyMessage, @NonNull ListView addFriendListview, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.addByUsername = addByUsername;
        this.addFriendEmptyMessage = addFriendEmptyMessage;
        this.addFriendListview = addFriendListview;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentAddFriendBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup under way, so the one throw at the end can name any
        // of the four views.
        int id = R.id.add_by_username;
        TextView addByUsername = (TextView) ViewBindings.findChildViewById(rootView, R.id.add_by_username);
        if (addByUsername != null) {
            id = R.id.add_friend_empty_message;
            TextView addFriendEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.add_friend_empty_message);
            if (addFriendEmptyMessage != null) {
                id = R.id.add_friend_listview;
                ListView listView = (ListView) ViewBindings.findChildViewById(rootView, R.id.add_friend_listview);
                if (listView != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                    if (progressBar != null) {
                        // The RelativeLayout cast runs only after all lookups succeed. A root of
                        // another type throws ClassCastException rather than the missing-view
                        // exception.
                        return new FragmentAddFriendBinding((RelativeLayout) rootView, addByUsername, addFriendEmptyMessage, listView, progressBar);
                    }
                }
            }
        }
        // For example, if progress_bar is absent, id was set to it just before that lookup
        // returned null, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root. A non-null parent still
        // applies its layout params to it.
        View root = inflater.inflate(R.layout.fragment_add_friend, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
