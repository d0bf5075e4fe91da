/*
 * Binds the content of a location permission explanation dialog: a title, body text and two text
 * actions under a LinearLayout root. bind finds the four text views and throws with the resource
 * name of the first one missing. The inflate overloads create the root, optionally attach it, and
 * bind it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class LocationPermissionEducationalDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Both actions are TextViews, not Buttons. A view of another class under either id would throw
     * ClassCastException at assignment in bind.
     */
    @NonNull
    public final TextView noThanksText;
    @NonNull
    public final TextView okText;
    @NonNull
    public final TextView popupContent;
    @NonNull
    public final TextView popupTitle;

    private LocationPermissionEducationalDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView noThanksText, @NonNull TextView okText, @NonNull TextView popupContent, @NonNull TextView popupTitle) {
        this.rootView = rootView;
        this.noThanksText = noThanksText;
        this.okText = okText;
        this.popupContent = popupContent;
        this.popupTitle = popupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LocationPermissionEducationalDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run no-thanks, ok, content, then title. A null result breaks out with id
            // still set to the id that failed.
            id = R.id.no_thanks_text;
            TextView noThanksText = ViewBindings.findChildViewById(rootView, id);
            if (noThanksText == null) {
                break missingId;
            }

            id = R.id.ok_text;
            TextView okText = ViewBindings.findChildViewById(rootView, id);
            if (okText == null) {
                break missingId;
            }

            id = R.id.popup_content;
            TextView popupContent = ViewBindings.findChildViewById(rootView, id);
            if (popupContent == null) {
                break missingId;
            }

            id = R.id.popup_title;
            TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
            if (popupTitle == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // of another type.
            return new LocationPermissionEducationalDialogBinding((LinearLayout) rootView,
                    noThanksText, okText, popupContent, popupTitle);
        }
        // If only popup_content is missing, the two action lookups pass, id holds
        // R.id.popup_content, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LocationPermissionEducationalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater generates no layout params for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LocationPermissionEducationalDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. attachToParent true requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.location_permission_educational_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
