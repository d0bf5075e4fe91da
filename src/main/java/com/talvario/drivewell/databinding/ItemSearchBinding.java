/*
 * Binds the item_search layout, a CardView root holding an EditText and an ImageView, to typed
 * fields. Callers either inflate through inflate or bind a root they already hold. bind finds the
 * search field and then the icon, and throws a NullPointerException naming whichever ID it failed
 * to find first.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class ItemSearchBinding implements ViewBinding {

    private final CardView rootView;

    public final EditText search;

    public final ImageView searchIcon;

    private ItemSearchBinding(CardView rootView, EditText search, ImageView searchIcon) {
        this.rootView = rootView;
        this.search = search;
        this.searchIcon = searchIcon;
    }

    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, because the root is added to it before binding.
     */
    public static ItemSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_search, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * If search is missing, i still holds R.id.search, the searchIcon lookup never runs, and the
     * message names search.
     */
    public static ItemSearchBinding bind(View view) {
        int i = R.id.search;
        EditText search = (EditText) ViewBindings.findChildViewById(view, R.id.search);
            if (search != null) {
            i = R.id.searchIcon;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.searchIcon);
            if (searchIcon != null) {
                // The root is cast to CardView only here, after both children have been found.
                return new ItemSearchBinding((CardView) view, search, searchIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
