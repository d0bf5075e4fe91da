/*
 * Shows the screen that asks the user to confirm or decline a detected impact, built from an
 * Impact passed in the fragment arguments. ImpactManager's timer-layout flag picks one of two
 * layouts when the view is created. The timer layout shows a countdown and a progress ring, both
 * measured from a stored notification time. The other layout shows a map marker, the impact's date
 * and time, and an address found by reverse geocoding. Every confirm or decline path ends in
 * logImpactResponse, which reports the answer to ImpactManager, clears the simulated-crash
 * preference and replaces this screen with ImpactDetectedResponseFragment.
 */
package com.talvario.drivewell.app.impact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.Impact;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.LocationUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.GoogleMap;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import io.reactivex.schedulers.Schedulers;

import org.joda.time.base.AbstractInstant;

public class ImpactDetectedFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Log tag used by every CLog call in this class.
     */
    public static String TAG = "CrashDetectedFragment";
    /**
     * Bundle key under which newInstance stores the Impact and onCreate reads it back.
     */
    public static String EXTRA_IMPACT = "IMPACT";

    /**
     * Set only when the layout without the timer is inflated; stays null in the timer layout.
     */
    private TextView dateTimeTextView;

    private TextView locationTextView;

    /**
     * Null in the timer layout, which is why each lifecycle callback checks it before forwarding
     * to the map.
     */
    private MapView mapView;

    /**
     * Made visible and filled in onActivityCreated only when ImpactManager.showImpactId() is true.
     */
    private TextView impactIdView;

    /**
     * TextView in which we display the remaining time left for user to acknowledge the impact alert
     * This is under the feature flag.
     */
    private TextView mTextViewCountDown;

    /**
     * CountDownTimer instance used to determine the remaining time left
     * This is under the feature flag.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set in the timer's onFinish and cleared on every tick; onResume reads it to choose between
     * the finished drawable and a partial progress value.
     */
    private boolean mIsTimerFinished;
    /**
     * Determines whether or not any option is selected by the user.
     */
    private boolean mIsImpactAcknowledged;

    /**
     * Time left in milliseconds to determine the countdown in TextView.
     * This is under the feature flag.
     */
    private long mTimeLeftInMillis;

    /**
     * Max value of the timer in seconds, taken from ImpactManager.getCrashAssistCallbackTimerValue().
     */
    private int maxTimerValue;

    /**
     * Only found in the timer layout; the countdown code reads it without a null check, so it
     * relies on the timer layout being active.
     */
    private ProgressBar progressBar;

    /**
     * Drawable swapped into the progress bar once the countdown reaches zero.
     */
    private Drawable drawable;

    /**
     * Created in onActivityCreated and filled by setLocation; disposing it in onDestroy stops a
     * pending geocoder result from reaching the view.
     */
    private CompositeDisposable compositeDisposable;
    protected ImpactManager impactManager;
    protected Impact impact;

    /**
     * Passing the Impact through the arguments bundle lets onCreate restore it when the system
     * recreates the fragment.
     */
    public static ImpactDetectedFragment newInstance(Impact impact) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_IMPACT, impact);
        ImpactDetectedFragment fragment = new ImpactDetectedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override // Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the argument the error is logged and impact stays null.
        if (getArguments() != null && getArguments().containsKey(EXTRA_IMPACT)) {
            impact = getArguments().getParcelable(EXTRA_IMPACT);
        } else {
            CLog.e(TAG, "Fragment instantiated without expected Impact object.");
        }
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here because view setup needs the feature flags; onActivityCreated runs later
        // and replaces it with the application-context instance.
        impactManager = ImpactManager.getInstance(getActivity());
        int layout = R.layout.fragment_impact_detected;
        if(impactManager.isTimerLayoutEnabled()) {
            layout = R.layout.fragment_impact_detected_new;
        }
        View view = inflater.inflate(layout, container, false);
        if (view != null) {

            TextView prompt = view.findViewById(R.id.prompt);
            prompt.setTypeface(prompt.getTypeface(), Typeface.BOLD);

            if(impactManager.isTimerLayoutEnabled()) {
                mTextViewCountDown = view.findViewById(R.id.countdown_timer);
                mTextViewCountDown.setTypeface(mTextViewCountDown.getTypeface(), Typeface.BOLD);

                TextView second = view.findViewById(R.id.seconds);
                second.setTypeface(second.getTypeface(), Typeface.BOLD);

                progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

            } else {
                mapView = view.findViewById(R.id.map);
                // MapView needs the fragment lifecycle forwarded to it: onCreate here, then
                // onResume, onPause and onDestroy in the matching callbacks. getMapAsync later
                // calls onMapReady.
                mapView.onCreate(savedInstanceState);
                mapView.getMapAsync(this);
                locationTextView = view.findViewById(R.id.location);
                locationTextView.setTypeface(locationTextView.getTypeface(), Typeface.BOLD);

                dateTimeTextView = view.findViewById(R.id.date_time);
                dateTimeTextView.setTypeface(dateTimeTextView.getTypeface(), Typeface.BOLD);
            }


            Button confirmButton = view.findViewById(R.id.confirm_button);
            confirmButton.setTypeface(confirmButton.getTypeface(), Typeface.BOLD);
            // With the timer layout, confirming opens a Yes/No emergency dialog; the other layout
            // confirms at once without asking for assistance.
            if(impactManager.isTimerLayoutEnabled()) {
                confirmButton.setOnClickListener(this::showEmergencyDialog);
            } else {
                confirmButton.setOnClickListener(this::confirmImpact);
            }

            Button declineButton = view.findViewById(R.id.decline_button);
            declineButton.setTypeface(declineButton.getTypeface(), Typeface.BOLD);
            // Decline reports (false, false) in both layouts.
            declineButton.setOnClickListener(this::declineImpact);

            impactIdView = view.findViewById(R.id.impact_id);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            // These values are loaded only with the timer layout; otherwise maxTimerValue stays 0
            // and drawable stays null.
            if (impactManager.isTimerLayoutEnabled()) {
                drawable = getContext().getResources().getDrawable(R.drawable.progressbar_circular_background);
                maxTimerValue = impactManager.getCrashAssistCallbackTimerValue();
            }
            // The demo heading formats maxTimerValue into its text, so it relies on the value
            // loaded just above.
            if (impactManager.isDemoModeEnabled() && impactManager.isTimerLayoutEnabled()) {
                imageView.setImageResource(R.drawable.demo_mode);
                TextView demoModeTextView = view.findViewById(R.id.heading);
                demoModeTextView.setText(getString(R.string.impact_detected_heading_demo_mode, maxTimerValue));
            }

            // Copies the activity's acknowledged flag once per view creation; onResume works from
            // this copy.
            if(getActivity() != null && getActivity() instanceof ImpactActivity){
                mIsImpactAcknowledged = ((ImpactActivity) getActivity()).isImpactAcknowledged ;
            }
        }
        return view;
    }

    @Override // Fragment
    public void onDestroy() {
        super.onDestroy();

        if (mapView != null) {
            mapView.onDestroy();
        }

        // Cancelling stops ticks from updating views after the fragment is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // This disposes the Subscriptions of the reverse geocode.
        if(compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override // Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        getActivity().setTitle(R.string.menu_impact_detected);
        impactManager = ImpactManager.getInstance(getActivity().getApplication());
        // Must exist before setLocation runs below, because setLocation adds its subscription to
        // it.
        compositeDisposable = new CompositeDisposable();

        if (impactManager.showImpactId()) {
            impactIdView.setVisibility(View.VISIBLE);
            impactIdView.setText(getString(R.string.impact_id, impact.getId()));
        }

        // The date and location views exist only in the layout without the timer.
        if (!impactManager.isTimerLayoutEnabled()) {
        setDateTime();
        setLocation();
        }
    }

    @Override // Fragment
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Ends the analytics screen view that onResume starts.
        logAnalytics(false);
    }


    @Override // Fragment
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
        logAnalytics(true);
        // Each time this screen returns, it asks the host to refresh its branding card and scroll
        // flag.
        if(getActivity() != null && getActivity() instanceof ImpactActivity){
            ((ImpactActivity)getActivity()).adjustBrandingCard();
            ((ImpactActivity)getActivity()).updateScrollFlag(4);
        }

        // The countdown runs only while the impact is unacknowledged in the timer layout. After
        // acknowledgement an existing timer is cancelled and the ring is frozen. Example:
        // maxTimerValue 30 and 12,400 ms left gives 12 s, so progress is 30 - 12 = 18.
        if(!mIsImpactAcknowledged && impactManager.isTimerLayoutEnabled()) {
            startCountDownTimer();
        } else if (mCountDownTimer != null && mIsImpactAcknowledged){
                mCountDownTimer.cancel();
                if(mIsTimerFinished){
                    progressBar.setProgressDrawable(drawable);
                } else {
                    progressBar.setMax(maxTimerValue);
                    progressBar.setProgress(maxTimerValue - (int) (mTimeLeftInMillis / 1000));
                }
                updateCountDownText();
        }
    }

    /**
     * Measures remaining time from the stored "timeNotificationSent" instead of from when the
     * screen opened, so reopening the screen continues the same countdown. When the preference is
     * missing, the default is now, so the elapsed time is about 0 and the full time remains.
     * Example: max 30 gives 30,000 ms; with the notification sent 12,500 ms ago, 12 s is at most
     * 30, so 17,500 ms remain. If 45 s have passed, 0 remains.
     */
    public void startCountDownTimer(){
        long millis = maxTimerValue * 1000l;
        long countDownTimeTillNotificationSent = AppPrefs.get().getLong("timeNotificationSent", Calendar.getInstance().getTimeInMillis());
        long timeElapsedInMillis = Calendar.getInstance().getTimeInMillis() - countDownTimeTillNotificationSent;
        int elapsedTimeSeconds = (int) (timeElapsedInMillis/1000);
        if(elapsedTimeSeconds <= maxTimerValue) {
            mTimeLeftInMillis = millis - timeElapsedInMillis;
        } else {
            mTimeLeftInMillis = 0;
        }
        updateCountDownText();
        // A timer is created only once; a later call refreshes the text but leaves the running
        // timer in place.
        if(mCountDownTimer == null) {
            startTimer();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // All gestures are enabled first and zoom gestures are then turned off, so the map can be
        // panned but not zoomed by gesture.
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);

        LatLng loc = null;
        // Without a location the map keeps its default camera and shows no marker.
        if (impact.getLocation() != null) {
            loc = new LatLng(impact.getLocation().getLatitude(), impact.getLocation()
                    .getLongitude());
            MarkerOptions markerOpt = new MarkerOptions();
            markerOpt.position(loc);
            markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_impact_marker));
            googleMap.addMarker(markerOpt);
            // Centres the camera on the impact at zoom level 15.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15f));
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Yes reports (true, true) and No
     * reports (true, false).
     */
    private void showYesDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.emergencyAssistance);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int k) {
                logImpactResponse(true, true);
             }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int k) {
                logImpactResponse(true, false);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void showEmergencyDialog(View view) {
        showYesDialog(getString(R.string.emergencyAssistanceBody));
    }

    private void confirmImpact(View view) {
        logImpactResponse(true, false);
    }

    private void declineImpact(View view) {
        logImpactResponse(false, false);
    }

    /**
     * The three callers pass decline (false, false), direct confirm (true, false) and the
     * emergency dialog (true, false) or (true, true). shouldShowFragment is sent to verifyImpact
     * and also becomes YES_OR_NO; shouldSendAmbulance becomes YES_OR_NO_ASSISTANCE.
     */
    public void logImpactResponse(boolean shouldShowFragment, boolean shouldSendAmbulance) {
        // Runs before the host check, so the answer is reported even when the host is not
        // ImpactActivity.
        impactManager.verifyImpact(impact, shouldShowFragment);

        // If the crash was simulated, clear this configuration setting.
        if (AppPrefs.get().getBoolean("PREF_SIMULATE_CRASH", false)) {
            SharedPreferences.Editor editor = AppPrefs.get().edit();
            editor.putBoolean("PREF_SIMULATE_CRASH", false);
            editor.apply();
        }

        // Show the response screen
        if (getActivity() != null && getActivity() instanceof ImpactActivity) {
            // Cancel retry notification if open
            ImpactReceiver.cancelRetryNotification(getActivity());

            // ImpactDetectedResponseFragment reads these two flags in its onCreate to choose its
            // layout and text.
            Fragment fragment = ImpactDetectedResponseFragment.newInstance();
            Bundle b = new Bundle();
            b.putBoolean(ImpactDetectedResponseFragment.YES_OR_NO, shouldShowFragment);
            b.putBoolean(ImpactDetectedResponseFragment.YES_OR_NO_ASSISTANCE, shouldSendAmbulance);
            fragment.setArguments(b);

            ((ImpactActivity) getActivity()).showFragment(fragment);
            ((ImpactActivity) getActivity()).setImpactAcknowledged();
        }
    }

    private void setLocation() {
        // Logs network availability, since the geocoder lookup below may depend on it.
        CLog.i(TAG, "isAnyNetworkAvailable: " + isAnyNetworkAvailable());
        // Without a location or an activity, no lookup runs and the location text keeps its
        // inflated value.
        if (impact.getLocation() != null && getActivity() != null) {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            LatLng loc = new LatLng(impact.getLocation().getLatitude(), impact.getLocation()
                    .getLongitude());
            // The lookup runs on the io scheduler, and its result comes back on the main thread
            // because setLocationText touches a view.
            Single<String> obs = LocationUtils.getAddress(geocoder, loc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Failures are only logged, together with the network state, and the text is left
            // unchanged.
            ConsumerSingleObserver<String> observer = new ConsumerSingleObserver<>(this::setLocationText, t -> {
                CLog.e(ImpactDetectedFragment.TAG, "Failed to retrieve impact location from geocoder", t);
                CLog.e(ImpactDetectedFragment.TAG, new StringBuilder().append("Checking if any network is available ").append(ImpactDetectedFragment.this.isAnyNetworkAvailable()).toString());
            });
            obs.subscribe(observer);
            // Tracked so that disposing in onDestroy drops a lookup that is still pending.
            compositeDisposable.add(observer);
        }
    }

    private void setDateTime() {
        // Exits early when detached, because getString and ContextCompat.getColor below need a
        // context.
        if (getActivity() == null ) {
            return;
        }

        String date = getDateTimeFormat(true);
        String time = getDateTimeFormat(false);
        String dateText = getString(R.string.impact_detected_time_format,date, time);
        int color = ContextCompat.getColor(getActivity(), R.color.dw_city_text);
        Spannable span = new SpannableStringBuilder(dateText);
        // indexOf returns -1 when the formatted value is not in the text; Math.max clamps this to
        // 0 so the colour span starts at a valid index.
        int indDate = Math.max(0, dateText.indexOf(date));
        span.setSpan(new ForegroundColorSpan(color), indDate, indDate + date.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int indTime = Math.max(0, dateText.indexOf(time));
        span.setSpan(new ForegroundColorSpan(color), indTime, indTime + time.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateTimeTextView.setText(span);
    }

    /**
     * The pattern comes from a string resource and SimpleDateFormat uses the default locale.
     * Returns "" when the impact has no timestamp or formatting throws.
     */
    private String getDateTimeFormat(boolean isDate) {
        SimpleDateFormat formatter = new SimpleDateFormat(getString(isDate ? R.string.impact_date_format : R.string.impact_time_format));
        AbstractInstant dateTime = impact.getTimeStampAsDateTime();
        if (dateTime == null) {
            CLog.e(TAG, "dateTime is null when getting timestamp for impact.");
            return "";
        }

        String dateTimeFormatted = "";
        try {
            dateTimeFormatted = formatter.format(dateTime.toDate());
        } catch (Exception e) {
            CLog.e(TAG, "Failed to parse date or time of impact", e);
        }

        return dateTimeFormatted;
    }

    private void setLocationText(String text) {
        locationTextView.setText(text);
    }

    private boolean isAnyNetworkAvailable() {
        return getActivity() != null ? ConnectionManager.get(getActivity()).isAnyNetworkAvailable() : false;
    }

    /**
     * true starts and false ends the analytics view for this screen, and only when hosted by
     * ImpactActivity.
     */
    private void logAnalytics(boolean start){
        if (getActivity() != null && getActivity() instanceof ImpactActivity) {
            ((ImpactActivity) getActivity()).getAnalyticsLogger().logAnalytics(AppAnalyticsScreenDw.VIEW_IMPACT_DETECTED, start);
        }
    }

    private void startTimer(){
        // Ticks once per second from the remaining time. Each tick stores the time left and
        // redraws the ring. Example: max 30 and 17,500 ms left gives 17 s, so progress is 13.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished){
                mTimeLeftInMillis = millisUntilFinished;
                progressBar.setMax(maxTimerValue);
                progressBar.setProgress(maxTimerValue - (int) (mTimeLeftInMillis / 1000));
                updateCountDownText();
                mIsTimerFinished = false;
            }

            @Override
            public void onFinish(){
                // The flag is set even when detached; the drawable is swapped only while attached
                // to ImpactActivity.
                mIsTimerFinished = true;
                if(getActivity() != null && getActivity() instanceof ImpactActivity){
                    progressBar.setProgressDrawable(drawable);
                }
            }
        }.start();
    }

    /**
     * Shows the seconds left of the countdown in its TextView.
     */
    private void updateCountDownText() {
        // Integer division truncates toward zero, so 17,500 ms is shown as "17".
        int minutes = (int) (mTimeLeftInMillis / 1000);
        mTextViewCountDown.setText(String.format(Locale.getDefault(), "%d", minutes));
    }

    // Static entry points of the button and location callbacks, for the app's shared listeners.

    public static void onEmergencyClick(ImpactDetectedFragment fragment, View view) {
        fragment.showEmergencyDialog(view);
    }

    public static void onConfirmClick(ImpactDetectedFragment fragment, View view) {
        fragment.confirmImpact(view);
    }

    public static void onDeclineClick(ImpactDetectedFragment fragment, View view) {
        fragment.declineImpact(view);
    }

    /**
     * Sets the address text directly, with no geocoder lookup.
     */
    public static void updateLocationText(ImpactDetectedFragment fragment, String location) {
        fragment.setLocationText(location);
    }
}
