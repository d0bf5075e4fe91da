/*
 * Shows a feedback dialog for one map event on a trip and hands the typed comment and expected
 * speed limit to the owning TripDetailActivity to send. newInstance puts the event type and
 * premium flag in the arguments and keeps the activity in a field. onCreateDialog builds the view
 * from these, and it attaches the Send button's handler only after the dialog is shown. A nested
 * Subscriber is registered on the event bus from onResume to onPause and receives
 * MapFeedbackResponse events, answering each with a success or error dialog. Sending needs a
 * non-blank comment and, when config demands it, a stored user email.
 */
package com.talvario.drivewell.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.talvario.drivewell.R;
import com.talvario.drivewell.api.TripDetailListener;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.util.TripUtils;
import com.talvario.drivewell.widgets.EmailDialog;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapFeedbackResponse;
import com.talvario.sdk.types.Profile;

import com.squareup.otto.Subscribe;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment for displaying feedback dialog for trips
 */
public class TripDetailFeedbackDialog extends DialogFragment {
    public static final String TAG = "TripDetailFeedbackDialog";
    /**
     * Argument key for the premium distraction flag, which onCreateDialog reads.
     */
    private static final String PREMIUM_DISTRACTION_EVENTS = "premium_distraction_events_enabled";

    private EditText mFeedbackComment;
    /**
     * Tracks bus registration so that each register in onResume is matched by a single unregister
     * in onPause.
     */
    boolean mIsLocalBusRegistered = false;
    Subscriber mSubscriber = new Subscriber();
    /**
     * Kept in a field so that the show listener and Subscriber.dismissAndStop can reach the built
     * dialog.
     */
    androidx.appcompat.app.AlertDialog dialog;
    /**
     * Argument key for the parcelled MapEventType; onCreateDialog treats its absence as nothing to
     * show.
     */
    private static final String ARG_TYPE = "type";
    private EditText mExpectedSpeedLimit;
    private TextView mExpectedSpeedLimitUnits;
    /**
     * Set only by newInstance and never stored in the arguments, so a fragment created any other
     * way has it null, and onCreateDialog then returns an empty dialog.
     */
    private TripDetailActivity mActivity;
    private boolean mEmailDialogShown = false;
    private RelativeLayout mSpeedFeedbackContainer;
    protected boolean isPremiumDistractionEventsEnabled;

    /**
     * New instance
     */
    public static TripDetailFeedbackDialog newInstance(MapEventType eventType, TripDetailActivity activity, boolean isPremiumDistractionEventsEnabled) {

        TripDetailFeedbackDialog fragment = new TripDetailFeedbackDialog();

        Bundle args = new Bundle();
        args.putParcelable(ARG_TYPE, eventType);
        args.putBoolean(PREMIUM_DISTRACTION_EVENTS,isPremiumDistractionEventsEnabled);
        fragment.setArguments(args);
        // The argument bundle holds only the event type and the premium flag; the activity lives
        // solely in this field.
        fragment.mActivity = activity;

        return fragment;
    }

    /**
     * Makes the speed-limit input visible and moves the cursor into it. The units switch to km/h
     * only when the activity is known and does not prefer miles; otherwise the layout's own unit
     * text stays.
     */
    private void showSpeeding() {
        mSpeedFeedbackContainer.setVisibility(View.VISIBLE);
        if(mActivity != null && !mActivity.isMilesPreferred()) {
            mExpectedSpeedLimitUnits.setText(R.string.mapFeedbackExpectedSpeedLimitKPH);
        }
        mExpectedSpeedLimit.setFocusableInTouchMode(true);
        mExpectedSpeedLimit.requestFocus();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        final Bundle args = getArguments();
        // With no event type or no activity, a bare builder dialog is returned and none of the
        // view fields below are assigned, so they stay null.
        if(args == null || ! args.containsKey(ARG_TYPE)
                || mActivity == null) {
            return builder.create();
        }

        // Inflated with a null parent because the dialog supplies the container through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_trip_feedback_dialog, null);

        builder.setView(view);

        mSpeedFeedbackContainer = (RelativeLayout) view.findViewById(R.id.speed_feedback_container);

        mExpectedSpeedLimit = (EditText) view.findViewById(R.id.expected_speed_limit_edit);

        mExpectedSpeedLimitUnits = (TextView) view.findViewById(R.id.expected_speed_limit_units);

        mFeedbackComment = (EditText) view.findViewById(R.id.feedback_comment);

        MapEventType eventType = args.getParcelable(ARG_TYPE);

        // The speed field is revealed only for SPEEDING events, and only when config does not ask
        // for the speeding popup without a speed limit; otherwise the container keeps its layout
        // visibility.
        if (eventType.equals(MapEventType.SPEEDING) && !ConfigUtils.shouldShowSpeedingPopupWithoutSpeedLimit(mActivity)) {
            showSpeeding();
        }

        // A bundle without this flag reads as false, which selects the marker's title and leaves
        // the snippet unchanged.
        boolean isPremiumDistractionEventsEnabled = getArguments().getBoolean(PREMIUM_DISTRACTION_EVENTS);

        // With premium enabled, PHONE_MOVED and TAPPING get fixed titles; every other case,
        // including every non-premium one, takes its title from the activity's current marker.
        if(isPremiumDistractionEventsEnabled && eventType == MapEventType.PHONE_MOVED) {
            builder.setTitle(R.string.scoreBreakdownKeyPhoneMotion);
        }
        else if(isPremiumDistractionEventsEnabled && eventType == MapEventType.TAPPING) {
            builder.setTitle(R.string.mapTripTapping);
        }
        else {
            String title = mActivity.currentMarker.getTitle();
            builder.setTitle(title);
        }
        // A null or empty snippet adds no message. With premium enabled, the snippet is first
        // rewritten by TripUtils.getSnippetForDistraction.
        String snippet = mActivity.currentMarker.getSnippet();
        if(snippet != null && !snippet.isEmpty()) {
            snippet = isPremiumDistractionEventsEnabled ? TripUtils.getSnippetForDistraction(snippet) : snippet;
            builder.setMessage(snippet);
        }
        //the positive button click handler is set once the dialog is shown
        builder.setPositiveButton(R.string.contactUsByEmailSend, null);
        builder.setNegativeButton(R.string.cancel, new DialogClickHandler(2));
        dialog = builder.create();
        // The window may be absent, so the white background is applied only when it exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        //calling setOnShowListener for dialog
        dialog.setOnShowListener(dialogInterface -> {
            //fetch the positive button and set its click handler
            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // The listener is put on the button itself rather than through the builder, so
            // AlertDialog does not dismiss itself on click, and a blank-comment error can stay
            // visible in the open dialog.
            b.setOnClickListener(new TutorialClickHandler(this, 6));
        });
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // After unregistering, a MapFeedbackResponse posted while the dialog is paused does not
        // reach this subscriber.
        if(mIsLocalBusRegistered) {
            BusProvider.getInstance().unregister(mSubscriber);
            mIsLocalBusRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!mIsLocalBusRegistered) {
            BusProvider.getInstance().register(mSubscriber);
            mIsLocalBusRegistered = true;
        }
    }

    /**
     * Delegates to cancelFeedback, whose body is empty, so a call has no effect of its own.
     */
    public static void onCancelClicked(DialogInterface dialog, int which) {
        cancelFeedback(dialog,which);
    }
    private static void cancelFeedback(DialogInterface dialog, int which) {
        //do nothing
    }

    /**
     * Static entry point that passes a loaded Profile on to sendFeedbackForProfile.
     */
    public static void onProfileLoaded(TripDetailFeedbackDialog tripDetailFeedbackDialog, Profile profile) {
        tripDetailFeedbackDialog.sendFeedbackForProfile(profile);
    }

    /**
     * Sends only when the profile carries an email; a null email is logged and nothing is sent.
     * The comment goes out as typed and the speed text is trimmed, so "  55 " becomes "55".
     */
    private void sendFeedbackForProfile(Profile profile) {
        if(profile.email == null) {
            CLog.e(TAG, "Email is null");
            return;
        }
        if (mActivity != null) {
            mActivity.collectAndSendFeedbackData(mFeedbackComment.getText().toString(),
                    mExpectedSpeedLimit.getText().toString().trim());
        }
    }

    /**
     * Static entry point that forwards to sendFeedback for the given dialog.
     */
    public static void onSendClicked(TripDetailFeedbackDialog tripDetailFeedbackDialog, View view) {
        tripDetailFeedbackDialog.sendFeedback(view);
    }
    /**
     * A comment that is blank after trimming, such as "   ", only puts an error on the field and
     * sends nothing. Otherwise the email check below decides between prompting for an email and
     * sending at once.
     */
    private void sendFeedback(View view) {
        if(mFeedbackComment.getText().toString().trim().isEmpty()) {
            mFeedbackComment.setError(getString(R.string.mapFeedbackCannotBeBlank));
        }
        else {
            if(mActivity == null) {
                return;
            }

            // The prompt appears only when both hold: no stored email and email validation
            // required by config. An EmailDialog with a TripDetailListener for this fragment is
            // then shown instead of sending.
            if (UserManager.get(mActivity).getUserEmail() == null && ConfigUtils.shouldValidateEmailToSendSupport(mActivity)) {
                EmailDialog.newInstance(mActivity,
                        getString(R.string.supportNeedEmailPrompt), null, getString(R.string.cancel), new TripDetailListener(this))
                        .show(mActivity.getFragmentManager(), TAG);
                mEmailDialogShown = true;
            }
            else {
                // Direct path: with an email already stored or validation off, the activity
                // receives the untrimmed comment and the trimmed speed limit at once.
                mActivity.collectAndSendFeedbackData(mFeedbackComment.getText().toString(),
                        mExpectedSpeedLimit.getText().toString().trim());
            }
        }
    }

    public class Subscriber {

        private Subscriber() {}

        @Subscribe
        public void onMapFeedbackResponse(MapFeedbackResponse response) {
            CLog.v(TAG, "onMapFeedbackResponse " + response);
            // Without the activity there is no context for a dialog, so the response is only
            // logged.
            if(mActivity == null) return;

            // On success, a platform AlertDialog with a success title and body is shown, and its
            // OK listener is built from this Subscriber with kind 0. On failure,
            // ErrorCodeToErrorMessage is given the response, the app-server error-code string
            // array, and the OK, sorry and network-error string resources to show an error dialog.
            if(response.isSuccess) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(R.string.supportEmailSuccessTitle)
                        .setMessage(R.string.supportEmailSuccessBody)
                        .setPositiveButton(R.string.OK, new FeedbackDialogClickListener(0, this));
                AlertDialog dialog2 = builder.create();
                dialog2.show();

            } else {
                new ErrorCodeToErrorMessage<MapFeedbackResponse>(TAG)
                        .showErrorInDialog(mActivity,
                                response,
                                R.array.appserver_error_code_strings,
                                R.string.ok,
                                R.string.sorry,
                                R.string.network_error_body);
            }
        }

        /**
         * Static entry point that forwards to dismissAndStop on the given subscriber.
         */
        public static void onDismissClicked(Subscriber subscriber, DialogInterface dialogInterface, int which) {
            subscriber.dismissAndStop(dialogInterface, which);
        }
        /**
         * Dismisses the feedback dialog held by the fragment, not only the clicked one, and then
         * calls stopInteractiveMode on the activity. It expects both the dialog and mActivity
         * fields to be set, as they are after a full onCreateDialog.
         */
        private void dismissAndStop(DialogInterface dialogInterface, int which) {
            dialog.dismiss();
            TripDetailFeedbackDialog.this.mActivity.stopInteractiveMode();
        }

    }
}
