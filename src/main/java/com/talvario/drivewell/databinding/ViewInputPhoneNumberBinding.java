/*
 * Gives typed access to the four views of the phone number input layout: an editable field, two
 * text views and an image. The inflate methods build the layout and pass it to bind. bind resolves
 * the children one at a time and either returns a holder containing all of them or throws, naming
 * the first one it could not find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ViewInputPhoneNumberBinding {
    public final AppCompatEditText phoneNumber;
    public final AppCompatTextView phoneNumberCode;
    public final AppCompatTextView phoneNumberCountry;
    public final AppCompatImageView phoneNumberIcon;
    /**
     * The same object bind received, cast to LinearLayout; getRoot returns it unchanged.
     */
    private final LinearLayout rootView;

    private ViewInputPhoneNumberBinding(LinearLayout linearLayout, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView) {
        this.rootView = linearLayout;
        this.phoneNumber = appCompatEditText;
        this.phoneNumberCode = appCompatTextView;
        this.phoneNumberCountry = appCompatTextView2;
        this.phoneNumberIcon = appCompatImageView;
    }

    public static ViewInputPhoneNumberBinding bind(View view) {
        // Updated before each lookup, so the final throw names the view that was missing. If
        // phoneNumber and phoneNumberCode resolve but phoneNumberCountry does not, the message
        // names phoneNumberCountry, and phoneNumberIcon is never searched.
        int missingId = R.id.phoneNumber;
        // The cast assumes the layout declares an AppCompatEditText here. A view of another class
        // under this ID throws ClassCastException instead of taking the missing-view path.
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.phoneNumber);
        if (appCompatEditText != null) {
            missingId = R.id.phoneNumberCode;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.phoneNumberCode);
            if (appCompatTextView != null) {
                missingId = R.id.phoneNumberCountry;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.phoneNumberCountry);
                if (appCompatTextView2 != null) {
                    missingId = R.id.phoneNumberIcon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.phoneNumberIcon);
                    if (appCompatImageView != null) {
                        return new ViewInputPhoneNumberBinding((LinearLayout) view, appCompatEditText, appCompatTextView, appCompatTextView2, appCompatImageView);
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. NullPointerException is unchecked, so callers
        // of bind and inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ViewInputPhoneNumberBinding inflate(LayoutInflater layoutInflater) {
        // Convenience form with no parent, in which nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewInputPhoneNumberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is given false and the view is attached by hand if requested, so the
        // returned view is always the layout root. A true flag requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_input_phone_number, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
