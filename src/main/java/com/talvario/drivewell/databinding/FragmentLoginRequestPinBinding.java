/*
 * Binds the views of the fragment_login_request_pin layout to typed final fields for direct
 * access. The inflate overloads create the view tree and pass it to bind. bind checks nine child
 * ids one after another, each nested inside the previous success, and builds the binding only when
 * all nine are present; the first id whose lookup returns null is reported in a
 * NullPointerException. The root ScrollView fills two fields, rootView and loginRequestPinScroll,
 * which therefore always hold the same object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentLoginRequestPinBinding {
    /**
     * Returned by getRoot; holds the same ScrollView instance as loginRequestPinScroll.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final RelativeLayout errorSummaryLayout;
    @NonNull
    public final TextView headerBold;
    @NonNull
    public final EditText loginEmailEditText;
    /**
     * Filled from the root view by cast, not by id lookup, so it equals getRoot().
     */
    @NonNull
    public final ScrollView loginRequestPinScroll;
    @NonNull
    public final TextView requestPinTitle;
    @NonNull
    public final RelativeLayout standardButtonLayout;
    @NonNull
    public final ProgressBar standardButtonLoading;
    @NonNull
    public final TextView standardButtonText;
    @NonNull
    public final LinearLayout tosAcceptanceField;
    @NonNull
    public final TextView tvLoginBody;

    private FragmentLoginRequestPinBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout errorSummaryLayout, @NonNull TextView headerBold, @NonNull EditText loginEmailEditText, @NonNull ScrollView loginRequestPinScroll, @NonNull TextView requestPinTitle, @NonNull RelativeLayout standardButtonLayout, @NonNull ProgressBar standardButtonLoading, @NonNull TextView standardButtonText, @NonNull LinearLayout tosAcceptanceField, @NonNull TextView tvLoginBody) {
        this.rootView = rootView;
        this.errorSummaryLayout = errorSummaryLayout;
        this.headerBold = headerBold;
        this.loginEmailEditText = loginEmailEditText;
        this.loginRequestPinScroll = loginRequestPinScroll;
        this.requestPinTitle = requestPinTitle;
        this.standardButtonLayout = standardButtonLayout;
        this.standardButtonLoading = standardButtonLoading;
        this.standardButtonText = standardButtonText;
        this.tosAcceptanceField = tosAcceptanceField;
        this.tvLoginBody = tvLoginBody;
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLoginRequestPinBinding bind(@NonNull View rootView) {
        // Each step records its id in missingId before looking it up. If errorSummaryLayout and
        // header_bold are found but loginEmailEditText is not, missingId still holds
        // R.id.loginEmailEditText when control falls through to the throw, and the six ids after
        // it are never looked up.
        int missingId = R.id.errorSummaryLayout;
        // Each cast assumes the found view has the declared widget type; a view of another type
        // with this id makes the cast throw ClassCastException.
        RelativeLayout errorSummaryLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.errorSummaryLayout);
        if(errorSummaryLayout != null) {
            missingId = R.id.header_bold;
            TextView headerBold = (TextView)ViewBindings.findChildViewById(rootView, R.id.header_bold);
            if(headerBold != null) {
                missingId = R.id.loginEmailEditText;
                EditText loginEmailEditText = (EditText)ViewBindings.findChildViewById(rootView, R.id.loginEmailEditText);
                if(loginEmailEditText != null) {
                    // The root is the scroll view, so it is cast here instead of looked up; this
                    // cast sits between lookups, so a non-ScrollView root fails only after the
                    // first three lookups have succeeded.
                    ScrollView loginRequestPinScroll = (ScrollView)rootView;
                    missingId = R.id.request_pin_title;
                    TextView requestPinTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.request_pin_title);
                    if(requestPinTitle != null) {
                        missingId = R.id.standardButtonLayout;
                        RelativeLayout standardButtonLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.standardButtonLayout);
                        if(standardButtonLayout != null) {
                            missingId = R.id.standardButtonLoading;
                            ProgressBar standardButtonLoading = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.standardButtonLoading);
                            if(standardButtonLoading != null) {
                                missingId = R.id.standardButtonText;
                                TextView standardButtonText = (TextView)ViewBindings.findChildViewById(rootView, R.id.standardButtonText);
                                if(standardButtonText != null) {
                                    missingId = R.id.tosAcceptanceField;
                                    LinearLayout tosAcceptanceField = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.tosAcceptanceField);
                                    if(tosAcceptanceField != null) {
                                        missingId = R.id.tv_login_body;
                                        TextView tvLoginBody = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_login_body);
                                        if(tvLoginBody != null) {
                                            // The root is passed twice, for the private rootView
                                            // field and for the public loginRequestPinScroll
                                            // field.
                                            return new FragmentLoginRequestPinBinding(loginRequestPinScroll, errorSummaryLayout, headerBold, loginEmailEditText, loginRequestPinScroll, requestPinTitle, standardButtonLayout, standardButtonLoading, standardButtonText, tosAcceptanceField, tvLoginBody);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; the message carries the resource name of the id held
        // in missingId at that moment.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static FragmentLoginRequestPinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater has none to build layout params from for the
        // layout's root view.
        return FragmentLoginRequestPinBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginRequestPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is always false here even when a root is supplied; the parent is used only
        // for layout params, and attaching happens below.
        View view = inflater.inflate(R.layout.fragment_login_request_pin, root, false);
        // The view is attached before bind checks its children, so if bind throws, root already
        // contains the view.
        if(attachToRoot) {
            root.addView(view);
        }
        return FragmentLoginRequestPinBinding.bind(view);
    }
}
