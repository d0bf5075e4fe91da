/*
 * Binds the views of the fragment_login_request_pin_mobile layout to typed final fields. The
 * fields and the ids bind looks up match FragmentLoginRequestPinBinding one for one; only the
 * layout resource that inflate loads differs. inflate builds the tree and calls bind, which checks
 * nine child ids in nested order and constructs the binding only when all are found, otherwise
 * throwing with the name of the first missing id. The root ScrollView is kept both as rootView and
 * as loginRequestPinScroll.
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

public final class FragmentLoginRequestPinMobileBinding {
    /**
     * Returned by getRoot; bind stores the same ScrollView here and in loginRequestPinScroll.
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
     * Obtained by casting the root, not by id lookup, so it is always the object getRoot returns.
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

    private FragmentLoginRequestPinMobileBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout errorSummaryLayout, @NonNull TextView headerBold, @NonNull EditText loginEmailEditText, @NonNull ScrollView loginRequestPinScroll, @NonNull TextView requestPinTitle, @NonNull RelativeLayout standardButtonLayout, @NonNull ProgressBar standardButtonLoading, @NonNull TextView standardButtonText, @NonNull LinearLayout tosAcceptanceField, @NonNull TextView tvLoginBody) {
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
    public static FragmentLoginRequestPinMobileBinding bind(@NonNull View rootView) {
        // missingId tracks the id about to be searched. If the first eight lookups succeed and
        // tv_login_body does not, missingId ends as R.id.tv_login_body and that name appears in
        // the exception.
        int missingId = R.id.errorSummaryLayout;
        // Each cast trusts the view found under this id to have the declared type; any other type
        // makes the cast throw ClassCastException.
        RelativeLayout errorSummaryLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.errorSummaryLayout);
        if(errorSummaryLayout != null) {
            missingId = R.id.header_bold;
            TextView headerBold = (TextView)ViewBindings.findChildViewById(rootView, R.id.header_bold);
            if(headerBold != null) {
                missingId = R.id.loginEmailEditText;
                EditText loginEmailEditText = (EditText)ViewBindings.findChildViewById(rootView, R.id.loginEmailEditText);
                if(loginEmailEditText != null) {
                    // The root is the scroll view, so it is cast rather than looked up; because
                    // the cast comes after three lookups, a root of the wrong type fails with
                    // ClassCastException only once those three have been found.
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
                                            // rootView is supplied twice: once for the private
                                            // root field and once for the public
                                            // loginRequestPinScroll field.
                                            return new FragmentLoginRequestPinMobileBinding(loginRequestPinScroll, errorSummaryLayout, headerBold, loginEmailEditText, loginRequestPinScroll, requestPinTitle, standardButtonLayout, standardButtonLoading, standardButtonText, tosAcceptanceField, tvLoginBody);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here; getResourceName converts the id recorded in missingId
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static FragmentLoginRequestPinMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params are generated for the layout's root view.
        return FragmentLoginRequestPinMobileBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginRequestPinMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent, if any, is used only for layout params; the call always passes false and
        // attaching is done below.
        View view = inflater.inflate(R.layout.fragment_login_request_pin_mobile, root, false);
        // Attachment happens before bind validates the children, so a failing bind leaves the view
        // already inside root.
        if(attachToRoot) {
            root.addView(view);
        }
        return FragmentLoginRequestPinMobileBinding.bind(view);
    }
}
