/*
 * Binds the item_simple_settings layout, a LinearLayout holding an ImageView pointer and a
 * TextView label, to typed fields. inflate builds the view and hands it to bind. bind uses a
 * labeled block: each failed lookup breaks out with id holding the ID that was not found, and the
 * code after the block throws a NullPointerException naming it. A successful bind returns from
 * inside the block, so the throw runs only on failure.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class ItemSimpleSettingsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView settingsItemNextPointer;

    public final TextView settingsItemTextView;

    private ItemSimpleSettingsBinding(LinearLayout rootView, ImageView settingsItemNextPointer, TextView settingsItemTextView) {
        this.rootView = rootView;
        this.settingsItemNextPointer = settingsItemNextPointer;
        this.settingsItemTextView = settingsItemTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSimpleSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a null parent throws at addView before bind runs.
     */
    public static ItemSimpleSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_simple_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSimpleSettingsBinding bind(View rootView) {
        // id is assigned before each lookup, so it is definitely set whenever the block is left by
        // break.
        int id;
        // break missingId jumps to the throw below. This gives the same outcome as the nested ifs
        // used by the other bindings.
        missingId:
        {
            id = R.id.settings_item_next_pointer;
            ImageView settingsItemNextPointer = (ImageView) ViewBindings.findChildViewById(rootView, R.id.settings_item_next_pointer);
            if (settingsItemNextPointer == null) {
                break missingId;
            }

            id = R.id.settings_item_text_view;
            TextView settingsItemTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_item_text_view);
            if (settingsItemTextView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children exist.
            return new ItemSimpleSettingsBinding((LinearLayout) rootView, settingsItemNextPointer,
                    settingsItemTextView);
        }
        // Labels live in their own namespace, so this local can share the name missingId with the
        // block label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
