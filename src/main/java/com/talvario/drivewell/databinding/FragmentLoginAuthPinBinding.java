/*
 * Binds the views of the fragment_login_auth_pin layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up six child views by id in a fixed order and, if every one is found, calls the
 * private constructor; otherwise it throws, naming the first id that came back null. The root
 * ScrollView is stored twice, as rootView and as loginRequestPinScroll, so both refer to one
 * object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentLoginAuthPinBinding {
    /**
     * Returned by getRoot; bind passes the same ScrollView here and to loginRequestPinScroll.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final RelativeLayout errorSummaryLayout;
    @NonNull
    public final EditText loginPinEditText;
    /**
     * Not looked up by id: it is the root view itself, so it is always identical to what getRoot
     * returns.
     */
    @NonNull
    public final ScrollView loginRequestPinScroll;
    @NonNull
    public final TextView pinLoginBody;
    @NonNull
    public final RelativeLayout standardButtonLayout;
    @NonNull
    public final ProgressBar standardButtonLoading;
    @NonNull
    public final TextView standardButtonText;

    private FragmentLoginAuthPinBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout errorSummaryLayout, @NonNull EditText loginPinEditText, @NonNull ScrollView loginRequestPinScroll, @NonNull TextView pinLoginBody, @NonNull RelativeLayout standardButtonLayout, @NonNull ProgressBar standardButtonLoading, @NonNull TextView standardButtonText) {
        this.rootView = rootView;
        this.errorSummaryLayout = errorSummaryLayout;
        this.loginPinEditText = loginPinEditText;
        this.loginRequestPinScroll = loginRequestPinScroll;
        this.pinLoginBody = pinLoginBody;
        this.standardButtonLayout = standardButtonLayout;
        this.standardButtonLoading = standardButtonLoading;
        this.standardButtonText = standardButtonText;
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLoginAuthPinBinding bind(@NonNull View rootView) {
        // missingId is set just before each lookup, so a null result leaves it naming that id. For
        // example, if errorSummaryLayout is found but loginPinEditText is not, the exception names
        // loginPinEditText and no later lookup runs.
        int missingId = R.id.errorSummaryLayout;
        RelativeLayout errorSummaryLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.errorSummaryLayout);
        if(errorSummaryLayout != null) {
            missingId = R.id.loginPinEditText;
            EditText loginPinEditText = (EditText)ViewBindings.findChildViewById(rootView, R.id.loginPinEditText);
            if(loginPinEditText != null) {
                // The scroll view is the root itself, so it is taken by casting rootView rather
                // than by lookup; a root of any other type makes this cast throw
                // ClassCastException.
                ScrollView loginRequestPinScroll = (ScrollView)rootView;
                missingId = R.id.pinLoginBody;
                TextView pinLoginBody = (TextView)ViewBindings.findChildViewById(rootView, R.id.pinLoginBody);
                if(pinLoginBody != null) {
                    missingId = R.id.standardButtonLayout;
                    RelativeLayout standardButtonLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.standardButtonLayout);
                    if(standardButtonLayout != null) {
                        missingId = R.id.standardButtonLoading;
                        ProgressBar standardButtonLoading = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.standardButtonLoading);
                        if(standardButtonLoading != null) {
                            missingId = R.id.standardButtonText;
                            TextView standardButtonText = (TextView)ViewBindings.findChildViewById(rootView, R.id.standardButtonText);
                            if(standardButtonText != null) {
                                // rootView is passed twice, filling both the private root field
                                // and the public loginRequestPinScroll field.
                                return new FragmentLoginAuthPinBinding(loginRequestPinScroll, errorSummaryLayout, loginPinEditText, loginRequestPinScroll, pinLoginBody, standardButtonLayout, standardButtonLoading, standardButtonText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored int id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static FragmentLoginAuthPinBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentLoginAuthPinBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginAuthPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root is passed only so the inflater can build layout params from it; attaching is always
        // left to the step below.
        View view = inflater.inflate(R.layout.fragment_login_auth_pin, root, false);
        // With attachToRoot true the view is added before bind runs, so it stays attached even if
        // bind then throws.
        if(attachToRoot) {
            root.addView(view);
        }
        return FragmentLoginAuthPinBinding.bind(view);
    }
}
