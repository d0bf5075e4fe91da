/*
 * Shows the result screen after the user answers the impact prompt. Its layout and text depend on
 * two flags in its arguments and on ImpactManager's timer-layout flag. Its single button closes
 * the host ImpactActivity. Pause and resume log analytics for one of three response screens.
 */
package com.talvario.drivewell.app.impact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.CLog;

public class ImpactDetectedResponseFragment extends Fragment {

    public static final String TAG = "CrashDetectedResponse";

    /**
     * Keys read in onCreate; missing arguments read as false, which selects the "no" screen.
     */
    public static final String YES_OR_NO = "YES_OR_NO";
    public static final String YES_OR_NO_ASSISTANCE = "YES_OR_NO_ASSISTANCE";

    protected boolean isAffirmativeResponse = false;
    private boolean shouldSendAmbulance = false;
    protected ImpactManager impactManager;

    public static ImpactDetectedResponseFragment newInstance() {
        ImpactDetectedResponseFragment fragment = new ImpactDetectedResponseFragment();
        CLog.v(TAG, "ImpactDetectedResponseFragment newInstance");
        return fragment;
    }

    @Override // Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAffirmativeResponse = (getArguments() != null ? getArguments().getBoolean(YES_OR_NO, false) : false);
        shouldSendAmbulance = (getArguments() != null ? getArguments().getBoolean(YES_OR_NO_ASSISTANCE, false) : false);
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        impactManager = ImpactManager.getInstance(getActivity());
        // Each answer has a timer and a non-timer layout; crashLayout holds the "yes" choice and
        // layoutId the "no" choice.
        int crashLayout = (impactManager.isTimerLayoutEnabled()) ? R.layout.fragment_crash_detected_response_yes_new : R.layout.fragment_crash_detected_response_yes;
        int layoutId = (impactManager.isTimerLayoutEnabled()) ? R.layout.fragment_crash_detected_response_no_new : R.layout.fragment_crash_detected_response_no;
        View view = inflater.inflate(isAffirmativeResponse ? crashLayout : layoutId, container, false);
        TextView mTextViewTitle = view.findViewById(R.id.title);
        TextView mTextViewSubTitle = view.findViewById(R.id.sub_title);

        // Three cases: yes with assistance gets a bold title and a visible subtitle; yes without
        // assistance gets a title that depends on the layout; no bolds the crash_no_one text,
        // which only the "no" layouts are expected to contain.
        if (isAffirmativeResponse && shouldSendAmbulance) {
            mTextViewTitle.setTypeface(mTextViewTitle.getTypeface(), Typeface.BOLD);
            mTextViewTitle.setText(R.string.crash_assistance_yes_title);
            mTextViewSubTitle.setText(R.string.crash_assistance_yes_sub_title);
            mTextViewSubTitle.setVisibility(View.VISIBLE);
        } else if(isAffirmativeResponse && !shouldSendAmbulance) {
            if(!impactManager.isTimerLayoutEnabled()) {
                mTextViewTitle.setText(R.string.crash_yes_title);
            } else {
                mTextViewTitle.setText(R.string.crash_assistance_no_title);
            }
        } else {
            TextView mTextViewNoOne = view.findViewById(R.id.crash_no_one);
            mTextViewNoOne.setTypeface(mTextViewNoOne.getTypeface(), Typeface.BOLD);
        }

        Button mButtonOk = view.findViewById(R.id.got_it_button);
        // The only action on this screen closes the host activity.
        mButtonOk.setOnClickListener(this::closeFromGotIt);

        return view;
    }

    @Override
// Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        getActivity().setTitle(R.string.menu_impact_detected);
    }

    @Override // Fragment
    public void onPause() {
        super.onPause();
        logAnalytics(false);
    }

    @Override // Fragment
    public void onResume() {
        super.onResume();
        logAnalytics(true);
        // Makes the same host refresh calls as the detection screen on resume.
        if(getActivity() != null && getActivity() instanceof ImpactActivity){
            ((ImpactActivity)getActivity()).adjustBrandingCard();
            ((ImpactActivity)getActivity()).updateScrollFlag(4);
        }
    }


    private void closeFromGotIt(View view) {
        // Does nothing when the host is not ImpactActivity.
        if(getActivity() != null && getActivity() instanceof ImpactActivity) {
            ((ImpactActivity)getActivity()).closeActivity();
        }
    }

    /**
     * Not affirmative logs the NO screen; affirmative with assistance logs ACCEPTED; affirmative
     * without assistance logs DECLINED. Example: a direct confirm passes (true, false), so it logs
     * DECLINED.
     */
    public void logAnalytics(boolean start){
        if (getActivity() != null && getActivity() instanceof ImpactActivity) {
            ((ImpactActivity) getActivity()).getAnalyticsLogger().logAnalytics(!isAffirmativeResponse ? AppAnalyticsScreenDw.VIEW_IMPACT_RESPONSE_NO : shouldSendAmbulance ? AppAnalyticsScreenDw.VIEW_IMPACT_RESPONSE_ACCEPTED : AppAnalyticsScreenDw.VIEW_IMPACT_RESPONSE_DECLINED, start);
        }
    }

    public static void onGotItClick(ImpactDetectedResponseFragment fragment, View view) {
        // Static wrapper that lets the shared listeners trigger the same close as the button.
        fragment.closeFromGotIt(view);
    }
}
