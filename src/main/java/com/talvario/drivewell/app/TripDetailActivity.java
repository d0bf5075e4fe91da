/*
 * Shows one recorded trip on a Google map with its star ratings, score breakdown, route lines and
 * event markers, and lets the user page through neighbouring trips, step through flagged events,
 * relabel the trip and send map feedback. showTrip fills the header from mProcessedTripSummary,
 * then runs doInBackgroundAsync on an RxJava io thread, which resets and refills the shared
 * markers, issues, lines and allSpeedingDistractionIssues fields from V1 drive details or SDK map
 * data. On the main thread, updateProgress computes latLngBounds before onPostExecute hands over
 * to showMapTrip, which places markers and lines, wires the map listeners and positions the
 * camera. Tapping the transparent overlay enters interactive mode, where the arrows cycle through
 * issues and each shown issue becomes mLastIssueShown for the feedback dialog. An Otto Subscriber,
 * registered from onStart to onStop, follows label changes and the trip list that swipe navigation
 * walks.
 */
package com.talvario.drivewell.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.ScoreBreakdownAdapter;
import com.talvario.drivewell.adapters.TripAdapter;
import com.talvario.drivewell.api.DrivesApiHandler;
import com.talvario.drivewell.api.database.DbAccessLayer;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.MapScoredTripV1;
import com.talvario.drivewell.api.pojo.MapWayPointV1;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel;
import com.talvario.drivewell.interfaces.ForceRefreshDrive;
import com.talvario.drivewell.managers.SummaryManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.StringUtilsKt;
import com.talvario.drivewell.util.TripUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.ProfileCard;
import com.talvario.sdk.CLog;
import com.talvario.sdk.MapDataReader;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.MapEvent;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapFeedbackCamera;
import com.talvario.sdk.types.MapFeedbackMarker;
import com.talvario.sdk.types.MapFeedbackRequest;
import com.talvario.sdk.types.MapPrimaryLineType;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.MapSecondaryLineType;
import com.talvario.sdk.types.MapTrip;
import com.talvario.sdk.types.MapUnscoredTrip;
import com.talvario.sdk.types.MapWaypoint;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;


import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements ForceRefreshDrive so that handleForceRefresh can rebuild the map data for the trip
 * field, the trip that is already on screen, through the same background pipeline that showTrip
 * uses.
 */
public class TripDetailActivity extends AppModelActivity implements ForceRefreshDrive {
    /**
     * Animation length in milliseconds passed to animateCamera when the camera moves to a clicked
     * marker or to the next issue in zoomToIssue.
     */
    public static final int CAMERA_SCROLL_QUICK = 250;
    public static final int CAMERA_SCROLL_SLOW = 750;
    public static final int CAMERA_ZOOM_PADDING = 100;
    protected static final int DISTRACTION_INDEX = 1;
    /**
     * Delay in milliseconds between the first tap on the transparent overlay and mEnableGestures
     * unlocking pan and zoom; disableGestures cancels the pending unlock if the map is locked
     * again before the delay runs out.
     */
    public static final int ENABLE_GESTURES_DELAY_MS = 500;
    protected static final int ESTIMATED_INDEX = 3;
    /**
     * Boolean intent extra; when true, swipe navigation and the arrow visibility use the summary
     * manager's trips for the visible date instead of the whole filtered trip list.
     */
    public static final String FILTER_BY_DAY_ARG = "filterByDay";
    /**
     * Multiplies km or km/h values into miles or mph, for example 100 km/h becomes 62.14 mph,
     * which getFormattedSpeedingString rounds to 62.
     */
    public static final double KMS_TO_MILES_CONSTANT = 0.621371;
    /**
     * Size of the lines array; slot 0 is the whole route, 1 distraction, 2 speeding and 3
     * estimated segments, and showMapTrip draws slots 0 to 3 in that order.
     */
    protected static final int LINE_SEGMENT_TYPES = 4;
    /**
     * Inverse of KMS_TO_MILES_CONSTANT, used only to turn a speed limit typed in mph back into
     * km/h for a feedback request: 55 mph becomes about 88.51 km/h.
     */
    private static final double MPH_KPH_CONSTANT = 1.609344d;
    /**
     * Preference key holding a boolean that defaults to true and is set to false the first time
     * the trip label tip dialog is shown.
     */
    public static final String PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG = "PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG";
    /**
     * Rating passed to the trip and category rating bars for non-driving labels and for event
     * types that have no category rating.
     */
    public static final float RATING_NON_DRIVING = 0.0f;
    private static final int ROUTE_INDEX = 0;
    protected static final int SPEEDING_INDEX = 2;
    public static final String TAG = "TripDetailActivity";
    /**
     * Intent extra carrying the parcelable ProcessedTripSummary; onCreate reads it with no null
     * check, so every launch of this activity has to include it.
     */
    public static final String TRIP_ARG = "processedTripSummary";

    /**
     * Every inferred speeding or distraction issue built for the current trip, including those
     * that addIssue merged into a nearby one and those dropped by the four-per-kind limit; the
     * marker click listener searches it when a clicked marker is not in issues.
     */
    private HashSet<DisplayIssue> allSpeedingDistractionIssues;
    private AppAnalyticsLogger analyticsLogger;
    /**
     * The marker whose info window was last built or clicked; showFeedbackDialog takes its title
     * and snippet from here.
     */
    public com.google.android.gms.maps.model.Marker currentMarker;
    /**
     * Joined V1 drive row, loaded on the io thread by doInBackgroundAsync and read on the main
     * thread by the score breakdown; it is null until loaded and stays null when both the database
     * lookup and the forced fetch fail.
     */
    protected DriveDetailsNew driveDetails;
    protected boolean isPremiumDistractionEventsDisplayEnabled;
    /**
     * The issues the arrows step through, sorted by timestamp once loading finishes; each load
     * replaces the list, and mDisplayIssueIndex is a position in it.
     */
    private List<DisplayIssue> issues;
    /**
     * Camera bounds computed by updateProgress before showMapTrip runs; the centre button and
     * onFitBoundsClick move the camera back to them.
     */
    private LatLngBounds latLngBounds;
    /**
     * Route and highlight segments indexed by ROUTE_INDEX, DISTRACTION_INDEX, SPEEDING_INDEX and
     * ESTIMATED_INDEX; doInBackgroundAsync recreates all four per load.
     */
    private FSMapViewModel.MultiLineSegment[] lines;
    RatingBar mCategoryRating;
    ViewGroup mCategoryRatingContainer;
    RatingBar mCategoryRatingLow;
    RatingBar mCategoryRatingMedium;
    RelativeLayout mCenterMapButton;
    TextView mClassificationDesc;
    private DbAccessLayer mDatabaseAccessLayer;
    /**
     * Index into issues of the issue currently shown; reset to 0 per load and wrapped at both ends
     * by showPrevIssue and showNextIssue.
     */
    private int mDisplayIssueIndex;
    ViewGroup mDriveEventInfoContainer;
    ViewGroup mDriveEventInfoLayout;
    TextView mEventDescription;
    protected TextView mEventName;
    TextView mEventNumber;
    ViewGroup mFooterAnimated;
    private Handler mHandler;
    /**
     * True from onResume to onPause; updateProgress, onPostExecute and the info window code skip
     * UI work or feedback while it is false.
     */
    boolean mIsForeground;
    /**
     * Effective transportation label of the shown trip, set in showTrip and by the Subscriber; it
     * selects the rating source, the passenger wording and the classification icon.
     */
    UserTransportationMode mLabel;
    /**
     * Issue last passed to showIssue; the feedback dialog, its marketing key and the feedback
     * request all read its event type, and showFeedbackDialog returns early while it is still
     * null.
     */
    protected DisplayIssue mLastIssueShown;
    RelativeLayout mMainLayout;
    /**
     * Subscription of the load started by showTrip; disposed before the next showTrip load and in
     * onDestroy so a stale result does not redraw the map.
     */
    private io.reactivex.disposables.Disposable mMapParsingDisposable;
    ViewGroup mMapTripSummaryContainer;
    MarketingMaterialsManager mMarketing;
    public Model mModel;
    ImageView mNavigationLeft;
    ImageView mNavigationRight;
    ImageView mNextMarkerLeft;
    ImageView mNextMarkerRight;
    boolean mPositionedCamera;
    View mPoweredBy;
    /**
     * Trip selected for display; swiping replaces it and showTrip renders it, while the trip field
     * holds the summary whose map data was last loaded.
     */
    ProcessedTripSummary mProcessedTripSummary;
    RatingBar mRatingBar;
    RatingBar mRatingBarLow;
    RatingBar mRatingBarMedium;
    MapDataReader mReader;
    private boolean mShouldShowScoreCard;
    private boolean mShouldSuppressAllEvents;
    protected DateFormat mTimeFormatter;
    Toolbar mToolbar;
    private com.google.android.gms.maps.model.BitmapDescriptor mTransparentIcon;
    ViewGroup mTransparentLayer;
    TripAdapter mTripAdapter;
    View mTripClassificationButton;
    View mTripLabelTipDialogOverlay;
    TextView mTripScoreLabel;
    ViewGroup mTripSummary;
    /**
     * Marker position, title and snippet attached to a feedback request; cleared on each marker
     * click or zoom and set again once the issue's marker is matched or the camera arrives at it.
     */
    MapFeedbackMarker mapFeedbackMarker;
    /**
     * Wrapped in a synchronized list because doInBackgroundAsync fills it on the io thread and
     * showMapTrip iterates it on the main thread inside a synchronized block.
     */
    private List<MarkerOptions> markers;
    protected ScoreBreakdownAdapter scoreBreakdownAdapter;
    private boolean showSpeedingPopupWithoutSpeedLimit;
    protected SummaryManager summaryManager;
    /**
     * Summary whose map data doInBackgroundAsync last loaded; handleForceRefresh reloads it and
     * showRating reads its category star ratings.
     */
    protected ProcessedTripSummary trip;
    /**
     * Filtered trip list delivered by onTripListChanged; it is null until the first delivery, and
     * the swipe handlers index into it.
     */
    TripList tripList;
    private String[] userTransportationMode;
    private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDefault.TRIP_DETAILS;
    /**
     * Links each MarkerOptions to the Marker that addMarker returned, so a DisplayIssue, which
     * keeps only its options, can find the live marker to open or match its info window.
     */
    Map<MarkerOptions, com.google.android.gms.maps.model.Marker> mMarkerMap = new HashMap<>();
    Subscriber mSubscriber = new Subscriber();
    boolean mIsLocalBusRegistered = false;
    boolean filterByDay = false;
    /**
     * Position of the shown trip in tripList, or in the day list when filterByDay is set;
     * onTripListChanged and the swipe handlers keep it current.
     */
    int mTripListPosition = 0;
    com.google.android.gms.maps.GoogleMap mMap = null;
    SupportMapFragment mapFragment = null;
    /**
     * True while the map is unlocked and the event info panel replaces the footer and summary;
     * startInteractiveMode and stopInteractiveMode return early when it already has the wanted
     * value.
     */
    boolean mIsInteractiveMode = false;
    /**
     * True when the label is DRIVER or DRIVER_NO_DISTRACTION and the trip is COMPLETE; it decides
     * whether showMapTrip locks gestures and which overlays go into a shared snapshot.
     */
    boolean mIsScored = false;
    /**
     * Fallback camera size in pixels, used when a measured width or height is zero or negative or
     * when newLatLngBounds throws with the padded size.
     */
    private int MIN_WIDTH_MAP = 20;
    private int MIN_HEIGHT_MAP = 20;
    /**
     * Size of the transparent overlay, recorded on every layout pass; the camera code falls back
     * to it while the footer or trip summary still has zero height.
     */
    int mWidth = 0;
    int mHeight = 0;
    /**
     * Read from the application in onCreate and onResume; when true, complete trips take their
     * events from V1 drive details in the database, otherwise from the SDK's scored map data.
     */
    private boolean mIsBetaV1MigrationEnabled = true;
    /**
     * Raw event type ids whose marker popups show only the time; reloaded in onMapActivityCreated,
     * and an entry of -1 also removes the speed from the fallback snippet in getMarker.
     */
    private final HashSet<Integer> tripEventsToHideDetailsInPopup = new HashSet<>();
    /**
     * Unlocks all map gestures; enableGestures posts it with a delay and disableGestures removes
     * it, so a pending unlock cannot fire after the map has been locked again.
     */
    Runnable mEnableGestures = () -> mapFragment.getMapAsync(map -> {
        CLog.d(TAG, "enabling gestures");
        map.getUiSettings().setAllGesturesEnabled(true);
    });
    /**
     * Padded icon bitmaps keyed by drawable id, built the first time getCenteredIcon asks for each
     * id.
     */
    Map<Integer, Bitmap> mIconCache = new HashMap<>();

    /**
     * Creates the transparent_square_small descriptor on first use and reuses it for speeding,
     * phone motion and inferred markers, which still carry a title and snippet for their info
     * window.
     */
    public com.google.android.gms.maps.model.BitmapDescriptor getTransparentIcon() {
        if (mTransparentIcon == null) {
            mTransparentIcon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.transparent_square_small);
        }
        return mTransparentIcon;
    }

    /**
     * Builds the start or end pin; the snippet is the time formatted with mTimeFormatter, whose
     * time zone doInBackgroundAsync sets to the trip's, and stays null when the timestamp is 0.
     * The anchor at (0.5, 1.0) puts the bottom centre of the icon on the position.
     */
    public MarkerOptions getStartEndMarker(boolean isStartMarker, long timestampMillis, LatLng position) {
        int iconId = (isStartMarker) ? R.drawable.map_marker_start : R.drawable.map_marker_end;
        String title = (isStartMarker) ? getString(R.string.mapTripStart) : getString(R.string.mapTripEnd);
        String desc = null;
        if (timestampMillis != 0) {
            Date d = new Date(timestampMillis);
            desc = mTimeFormatter.format(timestampMillis);
        }
        MarkerOptions marker = new MarkerOptions();
        marker.position(position);
        marker.title(title);
        marker.snippet(desc);
        marker.anchor(0.5f, 1.0f);
        marker.icon(getIcon(iconId));
        return marker;
    }

    /**
     * Variant for unscored trips, whose end points are raw SimpleLocation samples carrying their
     * own timestamp.
     */
    public MarkerOptions getStartEndMarker(boolean isStartMarker, SimpleLocation loc) {
        LatLng pos = new LatLng(loc.getLatitude(), loc.getLongitude());
        return getStartEndMarker(isStartMarker, loc.getTimestamp(), pos);
    }

    /**
     * Builds the marker for one measured V1 event, or returns null for a type this switch does not
     * handle so setupEventMarkersV1 skips it. The local speedDeltaKph holds e.speedDeltaKmh, while
     * the local speedDeltaKmh holds the event's speedKmh.
     */
    @SuppressLint("StringFormatMatches")
    public MarkerOptions getMarker(EventV1 e) {
        float speedDeltaKph = e.speedDeltaKmh;
        double speedDeltaKmh = e.speedKmh;
        double speedLimit = e.speedLimitKmh;
        String speedUnits = getString(R.string.mapTripkph);
        // Converts all three speeds before formatting, so 80 km/h and a 20 km/h delta become 49.7
        // mph and 12.4 mph and the unit string switches to mph.
        if (isMilesPreferred()) {
            speedDeltaKph *= KMS_TO_MILES_CONSTANT;
            speedLimit *= KMS_TO_MILES_CONSTANT;
            speedDeltaKmh *= KMS_TO_MILES_CONSTANT;
            speedUnits = getString(R.string.mapTripmph);
        }
        String snippet = "";
        String formattedDate = mTimeFormatter.format(e.ts);
        int strId;
        com.google.android.gms.maps.model.BitmapDescriptor icon;
        // Each case picks a title string and icon and may fill the snippet; a snippet left empty
        // is filled by the fallback after the switch.
        switch (e.mapEventType) {
            case SPEEDING:
                snippet = getFormattedSpeedingString(formattedDate, speedLimit, speedDeltaKmh, speedUnits);
                icon = getTransparentIcon();
                strId = R.string.mapTripSpeedingTitle;
                break;
            case HARD_BRAKE:
                // When this type's raw id is in tripEventsToHideDetailsInPopup, the popup shows
                // only the time, whatever values the event carries.
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_BRAKE)) {
                    snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
                } else {
                    // Prefers the speed drop and its duration; otherwise shows g-force from
                    // e.value when value and duration are non-zero. When neither applies the
                    // snippet stays empty and the default text below is used.
                    if (speedDeltaKph != 0 && e.durationForSpeedDeltaSec > 0) {
                        snippet = String.format(getString(R.string.mapTripEventBrake), formattedDate, speedDeltaKph, speedUnits, e.durationForSpeedDeltaSec);
                    } else if (e.value != 0.0 && e.durationSec > 0) {
                        // Dividing by standard gravity, 9.80665, turns value into g: a value of
                        // 4.9 gives about 0.50.
                        double gForce = e.value / 9.80665d;
                        snippet = String.format(getString(R.string.mapTripEventG), formattedDate, gForce, e.durationSec);
                    }
                }
                icon = getIcon(R.drawable.map_marker_braking);
                strId = (e.isSevere) ? R.string.mapTripSevereBraking : R.string.mapTripLegendBraking;
                break;
            case HARD_TURN:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_TURN)) {
                    snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
                } else {
                    // The cornering text needs a non-zero turn rate and a positive speed;
                    // otherwise it falls back to the same g-force text as braking.
                    if (e.turnDps != 0 && speedDeltaKmh > 0) {
                        snippet = String.format(getString(R.string.mapTripEventCorner), formattedDate, e.turnDps, speedDeltaKmh, speedUnits);
                    } else if (e.value != 0.0 && e.durationSec > 0) {
                        double gForce = e.value / 9.80665d;
                        snippet = String.format(getString(R.string.mapTripEventG), formattedDate, gForce, e.durationSec);
                    }
                }
                icon = getIcon(R.drawable.map_marker_cornering);
                strId = (e.isSevere) ? R.string.mapTripSevereCornering : R.string.mapTripLegendCornering;
                break;
            case HARD_ACCEL:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_ACCEL)) {
                    snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
                } else {
                    // Unlike braking, the acceleration text is also used when
                    // durationForSpeedDeltaSec is exactly 0.
                    if (speedDeltaKph != 0 && e.durationForSpeedDeltaSec >= 0) {
                        snippet = String.format(getString(R.string.mapTripEventAcc), formattedDate, speedDeltaKph, speedUnits, e.durationForSpeedDeltaSec);
                    } else if (e.value != 0.0 && e.durationSec > 0) {
                        double gForce = e.value / 9.80665d;
                        snippet = String.format(getString(R.string.mapTripEventG), formattedDate, gForce, e.durationSec);
                    }
                }
                icon = getIcon(R.drawable.map_marker_accel);
                strId = (e.isSevere) ? R.string.mapTripSevereAcceleration : R.string.mapTripLegendAcceleration;
                break;
            case PHONE_MOVED:
                // Without premium display the title comes from TripUtils.getDistractionTitle and
                // the snippet is left empty for the fallback; with premium display the generic
                // distraction title is used and TripUtils formats the snippet.
                strId = (!isPremiumDistractionEventsDisplayEnabled) ? TripUtils.getDistractionTitle(e.mapEventType)
                        : R.string.scoreBreakdownKeyDistraction;
                if (isPremiumDistractionEventsDisplayEnabled) {
                    snippet = TripUtils.getFormattedDistractionString(
                            this, formattedDate, speedDeltaKmh, speedUnits,
                            this.getString(R.string.scoreBreakdownKeyPhoneMotion), shouldHideDetailsInTripEventPopup(MapEventType.PHONE_MOVED));
                }
                icon = getTransparentIcon();
                break;
            case CALLING:
                // CALLING never sets a snippet, so its popup always gets the fallback text; the
                // remote config flag only chooses between the calling icon and the generic
                // distraction icon.
                boolean showLetterEventMarkers = DwApplication.mClientConfigManager.getBoolean(getString(R.string.mobile_config_key_show_event_letter_icons));
                strId = R.string.mapTripCalling;
                icon = showLetterEventMarkers ? getIcon(R.drawable.map_marker_calling) : getIcon(R.drawable.map_marker_distraction);
                break;
            case TAPPING:
                strId = (!isPremiumDistractionEventsDisplayEnabled) ? TripUtils.getDistractionTitle(e.mapEventType)
                        : R.string.scoreBreakdownKeyDistraction;
                if (isPremiumDistractionEventsDisplayEnabled) {
                    snippet = TripUtils.getFormattedDistractionString(
                            this, formattedDate, speedDeltaKmh, speedUnits, this.getString(R.string.mapTripTapping),
                            shouldHideDetailsInTripEventPopup(MapEventType.TAPPING));
                }
                // Same remote config flag as CALLING, re-read here because the variable declared
                // in that case is never assigned on this path.
                showLetterEventMarkers =
                        DwApplication.mClientConfigManager.getBoolean(getString(R.string.mobile_config_key_show_event_letter_icons));
                icon = showLetterEventMarkers ? getIcon(R.drawable.map_marker_tapping) : getIcon(R.drawable.map_marker_distraction);

                break;
            default:
                // Returning null drops the event entirely: no marker and no DisplayIssue.
                CLog.w(TAG, "unknown event type " + e.mapEventType + " " + e);
                return null;
        }

        // The snippet may not have been assigned in the switch
        if (snippet.isEmpty()) {
            // The speed is shown when it is zero or more and -1 is not in the hide set; a negative
            // speed or that entry gives the time-only text.
            if (speedDeltaKmh >= 0 && !tripEventsToHideDetailsInPopup.contains(-1)) {
                snippet = String.format(getString(R.string.mapTripEventDefault), formattedDate, speedDeltaKmh, speedUnits);
            } else {
                snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
            }
        }

        MarkerOptions marker = new MarkerOptions();
        // The marker sits on the event's own coordinates, taken through floatValue of the boxed
        // lat and lon.
        marker.position(new LatLng(e.lat.floatValue(), e.lon.floatValue()));
        marker.title(getString(strId));
        marker.snippet(snippet);
        marker.anchor(0.5f, 1.0f);
        marker.icon(icon);
        return marker;
    }

    /**
     * Turns the segment from point to nextPoint into an inferred issue judged from nextPoint's
     * line types. Speeding counts only with a positive limit and maximum speed, and each kind only
     * when config does not suppress it. The marker is added to markerOptions and
     * allSpeedingDistractionIssues, and through addIssue to one candidate list.
     */
    @SuppressLint("StringFormatMatches")
    public void addTransparentMarker(MapWayPointV1 point, MapWayPointV1 nextPoint, List<MarkerOptions> markerOptions,
                                     List<DisplayIssue> speedingIssues,
                                     List<DisplayIssue> distractionIssues) {
        double speedLimit;
        String snippet = null;
        int strId;

        MapEventType eventType = MapEventType.SPEEDING;
        boolean speedingAdded = false;
        boolean distractionAdded = false;

        // figure out speeding
        if (nextPoint.primaryLineType == MapPrimaryLineType.SPEEDING_HIGH
                || nextPoint.primaryLineType == MapPrimaryLineType.SPEEDING_MEDIUM
                || nextPoint.primaryLineType == MapPrimaryLineType.SPEEDING_LOW) {
            if (nextPoint.speedLimitKmh > 0 && nextPoint.maxSpeedKmh > 0) {
                speedingAdded = !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.SPEEDING));
            }
        }
        // figure out distraction
        if (nextPoint.secondaryLineType == MapSecondaryLineType.DISTRACTED) {
            distractionAdded = !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.PHONE_MOVED));
        }

        // A waypoint with neither kind produces no marker and no issue.
        if (!distractionAdded && !speedingAdded) {
            CLog.v(TAG, "No speeding or distraction info in waypoint=" + nextPoint);
            return;
        }

        // The time shown is nextPoint's, the end of the segment, and the issue below is stamped
        // with the same time.
        String formattedDate = mTimeFormatter.format(nextPoint.ts);
        speedLimit = nextPoint.speedLimitKmh;
        double maxSpeed = nextPoint.maxSpeedKmh;

        String speedUnits = getString(R.string.mapTripkph);
        // Computed from km/h before any conversion and used as the issue's magnitude: 110 over a
        // limit of 100 gives 1.1, so faster segments rank higher in the candidate sort.
        double speedPercent = nextPoint.maxSpeedKmh / nextPoint.speedLimitKmh;

        if (isMilesPreferred()) {
            speedLimit *= KMS_TO_MILES_CONSTANT;
            maxSpeed *= KMS_TO_MILES_CONSTANT;
            speedUnits = getString(R.string.mapTripmph);
        }

        // When both kinds apply, eventType stays SPEEDING and the combined title is used, but the
        // issue still goes to the distraction candidate list below.
        if (speedingAdded && distractionAdded) {
            strId = R.string.mapTripSpeedingAndDistractionTitle;
        } else if (distractionAdded) {
            eventType = MapEventType.PHONE_MOVED;
            strId = (isPremiumDistractionEventsDisplayEnabled) ? TripUtils.getDistractionTitle(eventType)
                    : R.string.scoreBreakdownKeyDistraction;
            // In the distraction-only case the snippet is empty without premium display; the block
            // below then fills it with the default text.
            snippet = (!isPremiumDistractionEventsDisplayEnabled) ? "" : TripUtils.getFormattedDistractionString(
                    this, formattedDate, maxSpeed, speedUnits,
                    this.getString(R.string.scoreBreakdownKeyPhoneMotion), shouldHideDetailsInTripEventPopup(MapEventType.PHONE_MOVED));
        } else {
            strId = R.string.mapTripSpeedingTitle;
        }

        // A speeding snippet replaces any distraction text, so a segment with both kinds shows the
        // speeding details.
        if (speedingAdded) {
            snippet = getFormattedSpeedingString(formattedDate, speedLimit, maxSpeed, speedUnits);
        } else if (distractionAdded) {
            if (snippet.isEmpty()) {
                if (maxSpeed >= 0 && !shouldHideDetailsInTripEventPopup(eventType)) {
                    snippet = String.format(getString(R.string.mapTripEventDefault), formattedDate, maxSpeed, speedUnits);
                } else {
                    snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
                }
            }
        }

        // Checked after the text is built but before anything is stored, so when config suppresses
        // inferred events no marker, issue or candidate is produced.
        if (shouldSuppressInferredSpeedAndDistraction()) {
            return;
        }

        // The marker sits on the great-circle midpoint of the segment rather than on either
        // waypoint.
        LatLng position = midPoint(point.lat, point.lon, nextPoint.lat, nextPoint.lon);
        MarkerOptions marker = new MarkerOptions();
        marker.position(position);
        marker.title(getString(strId));
        marker.snippet(snippet);
        marker.icon(getTransparentIcon());
        markerOptions.add(marker);

        DisplayIssue issue = new DisplayIssue(eventType,
                nextPoint.ts.getTime(),
                marker,
                speedPercent);
        // Stored in the full set before addIssue can merge it, so a marker that addIssue merges
        // away can still be matched when tapped.
        allSpeedingDistractionIssues.add(issue);

        // add the issues if allowed.
        addIssue(issue, (distractionAdded) ? distractionIssues : speedingIssues, position);
    }

    /**
     * Returns true if the trip's bounding box has no area (a single point).
     */
    private boolean checkPointsInMapHelper(MapTrip mapTrip) {
        // Either span being zero counts, so a trip running due north-south or due east-west is
        // treated like a single point as well.
        return mapTrip.boundingBox.maxLat == mapTrip.boundingBox.minLat
                || mapTrip.boundingBox.maxLon == mapTrip.boundingBox.minLon;
    }

    /**
     * Runs on the io thread and resets all per-load state before reading the trip's map data, so a
     * new load never mixes with markers, lines or issues from the previous trip. It returns the
     * MapTrip used for the bounds, or null when there is none or its box is degenerate.
     */
    private MapTrip doInBackgroundAsync(ProcessedTripSummary processedTripSummary) {
        this.trip = processedTripSummary;
        // Marker times are formatted in the trip's time zone, so this has to run before any marker
        // is built.
        mTimeFormatter.setTimeZone(trip.tz);
        markers = Collections.synchronizedList(new ArrayList<MarkerOptions>());
        issues = new ArrayList<>();
        lines = new FSMapViewModel.MultiLineSegment[LINE_SEGMENT_TYPES];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = new FSMapViewModel.MultiLineSegment();
        }
        allSpeedingDistractionIssues = new HashSet<>();
        // Starts navigation at the first issue of the new trip.
        mDisplayIssueIndex = 0;

        CLog.i(TAG, "LoadMapTask " + StringUtils.getShortenedString(trip.driveId) + " " + trip.tripState);

        MapTrip mapTrip;
        // Only COMPLETE trips have scored data; any other state reads the pending drive, which
        // carries raw locations only.
        if (trip.tripState == TripState.COMPLETE) {
            mapTrip = mReader.getScoredDrive(trip.driveId);
        } else {
            mapTrip = mReader.getPendingDrive(trip.driveId);
        }
        if (mapTrip != null) {
            // A degenerate box is treated as no data: updateProgress then falls back to the wide
            // bounds, and onPostExecute shows the no-data toast.
            if (checkPointsInMapHelper(mapTrip)) {
                CLog.w(TAG, "LoadMapTask: contains only one point");
                mapTrip = null;
            }
        }

        if (trip.tripState == TripState.COMPLETE) {
            // V1 path: events come from the joined database row; when the row is absent,
            // forceFetchTrip requests the drive and this load adds no scored markers.
            if (mIsBetaV1MigrationEnabled) {
                CLog.i(TAG, " V1-API events used");
                driveDetails = mDatabaseAccessLayer.getJoinedDriveForId(trip.driveId);
                if (driveDetails == null) {
                    forceFetchTrip(trip.driveId);
                } else {
                    // Combines the SDK trip's bounding box with the V1 details, which supply the
                    // waypoints and events.
                    MapScoredTripV1 mapScoredTripV1 = new MapScoredTripV1(mapTrip.boundingBox, driveDetails);
                    updateMapScored(trip, mapScoredTripV1);
                }
            } else {
                CLog.i(TAG, " SDK events used");
                updateMapScored(trip, (MapScoredTrip) mapTrip);
            }
        } else {
            // Pending trips get only the route line and start and end pins, with no events or
            // issues.
            updateMapUnscored((MapUnscoredTrip) mapTrip, markers, lines);
        }

        return mapTrip;
    }

    /**
     * Replaces the adapter's only item with the newly selected trip before showTrip fills the
     * summary views from it.
     */
    private void setTripAdapterFirstItem() {
        mTripAdapter.clear();
        mTripAdapter.add(mProcessedTripSummary);
        mTripAdapter.refresh();
        mTripAdapter.notifyDataSetChanged();
    }

    /**
     * Issues a blocking GET for the drive on the calling thread, the io thread when reached from
     * doInBackgroundAsync. On success it stores the response and re-reads driveDetails from the
     * database; failures, including thrown exceptions, are only logged and leave driveDetails
     * unchanged.
     */
    private void forceFetchTrip(String driveId) {
        //Forcefully fetch trip from V1 API.
        CLog.e(TAG, "Drive Not found in DB. Requesting drive " + trip.driveId + " from V1 api again");

        // URL is the V1 drives endpoint with the drive id appended as a path segment.
        String url = DrivesApiHandler.BaseEndPointsV1.DRIVES.buildUrl().appendPathSegment(driveId).build();
        try {
            PassThruRequester.SynchronousResponse synchronousResponse =
                    PassThroughManager.get().getPassThruRequester().synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true);
            // Only HTTP 200 counts as success; any other code leaves the database untouched.
            if (synchronousResponse.httpCode == HttpURLConnection.HTTP_OK) {
                DrivesApiHandler.getInstance().syncForcedFetchDriveDetails(synchronousResponse.response, this);
                CLog.i("forceFetchTrip", " Response successful on retry");
                // The refreshed row is not rendered on this pass, but onPostExecute passes
                // driveDetails to the score breakdown.
                driveDetails = mDatabaseAccessLayer.getJoinedDriveForId(trip.driveId);
            } else {
                CLog.e(TAG, " Response unsuccessful on force fetch for driveId " + driveId);
            }
        } catch (Exception e) {
            CLog.e(TAG, " Response unsuccessful on force fetch for driveId " + driveId, e);
        }
    }

    public static void onPrevIssueClick(TripDetailActivity activity, com.google.android.gms.maps.GoogleMap map, View view) {
        activity.showPrevIssue(map);
    }

    public static void onTripClassificationClick(TripDetailActivity activity, ProcessedTripSummary tripSummary, View view) {
        activity.mTripAdapter.showTransportationDialogSingle(
                new TripAdapter.EditRow(tripSummary, activity.mTripSummary, activity.mMainLayout), true,
                AppAnalyticsScreenDefault.TRIP_DETAILS);
    }

    /**
     * On a load error it still runs updateProgress, which falls back to the wide bounds and the
     * no-data toast when mapTrip is null.
     */
    public static void onMapTripLoadError(TripDetailActivity activity, MapTrip mapTrip, Throwable error) {
        activity.updateProgress(mapTrip);
    }

    /**
     * Runs on the main thread through doOnEvent, before the success or error callback, so
     * latLngBounds is set before showMapTrip reads it. It does nothing while the activity is in
     * the background.
     */
    private void updateProgress(MapTrip mapTrip) {
        CLog.v(TAG, "onProgressUpdate setting bounds, mIsForeground=" + mIsForeground);
        if (!mIsForeground) {
            return;
        }
        // Needs a non-zero span on both axes, the same test as checkPointsInMapHelper, because
        // bounds with no area cannot frame a route.
        if (mapTrip != null && mapTrip.boundingBox.minLat != mapTrip.boundingBox.maxLat && mapTrip.boundingBox.minLon != mapTrip.boundingBox.maxLon) {
            LatLngBounds.Builder llb = new LatLngBounds.Builder();
            // The two corners of the bounding box, max/max and min/min, are enough for the builder
            // to span the whole box.
            llb.include(new LatLng(mapTrip.boundingBox.maxLat, mapTrip.boundingBox.maxLon));
            llb.include(new LatLng(mapTrip.boundingBox.minLat, mapTrip.boundingBox.minLon));
            latLngBounds = llb.build();
            CLog.v(TAG, "setVisibleCoordinateBounds file");
        } else {
            // no usable bounding box: fall back to bounds spanning the map's latitude limits
            CLog.w(TAG, "LoadMapTask not displaying. mapTrip " + ((mapTrip == null) ? "null" : "not null"));
            LatLngBounds.Builder llb = new LatLngBounds.Builder();
            // Both fallback corners sit at longitude -180, so the bounds have no width and span
            // latitudes -85 to 85 only.
            final int BIG_NOT_INFINITY = 180;
            llb.include(new LatLng(-85, -BIG_NOT_INFINITY));
            llb.include(new LatLng(85, -BIG_NOT_INFINITY));
            latLngBounds = llb.build();

            // Removing the click listener keeps a trip with no data from entering interactive
            // mode.
            this.mTransparentLayer.setOnClickListener(null);
            toast(TAG, R.string.mapTripNoData, Toast.LENGTH_LONG);
        }
    }

    /**
     * Called once from onCreate after mapFragment is set; it binds the views and snapshots config
     * that marker building reads, so it has to run before the first showTrip in onResume.
     */
    public void onMapActivityCreated() {
        CLog.v(TAG, "onMapActivityCreated");

        mHandler = new Handler();
        mMainLayout = (RelativeLayout) findViewById(R.id.mapTripLayout);
        // Clears anything already drawn; mMap is still null here, so the clear waits for the map
        // through getMapAsync.
        removeAllAnnotations();

        mReader = new MapDataReader(this);

        mFooterAnimated = (ViewGroup) findViewById(R.id.mapFooterAnimated);
        mCenterMapButton = (RelativeLayout) findViewById(R.id.centerMapButton);
        mNavigationLeft = (ImageView) findViewById(R.id.mapNavigationLeft);
        mNavigationRight = (ImageView) findViewById(R.id.mapNavigationRight);
        mTripLabelTipDialogOverlay = findViewById(R.id.vw_tip_transparency);

        mNavigationLeft.setVisibility(View.VISIBLE);
        // Left and right arrows step to earlier and later entries in the trip list; both start
        // visible and the visibility helpers hide them at the ends.
        mNavigationLeft.setOnClickListener(v -> onSwipeLeft());

        mNavigationRight.setVisibility(View.VISIBLE);
        mNavigationRight.setOnClickListener(v -> onSwipeRight());
        mTripSummary = (ViewGroup) findViewById(R.id.mapTripSummaryContainer);

        mTripScoreLabel = findViewById(R.id.trip_score_label);

        mPoweredBy = findViewById(R.id.poweredByText);
        mRatingBar = (RatingBar) findViewById(R.id.driveRatingBarHigh);
        mRatingBarLow = (RatingBar) findViewById(R.id.driveRatingLow);
        mRatingBarMedium = (RatingBar) findViewById(R.id.driveRatingMedium);

        mMapTripSummaryContainer = (ViewGroup) findViewById(R.id.mapTripSummaryContainer);

        mDriveEventInfoContainer = (ViewGroup) findViewById(R.id.driveEventInfoContainer);
        mDriveEventInfoLayout = (LinearLayout) findViewById(R.id.driveEventInfo);
        mEventNumber = (TextView) findViewById(R.id.event_number);
        mEventDescription = (TextView) findViewById(R.id.event_description);

        mEventName = (TextView) findViewById(R.id.event_name);
        mCategoryRating = (RatingBar) findViewById(R.id.category_rating);
        mCategoryRatingLow = (RatingBar) findViewById(R.id.category_rating_low);
        mCategoryRatingMedium = (RatingBar) findViewById(R.id.category_rating_medium);
        mCategoryRatingContainer = (ViewGroup) findViewById(R.id.category_rating_container);

        mNextMarkerLeft = (ImageView) findViewById(R.id.prev_marker_arrow);
        mNextMarkerRight = (ImageView) findViewById(R.id.next_marker_arrow);
        mTripClassificationButton = findViewById(R.id.classification_fab);
        mClassificationDesc = (TextView) findViewById(R.id.txt_driver_class_label);
        setTripLabelingVisibility(View.VISIBLE);

        mTransparentLayer = (ViewGroup) findViewById(R.id.transparent_overlay);
        // Records the overlay's size on every layout pass; camera placement falls back to these
        // values while the footer or summary still measures zero.
        mTransparentLayer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mWidth = mTransparentLayer.getWidth();
                        mHeight = mTransparentLayer.getHeight();
                    }
                }
        );

        // The formatter's time zone is set to each trip's own zone in doInBackgroundAsync.
        mTimeFormatter = ConfigUtils.getDateFormat(this, false);

        showSpeedingPopupWithoutSpeedLimit = ConfigUtils.shouldShowSpeedingPopupWithoutSpeedLimit(this);
        isPremiumDistractionEventsDisplayEnabled = ConfigUtils.isPremiumDistractionEventsDisplayEnabled(this);
        // Cleared before refilling so a config change cannot leave ids from an earlier read in the
        // set.
        tripEventsToHideDetailsInPopup.clear();
        tripEventsToHideDetailsInPopup.addAll(ConfigUtils.tripEventsToHideDetailsInPopup(this));
    }

    /**
     * When the trip cannot be labelled it shows the read-only icon and removes the click listener
     * that showTrip has just set, so it must run after that listener. Otherwise, when config
     * enables labelling and its tip dialog, the tip is shown the first time only.
     */
    @SuppressLint("ApplySharedPref")
    private void shouldAllowLabelling(ProcessedTripSummary tripSummary) {
        if (!mTripAdapter.canLabelTrip(tripSummary)) {
            ImageView imgb_classification = mTripClassificationButton.findViewById(R.id.imgb_classification);
            imgb_classification.setImageResource(mTripAdapter.getImageResId(mLabel, false));
            mTripClassificationButton.setOnClickListener(null);
        } else if (ConfigUtils.shouldShowTripLabellingDialog(this)
                && ConfigUtils.shouldEnableTripLabelling(this)
                && Sp.get().getBoolean(PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG, true)) {
            // The preference is set to false before the dialog shows, so later trips skip the tip
            // even if this dialog is never acknowledged.
            Sp.get().edit().putBoolean(PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG, false).commit();
            showTripLabelTipDialog();
        }
    }

    /**
     * Highlights the classification button and raises it to z 10, above the overlay at z 8, with
     * dimming turned off so the button stays visible next to the dialog; dismissal restores the
     * white background and hides the overlay.
     */
    private void showTripLabelTipDialog() {
        mTripClassificationButton.setBackgroundColor(getResources().getColor(R.color.trip_label_button_tip_highlight));
        mTripClassificationButton.setZ(10);
        mTripLabelTipDialogOverlay.setZ(8);
        mTripLabelTipDialogOverlay.setVisibility(View.VISIBLE);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.trip_label_hint_dialog_title);
        builder.setMessage(R.string.trip_label_hint_dialog_message);
        builder.setPositiveButton(R.string.trip_label_hint_dialog_ack_button, (dialogInterface, which) -> dialogInterface.dismiss());

        Dialog dialog = builder.create();
        dialog.setOnDismissListener(dialog1 -> {
            mTripClassificationButton.setBackgroundColor(getResources().getColor(R.color.white));
            mTripLabelTipDialogOverlay.setVisibility(View.GONE);
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Re-read in onCreate and onResume, so a change made elsewhere in the app applies the next
     * time this screen resumes.
     */
    private void updateBetaV1MigrationEnabled() {
        mIsBetaV1MigrationEnabled = ((DwApplication) getApplication()).isV1ApiUsed();
    }

    /**
     * Adds start and end pins in every case, but events, lines and issues only when the waypoint
     * list is non-empty. containsKeyEvent becomes true when any unsuppressed event is PHONE_MOVED
     * or SPEEDING, and it then keeps inferred candidates out of the navigation list.
     */
    private void updateMapScored(ProcessedTripSummary processedTripSummary, MapScoredTripV1 mapScoredTripsV1) {
        CLog.v(TAG, "updateMapScored start new");
        addStartEndMarkers(processedTripSummary, markers);
        if (mapScoredTripsV1 != null) {
            if (mapScoredTripsV1.getMapEventsList() != null && mapScoredTripsV1.getMapEventsList().size() != 0) {
                List<EventV1> eventV1List = mapScoredTripsV1.getEventsList();
                boolean containsKeyEvent = false;
                if (eventV1List != null) {
                    for (EventV1 eventV1 : eventV1List) {
                        if (!TripUtils.shouldSuppressEvent(this, eventV1.event_type, eventV1.subType)) {
                            if (!containsKeyEvent) {
                                if (eventV1.mapEventType == MapEventType.PHONE_MOVED || eventV1.mapEventType == MapEventType.SPEEDING) {
                                    containsKeyEvent = true;
                                }
                            }
                        }
                    }
                    // Measured events become markers and navigable issues here; the inferred
                    // speeding and distraction issues are added afterwards.
                    setupEventMarkersV1(eventV1List);
                }
                setupEventHighlightingLinesAndIssuesV1(containsKeyEvent, mapScoredTripsV1.getMapEventsList(), eventV1List);
            }
        }
        CLog.v(TAG, "updateMapScored end");
    }


    /**
     * A summary without a start or end record simply gets no pin for that end.
     */
    private void addStartEndMarkers(ProcessedTripSummary trip, List<MarkerOptions> markers) {
        if (trip.start != null) {
            markers.add(getStartEndMarker(true, trip.start.ts.getTime(), new LatLng(trip.start.lat, trip.start.lon)));
        }
        if (trip.end != null) {
            markers.add(getStartEndMarker(false, trip.end.ts.getTime(), new LatLng(trip.end.lat, trip.end.lon)));
        }
    }

    /**
     * Creates markers for the end points of the trip when the trip is unscored.
     *
     * @param mapUnscoredTrip trip summary containing raw lat/lng points
     * @param markers         marker views to add to
     */
    private void updateMapUnscored(MapUnscoredTrip mapUnscoredTrip, List<MarkerOptions> markers, FSMapViewModel.MultiLineSegment[] lines) {
        // The route line is added even when there are no locations, leaving an empty segment in
        // the route slot.
        CLog.v(TAG, "updateMapUnscored start");
        ArrayList<LatLng> latLngs = new ArrayList<>();
        if (mapUnscoredTrip != null && mapUnscoredTrip.locations != null && mapUnscoredTrip.locations.size() != 0) {
            for (SimpleLocation sl : mapUnscoredTrip.locations) {
                latLngs.add(new LatLng(sl.getLatitude(), sl.getLongitude()));
            }
            // Start and end pins take the first and last location, each with its own timestamp.
            markers.add(getStartEndMarker(true, mapUnscoredTrip.locations.get(0)));
            markers.add(getStartEndMarker(false, mapUnscoredTrip.locations.get(mapUnscoredTrip.locations.size() - 1)));
        }
        lines[ROUTE_INDEX].addLine(latLngs);
        CLog.v(TAG, "updateMapUnscored end");
    }

    /**
     * Every unsuppressed event with a marker becomes a navigable issue with magnitude 1 and its
     * raw event type; addIssue's 500 m merge is not applied to measured events.
     */
    private void setupEventMarkersV1(List<EventV1> events) {
        for (EventV1 e : events) {
            if (TripUtils.shouldSuppressEvent(this, e.event_type, e.subType)) {
                continue;
            }
            MarkerOptions marker = getMarker(e);
            if (marker != null) {
                markers.add(marker);
                DisplayIssue displayIssue = new DisplayIssue(e.mapEventType, e.ts.getTime(), marker, 1);
                displayIssue.setRawEventType(e.event_type);
                issues.add(displayIssue); // added directly, without the distance check
            }
        }
    }

    /**
     * Maps the event type to its raw id and checks it against the ids that config marks for
     * time-only popups.
     */
    private boolean shouldHideDetailsInTripEventPopup(MapEventType mapEventType) {
        return tripEventsToHideDetailsInPopup.contains(TripUtils.getRawEventType(mapEventType));
    }

    /**
     * Walks the merged waypoints once to build the route, to add speeding, distraction and
     * estimated points to their segments, and to create inferred markers. Afterwards it keeps the
     * strongest inferred candidates when there are no key events and sorts issues by time.
     */
    private void setupEventHighlightingLinesAndIssuesV1(boolean containsKeyEvents, List<MapWayPointV1> mapWayPointV1List, List<EventV1> eventV1List) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        List<DisplayIssue> speedingIssues = new ArrayList<>();
        List<DisplayIssue> distractionIssues = new ArrayList<>();

        // Events are merged into the waypoint list before the loop, so their positions are also
        // added to the route and segments.
        mapWayPointV1List = TripUtils.mergeEventsIntoWaypointsV1(mapWayPointV1List, eventV1List);
        for (int i = 0; i < mapWayPointV1List.size(); i++) {
            MapWayPointV1 point = mapWayPointV1List.get(i);
            LatLng latLng = new LatLng(point.lat, point.lon);
            latLngs.add(latLng);

            MapPrimaryLineType primaryLineType = point.primaryLineType;
            MapSecondaryLineType secondaryLineType = point.secondaryLineType;

            // A speeding point also adds the next waypoint, so the highlight reaches the end of
            // the segment; the last waypoint adds only itself.
            if (TripUtils.isSpeedingEventLineType(primaryLineType) && !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.SPEEDING))) {
                lines[SPEEDING_INDEX].add(i, latLng);
                if (i < mapWayPointV1List.size() - 1) {
                    MapWayPointV1 nextPoint = mapWayPointV1List.get(i + 1);
                    LatLng nextLatLng = new LatLng(nextPoint.lat, nextPoint.lon);
                    lines[SPEEDING_INDEX].add(i + 1, nextLatLng);
                }
            } else if (TripUtils.isEstimatedEventLineType(primaryLineType)) {
                // Estimated points get an inferred marker from the previous waypoint, except the
                // first one, which has none. With key events present, only the plain ESTIMATED
                // type gets a marker, and such markers never reach the navigation list.
                if (i > 0 && (!containsKeyEvents || (primaryLineType == MapPrimaryLineType.ESTIMATED))) {
                    MapWayPointV1 previousPoint = mapWayPointV1List.get(i - 1);
                    addTransparentMarker(previousPoint, point, markers, speedingIssues, distractionIssues);
                }
                lines[ESTIMATED_INDEX].add(i, latLng);
            }
            // Checked independently of the primary type, so one waypoint can feed both the
            // speeding and the distraction segment.
            if (TripUtils.isDistractedLineType(secondaryLineType) && !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.PHONE_MOVED))) {
                lines[DISTRACTION_INDEX].add(i, latLng);
                if (i < mapWayPointV1List.size() - 1) {
                    MapWayPointV1 nextPoint = mapWayPointV1List.get(i + 1);
                    LatLng nextLatLng = new LatLng(nextPoint.lat, nextPoint.lon);
                    lines[DISTRACTION_INDEX].add(i + 1, nextLatLng);
                }
            }
        }
        // The whole route goes into slot 0 as a single line under the highlight segments.
        lines[ROUTE_INDEX].addLine(latLngs);

        // Candidates are sorted by descending magnitude and indices 0 to 3 are kept, so with six
        // speeding candidates of ratios 1.4, 1.3, 1.2, 1.15, 1.1 and 1.05 the last two are
        // dropped.
        if (!containsKeyEvents && ((speedingIssues.size() > 0) || (distractionIssues.size() > 0))) {
            Collections.sort(speedingIssues);
            Collections.sort(distractionIssues);
            // keep at most four of each kind
            for (int i = 0; i < speedingIssues.size() && i <= 3; i++) {
                issues.add(speedingIssues.get(i));
            }
            for (int i = 0; i < distractionIssues.size() && i <= 3; i++)
                issues.add(distractionIssues.get(i));
        }
        // sort the issues by increasing date
        if (issues != null && issues.size() > 0) {
            // Orders issues by timestamp, earliest first, by casting the difference of the two
            // timestamps to int.
            issues.sort((lhs, rhs) -> (int) (lhs.ts - rhs.ts));
        }
    }

    /**
     * SDK-event counterpart of setupEventHighlightingLinesAndIssuesV1 with the same segment,
     * marker and top-four rules, passing the field allSpeedingDistractionIssues explicitly to the
     * older addTransparentMarker.
     */
    private void setupEventHighlightingLinesAndIssues(boolean containsKeyEvents, List<MapWaypoint> waypoints, List<MapEvent> eventList) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        List<DisplayIssue> speedingIssues = new ArrayList<>();
        List<DisplayIssue> distractionIssues = new ArrayList<>();

        waypoints = TripUtils.mergeEventsIntoWaypoints(waypoints, eventList);
        for (int i = 0; i < waypoints.size(); i++) {
            MapWaypoint point = waypoints.get(i);
            LatLng latLng = new LatLng(point.lat, point.lon);
            latLngs.add(latLng);

            MapPrimaryLineType primaryLineType = point.primaryLineType;
            MapSecondaryLineType secondaryLineType = point.secondaryLineType;

            if (TripUtils.isSpeedingEventLineType(primaryLineType) && !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.SPEEDING))) {
                lines[SPEEDING_INDEX].add(i, latLng);
                if (i < waypoints.size() - 1) {
                    MapWaypoint nextPoint = waypoints.get(i + 1);
                    LatLng nextLatLng = new LatLng(nextPoint.lat, nextPoint.lon);
                    lines[SPEEDING_INDEX].add(i + 1, nextLatLng);
                }
            } else if (TripUtils.isEstimatedEventLineType(primaryLineType)) {
                if (i > 0 && (!containsKeyEvents || (primaryLineType == MapPrimaryLineType.ESTIMATED))) {
                    MapWaypoint previousPoint = waypoints.get(i - 1);
                    addTransparentMarker(previousPoint, point, markers, speedingIssues, distractionIssues, allSpeedingDistractionIssues);
                }
                lines[ESTIMATED_INDEX].add(i, latLng);
            }
            if (TripUtils.isDistractedLineType(secondaryLineType) && !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.PHONE_MOVED))) {
                lines[DISTRACTION_INDEX].add(i, latLng);
                if (i < waypoints.size() - 1) {
                    MapWaypoint nextPoint = waypoints.get(i + 1);
                    LatLng nextLatLng = new LatLng(nextPoint.lat, nextPoint.lon);
                    lines[DISTRACTION_INDEX].add(i + 1, nextLatLng);
                }
            }
        }
        lines[ROUTE_INDEX].addLine(latLngs);

        if (!containsKeyEvents && ((speedingIssues.size() > 0) || (distractionIssues.size() > 0))) {
            Collections.sort(speedingIssues);
            Collections.sort(distractionIssues);
            // keep at most four of each kind
            for (int i = 0; i < speedingIssues.size() && i <= 3; i++) {
                issues.add(speedingIssues.get(i));
            }
            for (int i = 0; i < distractionIssues.size() && i <= 3; i++)
                issues.add(distractionIssues.get(i));
        }
        // sort the issues by increasing date
        if (issues != null && issues.size() > 0) {
            // Same earliest-first timestamp order as the V1 variant.
            Collections.sort(issues, (lhs, rhs) -> (int) (lhs.ts - rhs.ts));
        }
    }

    /**
     * Older variant of the inferred marker builder for SDK waypoints. Unlike the V1 version, it
     * does not ask config whether speeding or distraction is suppressed, and without premium
     * display a distraction-only segment gets the TripUtils distraction title.
     */
    @Deprecated
    @SuppressLint("StringFormatMatches")
    private void addTransparentMarker(MapWaypoint point, MapWaypoint nextPoint, List<MarkerOptions> markerOptions, List<DisplayIssue> speedingIssues, List<DisplayIssue> distractionIssues, HashSet<DisplayIssue> allSpeedingDistractionIssues) {
        double speedLimit;
        String snippet = null;
        int strId;

        MapEventType eventType = MapEventType.SPEEDING;
        boolean speedingAdded = false;
        boolean distractionAdded = false;

        // figure out speeding
        if (nextPoint.primaryLineType == MapPrimaryLineType.SPEEDING_HIGH
                || nextPoint.primaryLineType == MapPrimaryLineType.SPEEDING_MEDIUM
                || nextPoint.primaryLineType == MapPrimaryLineType.SPEEDING_LOW) {
            if (nextPoint.speedLimitKmh > 0 && nextPoint.maxSpeedKmh > 0) {
                speedingAdded = true;
            }
        }
        // figure out distraction
        if (nextPoint.secondaryLineType == MapSecondaryLineType.DISTRACTED) {
            distractionAdded = true;
        }

        if (!distractionAdded && !speedingAdded) {
            CLog.v(TAG, "No speeding or distraction info in waypoint=" + nextPoint);
            return;
        }

        String formattedDate = mTimeFormatter.format(nextPoint.ts);
        speedLimit = nextPoint.speedLimitKmh;
        double maxSpeed = nextPoint.maxSpeedKmh;

        String speedUnits = getString(R.string.mapTripkph);
        double speedPercent = nextPoint.maxSpeedKmh / nextPoint.speedLimitKmh;

        if (isMilesPreferred()) {
            speedLimit *= KMS_TO_MILES_CONSTANT;
            maxSpeed *= KMS_TO_MILES_CONSTANT;
            speedUnits = getString(R.string.mapTripmph);
        }

        if (speedingAdded && distractionAdded) {
            strId = R.string.mapTripSpeedingAndDistractionTitle;
        } else if (distractionAdded) {
            eventType = MapEventType.PHONE_MOVED;
            strId = (!isPremiumDistractionEventsDisplayEnabled) ? TripUtils.getDistractionTitle(eventType)
                    : R.string.scoreBreakdownKeyDistraction;
            snippet = (!isPremiumDistractionEventsDisplayEnabled) ? "" : TripUtils.getFormattedDistractionString(
                    this, formattedDate, maxSpeed, speedUnits, this.getString(R.string.scoreBreakdownKeyPhoneMotion),
                    shouldHideDetailsInTripEventPopup(MapEventType.PHONE_MOVED));
        } else {
            strId = R.string.mapTripSpeedingTitle;
        }

        if (speedingAdded) {
            snippet = getFormattedSpeedingString(formattedDate, speedLimit, maxSpeed, speedUnits);
        } else if (distractionAdded) {
            if (snippet.isEmpty()) {
                if (maxSpeed >= 0 && !shouldHideDetailsInTripEventPopup(eventType)) {
                    snippet = String.format(getString(R.string.mapTripEventDefault), formattedDate, maxSpeed, speedUnits);
                } else {
                    snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
                }
            }
        }

        if (shouldSuppressInferredSpeedAndDistraction()) {
            return;
        }

        LatLng position = midPoint(point.lat, point.lon, nextPoint.lat, nextPoint.lon);
        MarkerOptions marker = new MarkerOptions();
        marker.position(position);
        marker.title(getString(strId));
        marker.snippet(snippet);
        marker.icon(getTransparentIcon());
        markerOptions.add(marker);

        DisplayIssue issue = new DisplayIssue(eventType,
                nextPoint.ts.getTime(),
                marker,
                speedPercent);
        allSpeedingDistractionIssues.add(issue);

        // add the issues if allowed.
        addIssue(issue, (distractionAdded) ? distractionIssues : speedingIssues, position);
    }

    /**
     * Starts from the resource default and lets the remote config value win whenever the key is
     * present; it is read again on each call.
     */
    private boolean shouldSuppressInferredSpeedAndDistraction() {
        String configKey = getResources().getString(R.string.mobile_config_key_disable_inference_events);

        boolean shouldSuppressInferredSpeedAndDistraction
                = getResources().getBoolean(R.bool.suppress_inferred_speed_and_distraction_events);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            shouldSuppressInferredSpeedAndDistraction
                    = DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return shouldSuppressInferredSpeedAndDistraction;
    }

    /**
     * Merges inferred issues that are close together: compared only with the last list entry, a
     * new issue more than 500 m away is appended. A closer one with a higher magnitude overwrites
     * the last entry's marker and magnitude but keeps its timestamp and type. Last at ratio 1.1
     * and new at 1.3 within 300 m leave one entry at 1.3.
     */
    private void addIssue(DisplayIssue newIssue, List<DisplayIssue> issues, LatLng position) {
        // for a "nearby" distance, check it's last element (speeding/distraction)
        DisplayIssue lastIssue = (issues.size() > 0) ? issues.get(issues.size() - 1) : null;
        if (lastIssue == null) {
            // if no issues added yet, add it
            issues.add(newIssue);
        } else if (distanceMeters(position, lastIssue.marker.getPosition()) > 500) {
            issues.add(newIssue);
        } else if (lastIssue.magnitude < newIssue.magnitude) {
            // if it's within range of the last, check the magnitude to see which is worse
            // if worse, set() the issue instead of adding new.
            lastIssue.set(newIssue.marker, newIssue.magnitude);
        }
    }

    /**
     * Styles one segment by line type and adds it to mMap: distraction, speeding and estimated
     * lines get their outline colour unless config disables the highlight, in which case they take
     * the waypoint colour. It returns whether the segment holds any line.
     */
    private boolean addLine(int lineType, FSMapViewModel.MultiLineSegment segment) {
        int width = getResources().getDimensionPixelSize(R.dimen.map_default_line_width);
        int color;
        int zIndex;
        // With the highlight on, distraction lines are drawn wider, and a second pass below adds
        // the inner line of type 4 on top.
        if (lineType == DISTRACTION_INDEX) {
            if (!disableDistractionSegmentHighlight()) {
                color = getOutlineColor(lineType);
                width = getResources().getDimensionPixelSize(R.dimen.map_distraction_line_width);
            } else {
                color = R.color.map_waypoints;
            }
            zIndex = 10;
        } else if (lineType == SPEEDING_INDEX) {
            color = !disableSpeedSegmentHighlight() ? getOutlineColor(lineType) : R.color.map_waypoints;
            zIndex = 10;
        } else if (lineType == ESTIMATED_INDEX) {
            color = !mShouldSuppressAllEvents ? getOutlineColor(lineType) : R.color.map_waypoints;
            zIndex = 10;
        } else if (lineType == 4 && !disableDistractionSegmentHighlight()) {
            // inner line drawn on top of the distraction outline
            color = getOutlineColor(lineType);
            zIndex = 11;
        } else {
            color = R.color.map_waypoints;
            zIndex = 10;
        }
        // Colour and width are set before the segment is added to the map, and the z-index after.
        segment.setColor(getResources().getColor(color));
        segment.setWidth(width);
        segment.addToMap(mMap);
        segment.setzIndex(zIndex);
        if (lineType == DISTRACTION_INDEX && !disableDistractionSegmentHighlight()) {
            TripUtils.drawRouteLine(segment, this, 4, mMap);
        }
        return segment.getLines().size() > 0;
    }

    /**
     * Maps a line type to a colour resource: 1 and 4 are the outer and inner phone motion colours,
     * 2 speeding, 3 inferred, and any other value the plain waypoint colour.
     */
    public int getOutlineColor(int lineType) {
        switch (lineType) {
            case 1:
                return R.color.map_phone_motion_exterior;
            case 2:
                return R.color.map_speeding;
            case 3:
                return R.color.map_inferred;
            case 4:
                return R.color.map_phone_motion_interior;
            default:
                return R.color.map_waypoints;
        }
    }

    /**
     * Cancels a pending mEnableGestures before locking, so a delayed unlock cannot undo the lock.
     */
    private void disableGestures(com.google.android.gms.maps.GoogleMap map) {
        mHandler.removeCallbacks(mEnableGestures);
        map.getUiSettings().setAllGesturesEnabled(false);
    }

    /**
     * Replaces any pending unlock with a new one after delayMs; the runnable reaches the map
     * through mapFragment rather than the map passed here.
     */
    private void enableGestures(com.google.android.gms.maps.GoogleMap map, long delayMs) {
        mHandler.removeCallbacks(mEnableGestures);
        mHandler.postDelayed(mEnableGestures, delayMs);
    }

    /**
     * Great-circle midpoint of two points given in degrees. Between (0, 0) and (10, 0) it gives
     * (5, 0); between (0, 0) and (0, 90) it gives (0, 45). LatLng wraps a resulting longitude
     * outside -180 to 180.
     */
    private static LatLng midPoint(double lat1, double lon1, double lat2, double lon2) {
        double dLon = Math.toRadians(lon2 - lon1);
        double lat1Rad = Math.toRadians(lat1);
        double lat2Rad = Math.toRadians(lat2);
        double lon1Rad = Math.toRadians(lon1);
        double bx = Math.cos(dLon) * Math.cos(lat2Rad);
        double by = Math.sin(dLon) * Math.cos(lat2Rad);
        double lat3 = Math.atan2(Math.sin(lat1Rad) + Math.sin(lat2Rad),
                Math.sqrt(by * by + (Math.cos(lat1Rad) + bx) * (Math.cos(lat1Rad) + bx)));
        double lon3 = Math.atan2(by, Math.cos(lat1Rad) + bx) + lon1Rad;
        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }

    /**
     * SDK-event counterpart of setupEventMarkersV1; its issues carry no raw event type.
     */
    private void setupEventMarkers(List<MapEvent> eventsList) {
        for (MapEvent e : eventsList) {
            if (TripUtils.shouldSuppressEvent(this, e.rawEventId)) {
                continue;
            }
            MarkerOptions marker = getMarker(e);
            if (marker != null) {
                markers.add(marker);
                issues.add(new DisplayIssue(e.eventType, e.ts.getTime(), marker, 1)); // added directly, without the distance check
            }
        }
    }

    /**
     * SDK-event counterpart of the EventV1 getMarker with the same texts and icons, except that
     * PHONE_MOVED and TAPPING set an empty snippet when premium display is off and the position
     * keeps double precision.
     */
    @Deprecated
    @SuppressLint("StringFormatMatches")
    private MarkerOptions getMarker(MapEvent e) {
        MarkerOptions marker;
        float speedDeltaKph = e.speedDeltaKmh;
        double speedDeltaKmh = e.speedKmh;
        double speedLimit = e.speedLimitKmh;
        String speedUnits = getString(R.string.mapTripkph);
        if (isMilesPreferred()) {
            speedDeltaKph *= KMS_TO_MILES_CONSTANT;
            speedLimit *= KMS_TO_MILES_CONSTANT;
            speedDeltaKmh *= KMS_TO_MILES_CONSTANT;
            speedUnits = getString(R.string.mapTripmph);
        }
        String snippet = "";
        String formattedDate = mTimeFormatter.format(e.ts);
        int strId;
        com.google.android.gms.maps.model.BitmapDescriptor icon;
        switch (e.eventType) {
            case SPEEDING:
                snippet = getFormattedSpeedingString(formattedDate, speedLimit, speedDeltaKmh, speedUnits);
                icon = getTransparentIcon();
                strId = R.string.mapTripSpeedingTitle;
                break;
            case HARD_BRAKE:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_BRAKE)) {
                    snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
                } else {
                    if (speedDeltaKph != 0 && e.durationForSpeedDeltaSec > 0) {
                        snippet = String.format(getString(R.string.mapTripEventBrake), formattedDate, speedDeltaKph, speedUnits, e.durationForSpeedDeltaSec);
                    } else if (e.value != 0 && e.durationSec > 0) {
                        double gForce = e.value / 9.80665d;
                        snippet = String.format(getString(R.string.mapTripEventG), formattedDate, gForce, e.durationSec);
                    }
                }
                icon = getIcon(R.drawable.map_marker_braking);
                strId = (e.isSevere) ? R.string.mapTripSevereBraking : R.string.mapTripLegendBraking;
                break;
            case HARD_TURN:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_TURN)) {
                    snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
                } else {
                    if (e.turnDps != 0 && speedDeltaKmh > 0) {
                        snippet = String.format(getString(R.string.mapTripEventCorner), formattedDate, e.turnDps, speedDeltaKmh, speedUnits);
                    } else if (e.value != 0 && e.durationSec > 0) {
                        double gForce = e.value / 9.80665d;
                        snippet = String.format(getString(R.string.mapTripEventG), formattedDate, gForce, e.durationSec);
                    }
                }
                icon = getIcon(R.drawable.map_marker_cornering);
                strId = (e.isSevere) ? R.string.mapTripSevereCornering : R.string.mapTripLegendCornering;
                break;
            case HARD_ACCEL:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_ACCEL)) {
                    snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
                } else {
                    if (speedDeltaKph != 0 && e.durationForSpeedDeltaSec >= 0) {
                        snippet = String.format(getString(R.string.mapTripEventAcc), formattedDate, speedDeltaKph, speedUnits, e.durationForSpeedDeltaSec);
                    } else if (e.value != 0 && e.durationSec > 0) {
                        double gForce = e.value / 9.80665d;
                        snippet = String.format(getString(R.string.mapTripEventG), formattedDate, gForce, e.durationSec);
                    }
                }
                icon = getIcon(R.drawable.map_marker_accel);
                strId = (e.isSevere) ? R.string.mapTripSevereAcceleration : R.string.mapTripLegendAcceleration;
                break;
            case PHONE_MOVED:
                strId = (!isPremiumDistractionEventsDisplayEnabled) ? TripUtils.getDistractionTitle(e.eventType)
                        : R.string.scoreBreakdownKeyDistraction;
                snippet = (!isPremiumDistractionEventsDisplayEnabled) ? "" : TripUtils.getFormattedDistractionString(
                        this, formattedDate, speedDeltaKmh, speedUnits,
                        this.getString(R.string.scoreBreakdownKeyPhoneMotion), shouldHideDetailsInTripEventPopup(MapEventType.PHONE_MOVED));
                icon = getTransparentIcon();
                break;
            case CALLING:
                boolean showLetterEventMarkers = DwApplication.mClientConfigManager.getBoolean(getString(R.string.mobile_config_key_show_event_letter_icons));
                strId = R.string.mapTripCalling;
                icon = showLetterEventMarkers ? getIcon(R.drawable.map_marker_calling) : getIcon(R.drawable.map_marker_distraction);
                break;
            case TAPPING:
                strId = (!isPremiumDistractionEventsDisplayEnabled) ? TripUtils.getDistractionTitle(e.eventType)
                        : R.string.scoreBreakdownKeyDistraction;
                snippet = (!isPremiumDistractionEventsDisplayEnabled) ? "" : TripUtils.getFormattedDistractionString(
                        this, formattedDate, speedDeltaKmh, speedUnits, this.getString(R.string.mapTripTapping),
                        shouldHideDetailsInTripEventPopup(MapEventType.TAPPING));
                showLetterEventMarkers = DwApplication.mClientConfigManager.getBoolean(getString(R.string.mobile_config_key_show_event_letter_icons));
                icon = showLetterEventMarkers ? getIcon(R.drawable.map_marker_tapping) : getIcon(R.drawable.map_marker_distraction);
                break;
            default:
                CLog.w(TAG, "unknown event type " + e.eventType + " " + e);
                return null;
        }

        // The snippet may not have been assigned in the switch
        if (snippet.isEmpty()) {
            if (speedDeltaKmh >= 0 && !tripEventsToHideDetailsInPopup.contains(-1)) {
                snippet = String.format(getString(R.string.mapTripEventDefault), formattedDate, speedDeltaKmh, speedUnits);
            } else {
                snippet = String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
            }
        }

        marker = new MarkerOptions();
        marker.position(new LatLng(e.lat, e.lon));
        marker.title(getString(strId));
        marker.snippet(snippet);
        marker.anchor(0.5f, 1.0f);
        marker.icon(icon);
        return marker;
    }

    // Uses SDK events; superseded by the V1 API variant.
    @Deprecated
    private void updateMapScored(ProcessedTripSummary processedTripSummary, MapScoredTrip mapScoredTrip) {
        // Start and end pins are always added; events are scanned and drawn only when the trip has
        // waypoints, and the key-event test is the same PHONE_MOVED or SPEEDING rule as the V1
        // path.
        CLog.v(TAG, "updateMapScored start");
        addStartEndMarkers(processedTripSummary, markers);
        if (mapScoredTrip != null && mapScoredTrip.waypoints != null && mapScoredTrip.waypoints.size() != 0) {
            boolean containsKeyEvents = false;
            if (mapScoredTrip.events != null) {
                for (MapEvent mapEvent : mapScoredTrip.events) {
                    if (!TripUtils.shouldSuppressEvent(this, mapEvent.rawEventId)) {
                        if (!containsKeyEvents) {
                            if (mapEvent.eventType == MapEventType.PHONE_MOVED || mapEvent.eventType == MapEventType.SPEEDING) {
                                containsKeyEvents = true;
                            }
                        }
                    }
                }
                setupEventMarkers(mapScoredTrip.events);
            }
            setupEventHighlightingLinesAndIssues(containsKeyEvents, mapScoredTrip.waypoints, mapScoredTrip.events);
        }
        CLog.v(TAG, "updateMapScored end");
    }

    /**
     * Decodes the icon and draws it into the top half of a transparent bitmap twice its height, so
     * the icon's bottom edge lies at the bitmap's vertical centre: a 40 x 60 icon becomes 40 x
     * 120. The result is cached per resource id.
     */
    public Bitmap getCenteredIcon(int iconResId) {
        if (!mIconCache.containsKey(iconResId)) {
            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResId);
            final Bitmap padded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() * 2, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(padded);
            canvas.drawBitmap(bitmap, 0, 0, null);
            mIconCache.put(iconResId, padded);
        }
        return mIconCache.get(iconResId);
    }

    /**
     * Builds a new descriptor on every call, unlike getTransparentIcon.
     */
    public com.google.android.gms.maps.model.BitmapDescriptor getIcon(int iconId) {
        return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(iconId);
    }

    /**
     * Title text combining the trip's start time in its own time zone with the effective label, as
     * formatted by the adapter.
     */
    public Spanned getScreenTitle(TripSummary summary) {
        return mTripAdapter.formatDateTime(summary.start.ts, false, summary.tz, false,
                mModel.getTripManager().getEffectiveLabel(mProcessedTripSummary), mProcessedTripSummary);
    }

    /**
     * Order matters: mapFragment must be found before onMapActivityCreated clears the map through
     * it, and the adapter must exist before the trip from the intent is added to it.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.activity_map_new);
        mModel = getModel();
        updateToolbar();
        mMarketing = MarketingMaterialsManager.get(this);
        updateBetaV1MigrationEnabled();
        userTransportationMode = getResources().getStringArray(R.array.user_transportation_modes_2);
        analyticsLogger = DwApplication.getAppAnalyticsLogger(this);
        final boolean carrierBrandingFlag =
                ConfigUtils.isBrandingFeatureEnabled(this, BrandingFeatures.BRANDING);

        if (carrierBrandingFlag) {
            // The profile card is shown only with the branding feature on, and it is refreshed
            // whenever the cached profile changes while this activity is alive.
            DataCache.get().currentProfile.observe(this, profile -> {
                ProfileCard profileCard = findViewById(R.id.profile_card_view);
                if (profileCard != null) {
                    profileCard.setVisibility(View.VISIBLE);
                    profileCard.showBackground(this, profile);
                }
            });
        }
        mapFragment = (SupportMapFragment) (getSupportFragmentManager().findFragmentById(R.id.google_map));
        initDbLayer((DwApplication) getApplication());
        mShouldShowScoreCard = ConfigUtils.shouldShowScoreCard(this);
        // Both flags are read once per creation and affect markers, line colours and interactive
        // mode for every trip shown here.
        mShouldSuppressAllEvents = ConfigUtils.shouldSuppressAllEvents(this);
        mTripAdapter = getTripAdapter();
        mProcessedTripSummary = getIntent().getExtras().getParcelable(TRIP_ARG);
        mTripAdapter.add(mProcessedTripSummary);
        onMapActivityCreated();
        filterByDay = getIntent().getBooleanExtra(FILTER_BY_DAY_ARG, false);
        // Stored after onMapActivityCreated; fillScoreBreakdown fetches the summary manager itself
        // if it is still null.
        summaryManager = ((DwApplication)getApplication()).getSummaryManager();
    }

    /**
     * Creates the database layer once; later calls keep the existing instance.
     */
    private void initDbLayer(DwApplication application) {
        if (mDatabaseAccessLayer == null) {
            mDatabaseAccessLayer = new DbAccessLayer(application);
        }
    }

    /**
     * The layout may lack a toolbar, in which case the action bar is left as it is.
     */
    private void updateToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar == null) {
            return;
        }
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public TripAdapter getTripAdapter() {
        return new TripAdapter(this);
    }

    /**
     * The flag keeps the Subscriber from being registered twice; events posted while the activity
     * is stopped are not received.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mIsLocalBusRegistered) {
            BusProvider.getInstance().register(mSubscriber);
            mIsLocalBusRegistered = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mIsLocalBusRegistered) {
            BusProvider.getInstance().unregister(mSubscriber);
            mIsLocalBusRegistered = false;
        }
    }

    /**
     * Disposes a load still in flight so its result does not reach the UI of a destroyed activity;
     * handleForceRefresh loads are not tracked by this field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeRequestsIfRequired();
    }

    /**
     * Safe to call repeatedly; an already disposed or absent subscription is left alone.
     */
    private void disposeRequestsIfRequired() {
        if (mMapParsingDisposable != null && !mMapParsingDisposable.isDisposed()) {
            mMapParsingDisposable.dispose();
        }
    }

    /**
     * Every resume re-reads the migration flag, asks for the trip list, marks the activity
     * foreground before loading, and reloads the whole map through showTrip.
     */
    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.logAnalytics(SCREEN, true);

        updateBetaV1MigrationEnabled();
        getModel().getTripManager().loadTripList();
        mIsForeground = true;
        mMapTripSummaryContainer.bringToFront();
        showTrip(true);
    }

    /**
     * Leaving interactive mode here means the screen comes back locked, with footer and summary
     * shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        analyticsLogger.logAnalytics(SCREEN, false);
        mIsForeground = false;
        stopInteractiveMode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Renders mProcessedTripSummary: header, ratings, classification and breakdown synchronously,
     * then the map in the background. The return value is the summary when isInit is true and null
     * otherwise.
     */
    @SuppressLint("ApplySharedPref")
    public ProcessedTripSummary showTrip(boolean isInit) {
        // Stops the previous trip's load first so its result cannot overwrite the new trip's
        // shared state.
        disposeRequestsIfRequired();
        final ProcessedTripSummary tripSummary = mProcessedTripSummary;
        mLabel = mModel.getTripManager().getEffectiveLabel(tripSummary);
        if (getResources().getBoolean(R.bool.useTripDateAsTitle)) {
            setActionBarTitle(getScreenTitle(tripSummary));
        } else {
            setActionBarTitle(getResources().getString(R.string.trip_details));
        }
        mTripScoreLabel.setText(Utils.isTransportationLabelNonDriving(mLabel)
                ? R.string.trip_status_no_score
                : R.string.mapTripScore);

        // Driver trips show the overall rating, DRIVER_NO_DISTRACTION trips the passenger rating,
        // and every other label the non-driving rating.
        switch (mLabel) {
            case DRIVER:
                handleTripRating(tripSummary.starRating);
                break;
            case DRIVER_NO_DISTRACTION:
                handleTripRating(tripSummary.passengerStarRating);
                break;
            default:
                handleTripRating(RATING_NON_DRIVING);
        }

        mClassificationDesc.setLines(mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION ? 2 : 1);
        ImageView imgb_classification = (ImageView) mTripClassificationButton.findViewById(R.id.imgb_classification);
        imgb_classification.setImageResource(mTripAdapter.getImageResId(mLabel, true));
        mClassificationDesc.setText(mTripAdapter.getString(mLabel));

        mTripAdapter.fillView(tripSummary, mTripSummary, null, true, false);

        // shouldAllowLabelling, called at the end, may replace this listener with none when the
        // trip cannot be labelled.
        mTripClassificationButton.setOnClickListener(view -> mTripAdapter.showTransportationDialogSingle(
                new TripAdapter.EditRow(tripSummary, mTripSummary, mMainLayout), true,
                AppAnalyticsScreenDefault.TRIP_DETAILS));

        // Filled before the map load, so driveDetails may not be loaded yet; onPostExecute
        // refreshes the breakdown once it is.
        fillScoreBreakdown(tripSummary);

        mIsScored = (mLabel == UserTransportationMode.DRIVER
                || mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION)
                && tripSummary.tripState == TripState.COMPLETE;

        // doInBackgroundAsync runs on the io thread; doOnEvent then runs updateProgress on the
        // main thread before onPostExecute or the error log, so bounds exist before showMapTrip.
        mapFragment.getMapAsync(map -> {
            mMap = map;
            Callable<MapTrip> loadMap = () -> doInBackgroundAsync(tripSummary);
            io.reactivex.Single<MapTrip> observeOn = io.reactivex.Single.fromCallable(loadMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.functions.BiConsumer<MapTrip, Throwable> onEvent = (mapTrip, throwable) -> updateProgress(mapTrip);
            io.reactivex.Single<MapTrip> single = observeOn.doOnEvent(onEvent);
            ConsumerSingleObserver<MapTrip> observer = new ConsumerSingleObserver<MapTrip>(
                    mapTrip -> onPostExecute(mapTrip),
                    throwable -> CLog.e(TAG, "Error on post execute when inflating drive details", throwable));
            single.subscribe(observer);
            mMapParsingDisposable = observer;
        });
        shouldAllowLabelling(tripSummary);
        return isInit ? tripSummary : null;
    }

    /**
     * Exactly one of the three trip rating bars is visible, chosen by the DwApp.RATING_LOW and
     * RATING_MEDIUM thresholds: a rating at or below a threshold takes that bar.
     */
    private void handleTripRating(float rating) {
        if (rating <= DwApp.RATING_LOW) {
            mRatingBarLow.setVisibility(View.VISIBLE);
            mRatingBarLow.setRating(rating);
            mRatingBar.setVisibility(View.GONE);
            mRatingBarMedium.setVisibility(View.GONE);
        } else if (rating <= DwApp.RATING_MEDIUM) {
            mRatingBarMedium.setVisibility(View.VISIBLE);
            mRatingBarMedium.setRating(rating);
            mRatingBar.setVisibility(View.GONE);
            mRatingBarLow.setVisibility(View.GONE);
        } else {
            mRatingBar.setVisibility(View.VISIBLE);
            mRatingBar.setRating(rating);
            mRatingBarLow.setVisibility(View.GONE);
            mRatingBarMedium.setVisibility(View.GONE);
        }
    }

    /**
     * Recreates the score breakdown adapter for the given trip; configured rows get custom views
     * plus drive details, otherwise the default breakdown views are filled.
     */
    public void fillScoreBreakdown(ProcessedTripSummary processedTripSummary) {
        // Recovers the summary manager when it is still null; when the application is also null
        // the breakdown is left unfilled.
        if (summaryManager == null) {
            if (getApplication() == null) {
                CLog.w(TAG, "fillScoreBreakdown | summaryManager AND getApplication() both null; aborting");
                return;
            }
            summaryManager = ((DwApplication) getApplication()).getSummaryManager();
        }
        scoreBreakdownAdapter =
                new ScoreBreakdownAdapter(this, processedTripSummary, summaryManager);
        final List<List<String>> rows = scoreBreakdownAdapter.fetchConfiguredScores();

        if (!rows.isEmpty()) {
            scoreBreakdownAdapter.fillCustomViews(findViewById(R.id.score_container), rows);
            scoreBreakdownAdapter.updateWithDriveDetails(findViewById(R.id.mapScoreBreakdown), driveDetails);
        } else {
            scoreBreakdownAdapter.fillViews(findViewById(R.id.mapScoreBreakdown));
        }
    }

    /**
     * Share snapshots the map and stacks the toolbar and overlays onto it, then leaves interactive
     * mode and shares with marketing texts; edit opens the business or private dialog. The super
     * call's result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_share) {
            mapFragment.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
                @Override
                public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
                    map.snapshot(new com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback() {
                        /**
                         * Callback invoked with the bitmap snapshot of the map.
                         *
                         * @param bitmap A bitmap containing the screenshot of the map.
                         */
                        @Override
                        public void onSnapshotReady(final Bitmap bitmap) {
                            // Appending toolbar to our image.

                            final Bitmap actionBarBitmap = takeViewScreenshot(findViewById(R.id.toolbar));
                            // The canvas is the toolbar height plus the map height: a 150 px
                            // toolbar over a 1600 px map makes a 1750 px image with the map
                            // starting at y 150.
                            final Bitmap combinedBitmap = Bitmap.createBitmap(bitmap.getWidth(), actionBarBitmap.getHeight() + bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            final Canvas cv = new Canvas(combinedBitmap);
                            cv.drawBitmap(actionBarBitmap, 0, 0, null);
                            cv.drawBitmap(bitmap, 0, actionBarBitmap.getHeight(), null);


                            // In interactive mode only a scored trip adds the event panel, at the
                            // bottom. Otherwise the summary is drawn under the toolbar and, for
                            // scored trips, the footer at the bottom: a 300 px footer in that 1750
                            // px image starts at y 1450.
                            if (mIsInteractiveMode) {
                                if (mIsScored) {
                                    final Bitmap mEventInfoContainerBitMap = takeViewScreenshot(findViewById(R.id.driveEventInfoContainer));
                                    cv.drawBitmap(mEventInfoContainerBitMap, 0, actionBarBitmap.getHeight() + bitmap.getHeight() - mEventInfoContainerBitMap.getHeight(), null);
                                }
                            } else {
                                final Bitmap mTripSummaryContainerBitmap = takeViewScreenshot(findViewById(R.id.mapTripSummaryContainer));
                                cv.drawBitmap(mTripSummaryContainerBitmap, 0, actionBarBitmap.getHeight(), null);
                                if (mIsScored) {
                                    final Bitmap mFooterContainerBitMap = takeViewScreenshot(findViewById(R.id.mapFooterAnimated));
                                    cv.drawBitmap(mFooterContainerBitMap, 0, actionBarBitmap.getHeight() + bitmap.getHeight() - mFooterContainerBitMap.getHeight(), null);
                                }
                            }
                            // Interactive mode ends only after every overlay has been captured, so
                            // the snapshot shows what the user saw.
                            stopInteractiveMode();
                            final MarketingMaterial title = mMarketing.resolve("SHARE_TITLE_MAP");
                            final MarketingMaterial url = mMarketing.resolve("SHARE_URL");
                            final MarketingMaterial text = mMarketing.resolve("SHARE_TEXT_MAP");
                            // Marketing entries that resolve to null are shared as empty strings.
                            share( (title == null) ? "" : title.getText(),
                                    (url == null) ? "" : url.getText(),
                                    (text == null) ? "" : text.getText(),
                                    combinedBitmap);
                        }
                    });
                }
            });
        } else if (id == R.id.menu_bulk_edit) {
            onEditClick();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the share and edit menus are always inflated; onPrepareOptionsMenu decides which items
     * are visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        inflater.inflate(R.menu.menu_context_edit, menu);

        return true;
    }

    /**
     * Share is shown only when the share title resolves to a non-null text and sharing is enabled,
     * and it takes that text as its title; edit needs the business and private labels resource and
     * trip labelling enabled in config.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem share = menu.findItem(R.id.menu_share);
        if (share != null) {
            MarketingMaterial title = mMarketing.resolve("SHARE_TITLE_MAP");
            if ((title == null) || (title.getText() == null) || !isShareEnabled()) {
                share.setVisible(false);
            } else {
                share.setVisible(true);
                share.setTitle(title.getText());
            }
        }

        MenuItem edit = menu.findItem(R.id.menu_bulk_edit);
        if (edit != null) {
            if (getResources().getBoolean(R.bool.enableBusinessPrivateLabels)
                    && ConfigUtils.shouldEnableTripLabelling(this)) {
                edit.setVisible(true);
            } else {
                edit.setVisible(false);
            }
        }
        return true;
    }

    /**
     * Updates the ui with the results of the execution.
     *
     * @param mapTrip A map trip object if available. Otherwise null.
     */
    public void onPostExecute(MapTrip mapTrip) {
        // The breakdown is refreshed before the foreground check, so drive details loaded while
        // the screen was hidden still reach it.
        if (scoreBreakdownAdapter != null) {
            scoreBreakdownAdapter.updateWithDriveDetails(findViewById(R.id.mapScoreBreakdown), driveDetails);
        }
        if (!mIsForeground) {
            return;
        }
        // With no map data the overlay is disabled and the centre button hidden, so the user
        // cannot enter interactive mode or recenter.
        if (mapTrip == null) {
            CLog.v(TAG, "onPostExecute: mapTrip is null");
            this.mTransparentLayer.setOnClickListener(null);

            mCenterMapButton.setVisibility(View.GONE);
            toast(TAG, R.string.mapTripNoData, Toast.LENGTH_LONG);
        } else {
            final String mapNotScored;
            // The not-scored text is chosen here and used by the overlay's tap handler for trips
            // waiting for upload or results.
            if (ConfigUtils.shouldHideScoreText(this)) {
                mapNotScored = getString(R.string.mapTripNotScoredWithoutScoreText);
            } else {
                mapNotScored = getString(R.string.mapTripNotScored);
            }

            mapFragment.getMapAsync(gMap -> showMapTrip(mapNotScored, gMap));
            // The classification button returns only for COMPLETE trips.
            setTripLabelingVisibility(trip.tripState == TripState.COMPLETE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Draws the loaded markers and lines, wires the overlay, arrows, marker and info window
     * listeners, and frames the route below the trip summary. It expects latLngBounds from
     * updateProgress and the shared lists from doInBackgroundAsync.
     */
    private void showMapTrip(final String mapTripNotScored, final com.google.android.gms.maps.GoogleMap gMap) {
        mTransparentLayer.bringToFront();
        mTransparentLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap does work while not in interactive mode; the centre button is
                // shown on every tap. Gestures unlock after ENABLE_GESTURES_DELAY_MS.
                if (!mIsInteractiveMode) {
                    enableGestures(gMap, ENABLE_GESTURES_DELAY_MS);
                    // Sets the panel heading from the trip state; an issue shown below replaces
                    // it.
                    switch (trip.tripState) {
                        case RECORDING:
                            mEventName.setText(R.string.mapTripRecording);
                            break;
                        case WAITING_FOR_UPLOAD:
                        case WAITING_FOR_RESULTS:
                            mEventName.setText(mapTripNotScored);
                            break;
                        case COMPLETE:
                            if (mShouldSuppressAllEvents) {
                                mEventName.setText("");
                            } else {
                                mEventName.setText(R.string.mapTripNoEvents);
                            }
                            break;
                        default:
                            break;
                    }
                    startInteractiveMode();
                    // With no issues the arrows, counter and category rating are hidden, and
                    // config can also hide the whole event panel.
                    if (issues.isEmpty()) {
                        mNextMarkerRight.setVisibility(View.GONE);
                        mNextMarkerLeft.setVisibility(View.GONE);
                        mEventNumber.setVisibility(View.GONE);
                        setCategoryRatingVisibility(false);
                        if (ConfigUtils.isConfigEnabled(TripDetailActivity.this,
                                getString(R.string.mobile_config_key_no_congrats_when_trip_stars_imperfect),
                                R.bool.noCongratsWhenTripStarsImperfectDefault)) {
                            mDriveEventInfoContainer.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A single issue needs no arrows, but its counter and category rating are
                        // still shown.
                        if (issues.size() == 1) {
                            mNextMarkerRight.setVisibility(View.GONE);
                            mNextMarkerLeft.setVisibility(View.GONE);
                        } else {
                            mNextMarkerRight.setVisibility(View.VISIBLE);
                            mNextMarkerLeft.setVisibility(View.VISIBLE);
                        }
                        setCategoryRatingVisibility(!mModel.getAccountManager().isTwScoring());
                        mEventNumber.setVisibility(View.VISIBLE);
                        // Resumes at mDisplayIssueIndex, which is 0 after a load or wherever the
                        // user left it.
                        showIssue(issues.get(mDisplayIssueIndex), gMap);
                        zoomToIssue(issues.get(mDisplayIssueIndex), gMap);
                    }
                }
                mCenterMapButton.setVisibility(View.VISIBLE);
            }
        });

        boolean hasLines = false;
        // Locks the synchronized list while iterating it, and records each added Marker against
        // its options so issues can find their live marker.
        synchronized (markers) {
            if (markers.size() > 0) {
                for (MarkerOptions options : markers) {
                    mMarkerMap.put(options, gMap.addMarker(options));
                }
            }
        }
        // All four segment slots go through TripUtils.drawRouteLine; hasLines is true if any of
        // them drew a line.
        for (int i = 0; i < LINE_SEGMENT_TYPES; i++) {
            if (TripUtils.drawRouteLine(lines[i], this, i, mMap)) {
                hasLines = true;
            }
        }
        // With a drawn route the centre button is hidden, the centre button and footer are raised
        // above the map, and a scored trip's map is locked until the overlay is tapped.
        if (hasLines) {
            mCenterMapButton.setVisibility(View.GONE);
            mCenterMapButton.bringToFront();
            mFooterAnimated.bringToFront();
            if (mIsScored) {
                disableGestures(gMap);
            }
        }

        mNextMarkerLeft.setOnClickListener(view -> showPrevIssue(gMap));
        mNextMarkerRight.setOnClickListener(view -> showNextIssue(gMap));

        // A clicked marker is looked up first among the navigable issues, then in the full
        // inferred set, so merged or dropped inferred markers still update the panel. Returning
        // false keeps the map's default click behaviour, which opens the info window.
        gMap.setOnMarkerClickListener(clickedMarker -> {
            CLog.v(TAG, "onShowMarker");
            mapFeedbackMarker = null;
            boolean found = false;
            for (DisplayIssue issue : issues) {
                if (getMarker(issue.marker).equals(clickedMarker)) {
                    showIssue(issue, gMap);
                    mapFeedbackMarker = new MapFeedbackMarker(clickedMarker.getPosition().latitude, clickedMarker.getPosition().longitude,
                            clickedMarker.getTitle(), clickedMarker.getSnippet());
                    found = true;
                    break;
                }
            }
            // Issues found only in the full set are shown without touching mDisplayIssueIndex.
            if (!found) {
                for (DisplayIssue issue : allSpeedingDistractionIssues) {
                    if (getMarker(issue.marker).equals(clickedMarker)) {
                        mapFeedbackMarker = new MapFeedbackMarker(clickedMarker.getPosition().latitude, clickedMarker.getPosition().longitude,
                                clickedMarker.getTitle(), clickedMarker.getSnippet());
                        showIssue(issue, gMap);
                        break;
                    }
                }
            }
            gMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(clickedMarker.getPosition()), CAMERA_SCROLL_QUICK, null);
            mCenterMapButton.setVisibility(View.VISIBLE);
            return false;
        });

        // Read once per showMapTrip; both the info window click and the adapter's feedback link
        // depend on it.
        final boolean isMapFeedbackEnabled = ConfigUtils.isConfigEnabled(getApplicationContext(),
                getResources().getString(R.string.mobile_config_key_enable_map_feedback), R.bool.enableMapFeedback);
        // Start and end pins never open feedback; other markers open the feedback dialog only when
        // map feedback is enabled and the activity is in the foreground.
        gMap.setOnInfoWindowClickListener((clickedMarker -> {
            currentMarker = clickedMarker;
            if (isMapFeedbackEnabled && !getString(R.string.mapTripStart).equals(clickedMarker.getTitle())
                    && !getString(R.string.mapTripEnd).equals(clickedMarker.getTitle())) {
                if (mIsForeground) {
                    showFeedbackDialog();
                } else {
                    CLog.e(TAG, "Cannot launch MapFeedbackFragment when not in foreground");
                }
            } else {
                // hide the info window
                clickedMarker.hideInfoWindow();
            }
        }));

        // getInfoContents returning null is not consulted, because getInfoWindow always returns a
        // full custom view.
        com.google.android.gms.maps.GoogleMap.InfoWindowAdapter infoWindowAdapter = new com.google.android.gms.maps.GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }

            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                currentMarker = marker;
                View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.map_marker_info_window, null);
                TextView title = (TextView) view.findViewById(R.id.infowindow_title);
                // For passenger-used trips the phone motion title is replaced by the distraction
                // summary title.
                if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION
                        && marker.getTitle().equals(getString(R.string.mapTripLegendPhoneMotion))) {
                    title.setText(R.string.summary_distraction_title);
                } else {
                    title.setText(marker.getTitle());
                }
                TextView description = (TextView) view.findViewById(R.id.infowindow_description);
                // A null or empty snippet hides the description line instead of showing a blank
                // one.
                if (marker.getSnippet() != null && !marker.getSnippet().isEmpty()) {
                    description.setText(marker.getSnippet());
                } else {
                    description.setVisibility(View.GONE);
                }
                View feedback = view.findViewById(R.id.infowindow_feedback);
                if (isMapFeedbackEnabled
                        && !getString(R.string.mapTripStart).equals(marker.getTitle())
                        && !getString(R.string.mapTripEnd).equals(marker.getTitle())) {
                    feedback.setVisibility(mIsForeground ? View.VISIBLE : View.GONE);
                } else {
                    feedback.setVisibility(View.GONE);
                }
                return view;
            }
        };
        gMap.setInfoWindowAdapter(infoWindowAdapter);

        // Recenters on the bounds computed by updateProgress, with the same framing as the initial
        // camera move.
        mCenterMapButton.setOnClickListener(view -> setVisibleCoordinateBounds(latLngBounds, true));

        // When the footer and summary are laid out, the route is first fitted to the gap between
        // them, width by height, and then shifted so that gap is centred. Otherwise the overlay
        // size minus the padding rules below is used.
        if (mFooterAnimated.getHeight() != 0 && mMapTripSummaryContainer.getHeight() != 0) {
            int footerGap = mFooterAnimated.getTop() - mMapTripSummaryContainer.getBottom();
            int h = logAndUpdateMetrics(footerGap, false);
            int w = logAndUpdateMetrics(mFooterAnimated.getWidth(), true);
            CLog.i(TAG, "LatLang is " + latLngBounds.toString());
            gMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(latLngBounds, w, h, 0));
            // This is the view centre minus the gap centre: a 1600 px map view, summary bottom at
            // 400 and footer top at 1400 give a 1000 px gap centred at 900, so the value is 800 -
            // 900 = -100.
            int transHeightPadding = (mapFragment.getView().getHeight() / 2) -
                    (footerGap / 2) - mMapTripSummaryContainer.getBottom();
            // Shift both corners down so the route sits below the trip summary
            LatLng northEast = gMap.getProjection().fromScreenLocation(new Point(gMap.getProjection().toScreenLocation(latLngBounds.northeast).x, gMap.getProjection().toScreenLocation(latLngBounds.northeast).y + transHeightPadding));
            LatLng southWest = gMap.getProjection().fromScreenLocation(new Point(gMap.getProjection().toScreenLocation(latLngBounds.southwest).x, gMap.getProjection().toScreenLocation(latLngBounds.southwest).y + transHeightPadding));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_start);
            // Padding is the start pin's height, reduced by getAdjustedPadding when the fitted
            // size is too small for it.
            int padding = getAdjustedPadding(bitmap.getHeight(), w, h, 0.2);
            CLog.i(TAG, " New Width " + w + " New Height " + h + " padding is " + padding + " LatLang is " + southWest.toString() + ":" + northEast.toString());
            // If newLatLngBounds throws for this size and padding, the camera falls back to a 20
            // by 20 px fit with no padding.
            try {
                gMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southWest, northEast), w, h, padding));
            } catch (Exception e) {
                CLog.e(TAG, e.getMessage() != null ? e.getMessage() : "View size is too small after padding is applied");
                CLog.i(TAG, " New Width " + w + " New Height " + h + " padding is " + bitmap.getHeight() + " LatLang is " + southWest.toString() + ":" + northEast.toString());
                gMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southWest, northEast), MIN_WIDTH_MAP, MIN_HEIGHT_MAP, 0));
            }
        } else {
            // Fallback sizing from the overlay: a 1080 px width with 16 px side padding gives 1080
            // - 64 = 1016. A 1800 px height with a 200 px footer and 300 px summary gives 1800 -
            // 400 - 600 - 64 = 736; non-positive results become 20.
            double padSide = getResources().getDimensionPixelSize(R.dimen.map_minimum_side_padding);
            int w = logAndUpdateMetrics((int) (mWidth - padSide * 4.0), true);
            int h = logAndUpdateMetrics((int) (mHeight - mFooterAnimated.getHeight() * 2
                    - mMapTripSummaryContainer.getHeight() * 2 - padSide * 4.0), false);
            CLog.i(TAG, " New Width " + w + " New Height " + h + " padding is 0  LatLang is " + latLngBounds.toString());
            gMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(latLngBounds, w, h, 0));
        }
    }

    /**
     * Clears everything drawn on the map; before the first map callback, the clear waits for
     * getMapAsync and stores the map in mMap.
     */
    private void removeAllAnnotations() {
        if (mMap == null) {
            mapFragment.getMapAsync(map -> {
                mMap = map;
                map.clear();
            });
        } else {
            mMap.clear();
        }
    }

    /**
     * Walks tripList backwards from the current position, skipping tagOnly trips, and shows the
     * first other trip. With the day filter on, that same index selects from the day's trips
     * instead. It needs tripList from onTripListChanged.
     */
    private void onSwipeLeft() {
        List<ProcessedTripSummary> tripsForDate = new ArrayList<>();
        for (int i = mTripListPosition - 1; i >= 0; i--) {
            mProcessedTripSummary = tripList.trips.get(i);
            if (mProcessedTripSummary.tagOnly || (mProcessedTripSummary.tagOnly && !(mProcessedTripSummary.score < 0))) {
                continue;
            }
            mTripListPosition = i;
            if (filterByDay) {
                tripsForDate = ((DwApplication)getApplication()).getSummaryManager().getTripsForVisibleDate();
                if (tripsForDate.size() > this.mTripListPosition) {
                    mProcessedTripSummary = tripsForDate.get(mTripListPosition);
                }
            } else {
                mProcessedTripSummary = tripList.trips.get(i);
            }

            // The adapter is updated before the map is cleared and the trip shown, and the arrows
            // are updated afterwards from the new position.
            setTripAdapterFirstItem();
            removeAllAnnotations();
            showTrip(false);
            if (filterByDay) {
                updateTripNavigationButtonVisibilityForDay(tripsForDate);
            } else {
                updateTripNavigationButtonVisibility();
            }
            return;
        }
        // With no earlier eligible trip the user gets a toast and the left arrow is hidden.
        CLog.v(TAG, "onSwipeLeft: out of bounds");
        Toast.makeText(this, getString(R.string.tripListNoContent), Toast.LENGTH_SHORT).show();
        mNavigationLeft.setVisibility(View.INVISIBLE);
    }

    /**
     * Forward counterpart of onSwipeLeft; a position of -1 is treated as 0 before scanning, so the
     * search starts at index 1.
     */
    private void onSwipeRight() {
        List<ProcessedTripSummary> tripsForDate = new ArrayList<>();
        if (mTripListPosition == -1) {
            mTripListPosition = 0;
        }
        for (int i = mTripListPosition + 1; i < tripList.trips.size(); i++) {
            mProcessedTripSummary = tripList.trips.get(i);
            if (mProcessedTripSummary.tagOnly || (mProcessedTripSummary.tagOnly && !(mProcessedTripSummary.score < 0))) {
                continue;
            }
            mTripListPosition = i;
            if (filterByDay) {
                tripsForDate = ((DwApplication)
                        getApplication()).getSummaryManager().getTripsForVisibleDate();
                if (tripsForDate.size() > this.mTripListPosition) {
                    mProcessedTripSummary = tripsForDate.get(mTripListPosition);
                }
            } else {
                mProcessedTripSummary = tripList.trips.get(i);
            }
            setTripAdapterFirstItem();
            removeAllAnnotations();
            showTrip(false);
            if (filterByDay) {
                updateTripNavigationButtonVisibilityForDay(tripsForDate);
            } else {
                updateTripNavigationButtonVisibility();
            }
            return;
        }
        CLog.v(TAG, "onSwipeRight: out of bounds");
        Toast.makeText(this, getString(R.string.tripListNoContent), Toast.LENGTH_SHORT).show();
        mNavigationRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the left arrow at position 0 and the right arrow at the last position; before tripList
     * arrives the arrows are left as they are.
     */
    private void updateTripNavigationButtonVisibility() {
        if (tripList == null) {
            return;
        }

        if (mTripListPosition <= 0) {
            mNavigationLeft.setVisibility(View.INVISIBLE);
        } else {
            mNavigationLeft.setVisibility(View.VISIBLE);
        }

        if (tripList.trips.size() == 1 || ((mTripListPosition + 1) >= tripList.trips.size())) {
            mNavigationRight.setVisibility(View.INVISIBLE);
        } else {
            mNavigationRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Variant for get-for-day
     */
    private void updateTripNavigationButtonVisibilityForDay(List<ProcessedTripSummary> filteredTrips) {
        // Same rule applied to the day's trips, without waiting for tripList.
        if (mTripListPosition <= 0) {
            mNavigationLeft.setVisibility(View.INVISIBLE);
        } else {
            mNavigationLeft.setVisibility(View.VISIBLE);
        }

        if ((mTripListPosition + 1) >= filteredTrips.size()) {
            mNavigationRight.setVisibility(View.INVISIBLE);
        } else {
            mNavigationRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps back one issue, wrapping to the end: with three issues, index 0 becomes 2. The arrows
     * are visible only with at least two issues, so issues is not empty here.
     */
    public void showPrevIssue(com.google.android.gms.maps.GoogleMap map) {
        if (--mDisplayIssueIndex < 0) {
            mDisplayIssueIndex = issues.size() - 1;
        }
        showIssue(issues.get(mDisplayIssueIndex), map);
        zoomToIssue(issues.get(mDisplayIssueIndex), map);
    }

    /**
     * Logs the step, then moves forward, wrapping to 0: with three issues, index 2 becomes 0.
     */
    public void showNextIssue(com.google.android.gms.maps.GoogleMap map) {
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.NEXT_RISK_EVENT);
        if (++mDisplayIssueIndex >= issues.size()) {
            mDisplayIssueIndex = 0;
        }
        showIssue(issues.get(mDisplayIssueIndex), map);
        zoomToIssue(issues.get(mDisplayIssueIndex), map);
    }

    /**
     * Animates the camera to the issue's marker and opens its info window once the camera arrives.
     * Arrival is judged by truncating both positions to hundredths of a degree, so a target of
     * 37.4251 matches a marker at 37.4219, since both become 3742.
     */
    public void zoomToIssue(DisplayIssue displayIssue, com.google.android.gms.maps.GoogleMap map) {
        mapFeedbackMarker = null;
        MarkerOptions marker = displayIssue.marker;
        int markerInt100Lat = (int) (marker.getPosition().latitude * 100.0);
        int markerInt100Long = (int) (marker.getPosition().longitude * 100.0);
        final com.google.android.gms.maps.GoogleMap gMap = map;
        map.setOnCameraChangeListener(new com.google.android.gms.maps.GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                int cameraInt100Lat = (int) (cameraPosition.target.latitude * 100.0);
                int cameraInt100Long = (int) (cameraPosition.target.longitude * 100.0);
                // The listener removes itself on the first match, so the info window opens once
                // per zoom.
                if (cameraInt100Lat == markerInt100Lat && cameraInt100Long == markerInt100Long) {
                    gMap.setOnCameraChangeListener(null);
                    com.google.android.gms.maps.model.Marker m = TripDetailActivity.this.getMarker(displayIssue.marker);
                    if (m != null) {
                        // show the info window
                        m.showInfoWindow();
                    }
                    mapFeedbackMarker = new MapFeedbackMarker(marker.getPosition().latitude, marker.getPosition().longitude, marker.getTitle(), marker.getSnippet());
                }
            }
        });
        map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(marker.getPosition()), CAMERA_SCROLL_QUICK, null);
    }

    /**
     * Updates the counter, heading and category rating for an issue, and records it as
     * mLastIssueShown for feedback. For passenger-used trips, calling, tapping and phone motion
     * use the passenger wording.
     */
    public void showIssue(DisplayIssue displayIssue, com.google.android.gms.maps.GoogleMap map) {
        String eventText = getResources().getString(R.string.map_for_trip_text);
        MarkerOptions marker = displayIssue.marker;
        setEventNumberDisplay(displayIssue);
        if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) {
            MapEventType eventType = displayIssue.eventType;
            if (eventType == MapEventType.CALLING || eventType == MapEventType.TAPPING ||
                    eventType == MapEventType.PHONE_MOVED) {
                mEventName.setText(String.format("%s %s", getString(R.string.mapPassengerUsedTripEventName, marker.getTitle()), eventText));
            } else {
                mEventName.setText(String.format("%s %s", getString(R.string.mapTripEventName, marker.getTitle()), eventText));
            }
        } else {
            mEventName.setText(String.format("%s %s", getString(R.string.mapTripEventName, marker.getTitle()), eventText));
        }
        showRating(displayIssue.eventType);
        mLastIssueShown = displayIssue;
    }

    /**
     * The counter shows only for issues in the navigation list, matched by marker and type: index
     * 2 of 7 shows as 3 of 7. Inferred issues outside the list hide it.
     */
    public void setEventNumberDisplay(DisplayIssue displayIssue) {
        if (issues.contains(displayIssue)) {
            mEventNumber.setVisibility(View.VISIBLE);
            mEventNumber.setText(String.format(getString(R.string.mapTripEventNumber), mDisplayIssueIndex + 1, (issues.size())));
        } else {
            mEventNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the trip's category rating for the event type; non-driving labels, CALLING, and phone
     * motion or tapping on passenger-used trips get the non-driving rating. Tapping uses the phone
     * motion rating only with premium display.
     */
    public void showRating(MapEventType eventType) {
        float starRating = RATING_NON_DRIVING;
        if (!Utils.isTransportationLabelNonDriving(mLabel)) {
            switch (eventType) {
                case SPEEDING:
                    starRating = trip.starRatingSpeeding;
                    break;
                case HARD_TURN:
                    starRating = trip.starRatingTurn;
                    break;
                case HARD_ACCEL:
                    starRating = trip.starRatingAccel;
                    break;
                case HARD_BRAKE:
                    starRating = trip.starRatingBrake;
                    break;
                case PHONE_MOVED:
                    if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                        starRating = RATING_NON_DRIVING;
                    } else {
                        starRating = trip.starRatingPhoneMotion;
                    }
                    break;
                case TAPPING:
                    if (isPremiumDistractionEventsDisplayEnabled && mLabel != UserTransportationMode.DRIVER_NO_DISTRACTION) {
                        starRating = trip.starRatingPhoneMotion;
                    } else {
                        starRating = RATING_NON_DRIVING;
                    }
                    break;
            }
        }
        handleCategoryStarRating(starRating);
    }

    /**
     * Category counterpart of handleTripRating, with the same thresholds and one visible bar.
     */
    private void handleCategoryStarRating(float rating) {
        if (rating <= DwApp.RATING_LOW) {
            mCategoryRatingLow.setVisibility(View.VISIBLE);
            mCategoryRatingLow.setRating(rating);
            mCategoryRating.setVisibility(View.GONE);
            mCategoryRatingMedium.setVisibility(View.GONE);
        } else if (rating <= DwApp.RATING_MEDIUM) {
            mCategoryRatingMedium.setVisibility(View.VISIBLE);
            mCategoryRatingMedium.setRating(rating);
            mCategoryRating.setVisibility(View.GONE);
            mCategoryRatingLow.setVisibility(View.GONE);
        } else {
            mCategoryRating.setVisibility(View.VISIBLE);
            mCategoryRating.setRating(rating);
            mCategoryRatingLow.setVisibility(View.GONE);
            mCategoryRatingMedium.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the live marker for options added in showMapTrip; options never added, or added before
     * a clear, may give null or a marker no longer shown.
     */
    public com.google.android.gms.maps.model.Marker getMarker(MarkerOptions v) {
        return mMarkerMap.get(v);
    }

    /**
     * Location.distanceBetween writes the distance in metres to results[0]; the array's second
     * slot receives the initial bearing.
     */
    public static double distanceMeters(LatLng p1, LatLng p2) {
        float[] results = new float[2];
        Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results);
        return results[0];
    }


    public void setCategoryRatingVisibility(boolean shouldShowCategoryRating) {
        mCategoryRatingContainer.setVisibility(shouldShowCategoryRating ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves interactive mode by restoring the footer, overlay and summary, hiding the event panel
     * and centre button, and locking the map again. It reads trip.tripState, so a load must have
     * set trip.
     */
    public void stopInteractiveMode() {
        if (!mIsInteractiveMode) {
            return;
        }
        CLog.v(TAG, "stopInteractiveMode");
        getSupportActionBar().setHomeAsUpIndicator(TripUtils.getTintedDrawable(this,
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp),
                androidx.core.content.ContextCompat.getColor(this, R.color.nav_icon_tint)));

        mIsInteractiveMode = false;

        mFooterAnimated.setVisibility(View.VISIBLE);
        mTransparentLayer.setVisibility(View.VISIBLE);
        mMapTripSummaryContainer.setVisibility(View.VISIBLE);
        // The classification button returns only for COMPLETE trips, matching onPostExecute.
        setTripLabelingVisibility(trip.tripState == TripState.COMPLETE ? View.VISIBLE : View.GONE);

        mDriveEventInfoLayout.setOnClickListener(null);
        mDriveEventInfoContainer.setVisibility(View.GONE);
        mCenterMapButton.setVisibility(View.GONE);

        // stop following camera changes and lock the map again
        mapFragment.getMapAsync(map -> {
            map.setOnCameraChangeListener(null);
            disableGestures(map);
        });
        // Closes any open info window so the locked map shows none.
        for (MarkerOptions v : mMarkerMap.keySet()) {
            com.google.android.gms.maps.model.Marker m = mMarkerMap.get(v);
            if (m != null) {
                // hide the info window
                m.hideInfoWindow();
            }
        }
    }

    /**
     * Resource default, overridden by the remote config value whenever its key is present; a true
     * result draws speeding lines in the plain waypoint colour.
     */
    private boolean disableSpeedSegmentHighlight() {
        String configKey = getResources().getString(R.string.mobile_config_key_disable_speed_segment_highlight);

        boolean disableSpeedHighlight = getResources().getBoolean(R.bool.disable_speed_segment_highlight);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            disableSpeedHighlight = DwApplication.mClientConfigManager.getBoolean(configKey);
        }

        return disableSpeedHighlight;
    }

    /**
     * Same override rule for phone motion; a true result also skips the wider inner distraction
     * line in addLine.
     */
    private boolean disableDistractionSegmentHighlight() {
        String configKey = getResources().getString(R.string.mobile_config_key_disable_phone_segment_highlight);

        boolean disableDistractionHighlight = getResources().getBoolean(R.bool.disable_phone_segment_highlight);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            disableDistractionHighlight = DwApplication.mClientConfigManager.getBoolean(configKey);
        }

        return disableDistractionHighlight;
    }

    /**
     * Enters interactive mode by hiding the footer, overlay, summary and classification button,
     * then shows the event panel unless all events are suppressed or the breakdown adapter says to
     * hide it for this rating and issue count. Tapping the panel leaves the mode.
     */
    public void startInteractiveMode() {
        if (mIsInteractiveMode) {
            return;
        }
        CLog.v(TAG, "startInteractiveMode");

        mIsInteractiveMode = true;
        // This event is logged under the trip list screen, not this screen's SCREEN value.
        analyticsLogger.logEvent(AppAnalyticsScreenDefault.TRIPLIST, AppAnalyticsScreenDw.INTERACTIVE_MODE);
        getSupportActionBar().setHomeAsUpIndicator(TripUtils.getTintedDrawable(this,
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_clear_white_24dp),
                androidx.core.content.ContextCompat.getColor(this, R.color.nav_icon_tint)));
        mFooterAnimated.setVisibility(View.GONE);
        mTransparentLayer.setVisibility(View.GONE);
        mMapTripSummaryContainer.setVisibility(View.GONE);
        setTripLabelingVisibility(View.GONE);
        boolean shouldHideInteractiveMode =
                false;
        // Without a loaded trip, issues or breakdown adapter, the panel is not hidden on that
        // account.
        if (trip != null && issues!= null && scoreBreakdownAdapter != null){
            shouldHideInteractiveMode = scoreBreakdownAdapter.shouldHideInteractiveView(trip.starRating, issues.size());
        }

        if (!mShouldSuppressAllEvents && !shouldHideInteractiveMode) {

            mDriveEventInfoContainer.setVisibility(View.VISIBLE);
            mDriveEventInfoContainer.bringToFront();

        }
        mDriveEventInfoLayout.setOnClickListener(view -> stopInteractiveMode());
        // Arrows are raised after the panel so they stay above it.
        mNextMarkerLeft.bringToFront();
        mNextMarkerRight.bringToFront();
    }

    /**
     * Config can disable labelling entirely, in which case the requested visibility is ignored.
     */
    private void setTripLabelingVisibility(int visibility) {
        if (!ConfigUtils.shouldEnableTripLabelling(this)) {
            mTripClassificationButton.setVisibility(View.GONE);
        } else {
            mTripClassificationButton.setVisibility(visibility);
        }
    }

    /**
     * Builds the speeding popup text: time only when config hides speeding details, otherwise
     * limit and maximum, or just the maximum when the limit is to be omitted. Speeds are rounded,
     * so 100 km/h in mph gives 62 and 120 gives 75.
     */
    public String getFormattedSpeedingString(String formattedDate, double speedLimit, double maxSpeed, String unitsString) {
        if (shouldHideDetailsInTripEventPopup(MapEventType.SPEEDING)) {
            return String.format(getString(R.string.mapTripEventDefaultNoSpeed), formattedDate);
        }

        if (!showSpeedingPopupWithoutSpeedLimit) {
            return String.format(Locale.getDefault(), getString(R.string.mapTripSpeedingSnippet),
                    formattedDate, (int) Math.round(speedLimit), unitsString, (int) Math.round(maxSpeed),
                    unitsString);

        } else {
            return String.format(Locale.getDefault(), getString(R.string.mapTripSpeedingSnippetWithoutSpeedLimit),
                    formattedDate, (int) Math.round(maxSpeed), unitsString);
        }
    }

    /**
     * Rounds to the nearest multiple of step: round(47.0, 5) computes Math.round(9.4) = 9 and
     * returns 45.
     */
    public static int round(double d, int step) {
        return (int) (Math.round(d / step) * step);
    }

    /**
     * Same framing as the end of showMapTrip, applied to the given bounds on demand; it marks the
     * camera as positioned.
     */
    public void setVisibleCoordinateBounds(LatLngBounds latLng, boolean useTightPadding) {
        mPositionedCamera = true;
        CLog.v(TAG, "setVisibleCoordinateBounds " + latLng);
        mapFragment.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
                if (mFooterAnimated.getHeight() != 0 && mMapTripSummaryContainer.getHeight() != 0) {
                    int footerGap = mFooterAnimated.getTop() - mMapTripSummaryContainer.getBottom();

                    int h = logAndUpdateMetrics(footerGap, false);
                    int w = logAndUpdateMetrics(mFooterAnimated.getWidth(), true);
                    CLog.i(TAG, "LatLang is " + latLng.toString());
                    map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(latLng, w, h, 0));
                    int transHeightPadding = (mapFragment.getView().getHeight() / 2) -
                            (footerGap / 2) - mMapTripSummaryContainer.getBottom();

                    // Shift both corners down so the route sits below the trip summary
                    LatLng northEast = map.getProjection().fromScreenLocation(new Point(map.getProjection().toScreenLocation(latLng.northeast).x, map.getProjection().toScreenLocation(latLng.northeast).y + transHeightPadding));
                    LatLng southWest = map.getProjection().fromScreenLocation(new Point(map.getProjection().toScreenLocation(latLng.southwest).x, map.getProjection().toScreenLocation(latLng.southwest).y + transHeightPadding));
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_start);
                    int padding = getAdjustedPadding(bitmap.getHeight(), w, h, 0.2);
                    CLog.i(TAG, " New Width " + w + " New Height " + h + " padding is " + padding + " LatLang is " + southWest.toString() + ":" + northEast.toString());
                    try {
                        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(
                                new LatLngBounds(southWest, northEast), w, h, padding));
                    } catch (Exception e) {
                        CLog.e(TAG, e.getMessage() != null ? e.getMessage() : "View size is still too small after modified padding is applied");
                        CLog.i(TAG, " New Width " + w + " New Height " + h + " padding is " + bitmap.getHeight() + " LatLang is " + southWest.toString() + ":" + northEast.toString());
                        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(
                                new LatLngBounds(southWest, northEast), MIN_WIDTH_MAP, MIN_HEIGHT_MAP, 0));
                    }
                } else {
                    double padSide = getResources()
                            .getDimensionPixelSize(R.dimen.map_minimum_side_padding);
                    int w = logAndUpdateMetrics((int) (mWidth - padSide * 4.0), true);
                    int h = logAndUpdateMetrics((int) (mHeight - (mFooterAnimated.getHeight() * 2) -
                            (mMapTripSummaryContainer.getHeight() * 2) - padSide * 4.0), false);
                    CLog.i(TAG, " New Width " + w + " New Height " + h + " padding is 0  LatLang is " + latLng.toString());
                    map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(latLng, w, h, 0));
                }
            }
        });
    }

    /**
     * Fits a marker-height padding to the map size: padding factors of 0.5 or more give 0. When
     * even the larger side is at most twice the padding, it becomes 0. When only the smaller side
     * is, padding becomes that side times percent: base 60 with 1000 x 100 gives 20.
     */
    private int getAdjustedPadding(int basePadding, int mWidth, int mHeight, double percent) {
        int adjustedPadding = basePadding;
        if (percent >= 0.5) {
            CLog.i(TAG, "padding factor was somehow greater than 0.5 and is " + percent + ". This should not have happened");
            return 0;
        }
        if (Math.max(mWidth, mHeight) <= (basePadding * 2)) {
            adjustedPadding = 0;
            CLog.i(TAG, "padding was too small: " + basePadding + "Changed padding to 0 to prevent crash. Width is " + mWidth + " and height is " + mHeight);
        } else if (Math.min(mWidth, mHeight) <= (basePadding * 2)) {
            adjustedPadding = (int) (Math.min(mWidth, mHeight) * percent);
            CLog.i(TAG, "padding was " + basePadding + ". New padding is " + adjustedPadding + ". Width is " + mWidth + " and height is " + mHeight);
        }
        return adjustedPadding;

    }

    /**
     * Sends a feedback request with the camera centre and zoom, the user's speed limit converted
     * to km/h when miles are preferred, the last shown issue's type, and the marker matched
     * earlier. An empty limit is sent as 0 and the text is expected to parse as a number.
     */
    public void collectAndSendFeedbackData(String description, String speedLimitInKm) {
        mapFragment.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
                CameraPosition p;
                p = map.getCameraPosition();
                MapFeedbackCamera c = new MapFeedbackCamera(p.target.latitude, p.target.longitude, p.zoom);
                double userSpeedLimit = 0;
                if (!speedLimitInKm.isEmpty()) {
                    userSpeedLimit = Double.parseDouble(speedLimitInKm);
                }
                if (isMilesPreferred()) {
                    userSpeedLimit *= MPH_KPH_CONSTANT;
                }
                MapFeedbackRequest feedbackRequest = new MapFeedbackRequest(
                        mProcessedTripSummary.driveId,
                        mLastIssueShown.eventType,
                        userSpeedLimit,
                        isMilesPreferred(),
                        description,
                        c,
                        mapFeedbackMarker);
                mModel.getSupportManager().mapFeedbackRequest(feedbackRequest, null);
            }
        });
    }

    /**
     * Up navigation follows the back rule, so it first leaves interactive mode.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Back leaves interactive mode first; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mIsInteractiveMode) {
            stopInteractiveMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the event explanation for the last shown issue: the marker snippet, then two line
     * breaks and the marketing HTML when present, rendered with bullet spans. Support can be
     * offered for the event when the resource allows.
     */
    public void showFeedbackDialog() {
        if (mLastIssueShown == null){
            return;
        }
        // Asks for the profile to load; the Subscriber passes the result to DataCache when it
        // arrives.
        mModel.getAccountManager().loadProfile();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // With premium display, phone motion and tapping get fixed titles; every other case uses
        // the current marker's title.
        if (isPremiumDistractionEventsDisplayEnabled && mLastIssueShown.eventType == MapEventType.PHONE_MOVED) {
            builder.setTitle(R.string.scoreBreakdownKeyPhoneMotion);
        } else if (isPremiumDistractionEventsDisplayEnabled &&
                mLastIssueShown.eventType == MapEventType.TAPPING) {
            builder.setTitle(R.string.mapTripTapping);
        } else {
            builder.setTitle(currentMarker.getTitle());
        }
        String marketingText = "";
        // A key that resolves to null is logged and leaves the message with only the snippet.
        String marketingKey = marketingForEvent();
        MarketingMaterial material = mMarketing.resolve(marketingKey);
        if (material == null) {
            CLog.w(TAG, "Missing description for event type " + mLastIssueShown.eventType);
        } else {
            marketingText = material.getHtml();
        }
        String snippet = currentMarker.getSnippet();
        String dialogMessage = marketingText;
        if (snippet != null && !snippet.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // With premium display the snippet is first rewritten by
            // TripUtils.getSnippetForDistraction.
            snippet = isPremiumDistractionEventsDisplayEnabled ?
                    TripUtils.getSnippetForDistraction(snippet) : snippet;

            sb.append(snippet);
            if (!dialogMessage.isEmpty()) {
                sb.append("<br>").append("<br>");
                sb.append(dialogMessage);
            }
            dialogMessage = sb.toString();
        }
        builder.setMessage(StringUtilsKt.fromHtml(
                dialogMessage,
                this,
                new Class[]{
                        BulletSpan.class
                }));
        // The positive button only closes the dialog.
        builder.setPositiveButton(R.string.mapFeedbackDone,
                (dialog, which) -> {
                });
        if (getResources().getBoolean(R.bool.canContactSupportForMapEvent)) {
            builder.setNeutralButton(R.string.mapFeedbackSupport,
                    (dialog, which) -> {
                        TripDetailFeedbackDialog.newInstance(
                                mLastIssueShown.eventType,
                                TripDetailActivity.this,
                                isPremiumDistractionEventsDisplayEnabled)
                                .show(getSupportFragmentManager(), "TripDetailFeedbackDialog");
                    });
        }

        final Dialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Logs the text under the given tag before showing it.
     */
    public void toast(String tag, int stringResId, int length) {
        toast(tag, getString(stringResId), length);
    }

    public void toast(String tag, String text, int length) {
        CLog.i(tag, "toast: " + text);
        Toast.makeText(this, text, length).show();
    }

    /**
     * Marketing key for the last shown issue's type, with a separate speeding key when the popup
     * omits the limit; other types give an empty key.
     */
    public String marketingForEvent() {
        switch (mLastIssueShown.eventType) {
            case SPEEDING:
                return showSpeedingPopupWithoutSpeedLimit ? "FEEDBACK_SPEEDING_WITHOUT_LIMIT_INFO" : "FEEDBACK_SPEEDING";
            case HARD_BRAKE:
                return "FEEDBACK_BRAKE";
            case HARD_ACCEL:
                return "FEEDBACK_ACCEL";
            case HARD_TURN:
                return "FEEDBACK_TURN";
            case PHONE_MOVED:
                return "FEEDBACK_DISTRACTION";
            case TAPPING:
                return "FEEDBACK_SCREEN_TAPPING";
            default:
                return "";
        }
    }

    /**
     * Otto event handlers for this activity; registered in onStart and unregistered in onStop, so
     * events arrive only while it is started.
     */
    public class Subscriber {

        private Subscriber() {
        }

        /**
         * Alerts that the user profile has been loaded.
         */
        @com.squareup.otto.Subscribe
        public void onProfileLoaded(Profile profile) {
            // Passes the loaded profile on to DataCache, whose observer in onCreate updates the
            // profile card.
            DataCache.get().post(profile);
        }

        /**
         * Handles a change of the trip's transport mode.
         *
         * @param usedTransportationMode the used transport mode
         */
        @com.squareup.otto.Subscribe
        public void onTransportModeChanged(UserTransportationMode usedTransportationMode) {
            // Label changes before any map load are ignored, because the handler needs the loaded
            // trip.
            if (trip == null) {
                CLog.w(TAG, "Encountered null trip in onTransportModeChanged");
                return;
            }

            // Driver and passenger-used labels count as scored and show their own rating, each
            // with its own line count; any other label shows the non-driving rating.
            boolean scored = false;
            if (usedTransportationMode == UserTransportationMode.DRIVER) {
                // has score, show star rating / score breakdown
                scored = true;
                mClassificationDesc.setLines(1);
                handleTripRating(trip.starRating);
            } else if (usedTransportationMode == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                // has score, show star rating / score breakdown
                scored = true;
                mClassificationDesc.setLines(2);
                handleTripRating(trip.passengerStarRating);
            } else {
                mClassificationDesc.setLines(1);
                handleTripRating(RATING_NON_DRIVING);
            }
            mIsScored = scored;
            mLabel = usedTransportationMode;
            // The new label is stored through the trip manager before the breakdown, icon and
            // texts are refreshed, and those texts read the effective label back from it.
            mModel.getTripManager().setUserTransportationMode(trip.driveId, usedTransportationMode);
            fillScoreBreakdown(trip);
            ImageView imgb_classification = (ImageView) mTripClassificationButton.findViewById(R.id.imgb_classification);
            imgb_classification.setImageResource(mTripAdapter.getImageResId(usedTransportationMode, true));
            mClassificationDesc.setText(mTripAdapter.getString(mModel.getTripManager().getEffectiveLabel(trip)));
            mTripScoreLabel.setText(Utils.isTransportationLabelNonDriving(mModel.getTripManager().getEffectiveLabel(trip))
                    ? R.string.trip_status_no_score
                    : R.string.mapTripScore);
            // Marks trips for a forced refetch after a label change.
            DrivesApiHandler.enableForceFetchTrips();
        }

        /**
         * Filters the new list through the application, then finds the shown trip in either the
         * day list or the full list and updates the position and arrows. If the trip is not found,
         * position and arrows keep their old values.
         */
        @com.squareup.otto.Subscribe
        public void onTripListChanged(TripList trips) {
            final DwApplication app = (DwApplication) getApplication();
            TripList resultList = new TripList(app.getFilteredList(trips.trips), trips.tagMacAddress);
            if (filterByDay) {
                List<ProcessedTripSummary> filteredTrips = ((DwApplication)
                        getApplication()).getSummaryManager().getTripsForVisibleDate();
                tripList = resultList;
                if (filteredTrips.size() > 0) {
                    for (ProcessedTripSummary order : filteredTrips) {
                        if (order.equals(mProcessedTripSummary)) {
                            mTripListPosition = filteredTrips.indexOf(order);
                            updateTripNavigationButtonVisibilityForDay(filteredTrips);
                            break;
                        }
                    }
                }
            } else {
                tripList = resultList;
                if (tripList.trips.size() > 0) {
                    for (int i = 0; i < tripList.trips.size(); i++) {
                        if (tripList.trips.get(i).equals(mProcessedTripSummary)) {
                            mTripListPosition = i;
                            updateTripNavigationButtonVisibility();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * One navigable or clickable event: its type, time, marker options and a magnitude used to
     * rank inferred candidates, which is 1 for measured events and the speed ratio for inferred
     * ones.
     */
    public static class DisplayIssue implements Comparable<DisplayIssue> {
        /**
         * Set only for V1 events; SDK events and inferred issues leave it null.
         */
        Integer rawEventType;
        public final MapEventType eventType;
        final long ts;
        public MarkerOptions marker;
        /**
         * Changed by set when addIssue merges a nearby stronger issue into this one.
         */
        double magnitude;

        public DisplayIssue(MapEventType e, long timestampMillis, MarkerOptions m, double magnitude) {
            eventType = e;
            ts = timestampMillis;
            marker = m;
            this.magnitude = magnitude;
        }

        /**
         * Orders by descending magnitude, so Collections.sort puts 1.3 before 1.1; equal
         * magnitudes compare as 0.
         */
        @Override
        public int compareTo(DisplayIssue other) {
            return (magnitude > other.magnitude) ? -1 : ((magnitude == other.magnitude) ? 0 : 1);
        }

        /**
         * Replaces only marker and magnitude; the type and timestamp of the issue being kept stay
         * as they were.
         */
        public void set(MarkerOptions marker, double magnitude) {
            this.marker = marker;
            this.magnitude = magnitude;
        }

        /**
         * Two issues are equal when their marker options are equal and their types match;
         * issues.contains in setEventNumberDisplay relies on this.
         */
        @Override
        public boolean equals(Object obj) {
            DisplayIssue objDisplayIssue = (DisplayIssue) obj;
            return this.marker.equals(objDisplayIssue.marker) && this.eventType == objDisplayIssue.eventType;
        }

        public void setRawEventType(Integer eventType) {
            rawEventType = eventType;
        }

        public Integer getRawEventType() {
            return rawEventType;
        }
    }

    /**
     * Opens the business or private editor for the selected trip and saves the choice and note
     * through the trip manager on OK.
     */
    public void onEditClick() {
        final ProcessedTripSummary trip = mProcessedTripSummary;
        if (trip == null) {
            return;
        }

        final Resources resources = getResources();
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_trip_edit, null);
        alert.setView(v);

        final int xPadding = 20;
        final int yPadding = 20;
        TextView tv = new TextView(this);
        tv.setText(R.string.dialog_trip_edit_title);
        tv.setPadding(xPadding, yPadding, xPadding, yPadding);
        tv.setGravity(Gravity.LEFT);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(resources.getColor(R.color.dialog_trip_edit_title_background));
        tv.setTextSize(20);
        alert.setCustomTitle(tv);

        alert.setPositiveButton(R.string.ok, null);
        alert.setNegativeButton(R.string.cancel, null);

        final androidx.appcompat.app.AlertDialog dialog = alert.create();
        // Views are looked up in onShow because the dialog's content and buttons exist only once
        // it is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final EditText businessNoteEditText = (EditText) dialog.findViewById(R.id.tripBusinessNoteEditText);
                final RadioGroup businessRadioGroup = (RadioGroup) dialog.findViewById(R.id.tripBusinessRadioGroup);

                // The note field stays disabled until a radio option is checked.
                businessRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        businessNoteEditText.setEnabled(true);
                    }
                });

                // perform action on positive button click
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Business is recorded as true only when the business radio is checked, so
                        // with no selection the trip is saved as not business.
                        String businessNote = businessNoteEditText.getText().toString();
                        mModel.getTripManager().setBusinessPrivateMode(trip.driveId,
                                businessRadioGroup.getCheckedRadioButtonId() ==
                                        R.id.tripBusinessRadioBusiness, businessNote);
                        mTripAdapter.fillView(trip, mTripSummary, null, true, false);
                        dialog.dismiss();

                    }
                });

                // Disabled before the existing label is loaded; toggling a saved choice below
                // fires the change listener and enables it again.
                businessNoteEditText.setEnabled(false);

                // populate existing info
                TripLabel existingLabel = mModel.getTripManager().getDriveLabel(trip.driveId);
                // Pre-selects the saved choice and note when the trip has a label.
                if (existingLabel != null) {
                    if (existingLabel.business != null) {
                        if (existingLabel.business) {
                            ((RadioButton) dialog.findViewById(R.id.tripBusinessRadioBusiness)).toggle();
                        } else {
                            ((RadioButton) dialog.findViewById(R.id.tripBusinessRadioPersonal)).toggle();
                        }
                    }
                    if (existingLabel.businessNote != null) {
                        businessNoteEditText.setText(existingLabel.businessNote);
                    }
                }

            }
        });

        dialog.show();
    }

    /**
     * Replaces a zero or negative size with the 20 px minimum for its axis and logs either way.
     */
    private int logAndUpdateMetrics(int initialMetric, boolean isWidth) {
        int metric = initialMetric;
        if (metric <= 0) {
            if (isWidth) {
                metric = MIN_WIDTH_MAP;
                CLog.i(TAG, "Width was updated from " + initialMetric + " to " + metric + " default value");
            } else {
                metric = MIN_HEIGHT_MAP;
                CLog.i(TAG, "Height was updated from " + initialMetric + " to " + metric + " default value");
            }
        } else {
            CLog.i(TAG, (isWidth ? "Width was " : " Height was ") + metric + " and was not updated");
        }
        return metric;
    }

    /**
     * Reloads the trip field through the same io and main-thread pipeline as showTrip; the
     * subscription is not stored, so onDestroy does not dispose it.
     */
    @Override
    @SuppressLint("CheckResult")
    public void handleForceRefresh() {
        Callable<MapTrip> loadMap = () -> doInBackgroundAsync(trip);
        io.reactivex.Single<MapTrip> observeOn = io.reactivex.Single.fromCallable(loadMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.functions.BiConsumer<MapTrip, Throwable> onEvent = (mapTrip, throwable) -> updateProgress(mapTrip);
        io.reactivex.Single<MapTrip> single = observeOn.doOnEvent(onEvent);
        single.subscribe(new ConsumerSingleObserver<MapTrip>(
                mapTrip -> onPostExecute(mapTrip),
                throwable -> CLog.e(TAG, "Error on post execute when inflating drive details", throwable)));
    }

    // Static entry points of the callbacks above, through which the app's shared listener
    // classes reach this activity.

    public static void onSwipeLeftClick(TripDetailActivity activity, View view) {
        // Forwards to onSwipeLeft; the same bounds and toast rules apply.
        activity.onSwipeLeft();
    }

    public static void onSwipeRightClick(TripDetailActivity activity, View view) {
        activity.onSwipeRight();
    }

    public static void onInteractiveExitClick(TripDetailActivity activity, View view) {
        activity.stopInteractiveMode();
    }

    /**
     * Recenters on the bounds from the last updateProgress.
     */
    public static void onFitBoundsClick(TripDetailActivity activity, View view) {
        activity.setVisibleCoordinateBounds(activity.latLngBounds, true);
    }

    public static void dismissTipDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Same cleanup as the tip dialog's own dismiss listener.
     */
    public static void onTipDialogDismiss(TripDetailActivity activity, DialogInterface dialogInterface) {
        activity.mTripClassificationButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.mTripLabelTipDialogOverlay.setVisibility(View.GONE);
    }

    /**
     * Opens the support feedback dialog for mLastIssueShown, which needs an issue to have been
     * shown.
     */
    public static void onFeedbackDialogClick(TripDetailActivity activity, DialogInterface dialogInterface, int which) {
        TripDetailFeedbackDialog.newInstance(
                activity.mLastIssueShown.eventType,
                activity,
                activity.isPremiumDistractionEventsDisplayEnabled)
                .show(activity.getSupportFragmentManager(), "TripDetailFeedbackDialog");
    }

    public static void handleProfileLoaded(TripDetailActivity activity, Profile profile) {
        ProfileCard profileCard = activity.findViewById(R.id.profile_card_view);
        if (profileCard != null) {
            profileCard.setVisibility(View.VISIBLE);
            profileCard.showBackground(activity, profile);
        }
    }

    /**
     * Runs the full load, including the reset of shared state, on whichever thread calls it.
     */
    public static MapTrip loadMapTrip(TripDetailActivity activity, ProcessedTripSummary tripSummary) {
        return activity.doInBackgroundAsync(tripSummary);
    }

    /** Stops following camera changes and locks the map again. */
    public static void invokeReleaseMapCallbacks(TripDetailActivity activity, com.google.android.gms.maps.GoogleMap map) {
        // Same unlock-listener removal and gesture lock as the end of stopInteractiveMode.
        map.setOnCameraChangeListener(null);
        activity.disableGestures(map);
    }

    public static void finishMapSetup(TripDetailActivity activity, com.google.android.gms.maps.GoogleMap map, String mapTripNotScored) {
        activity.showMapTrip(mapTripNotScored, map);
    }

    /**
     * Same timestamp ordering as the sort lambdas in the highlighting methods.
     */
    public static int compareIssuesByTime(DisplayIssue lhs, DisplayIssue rhs) {
        return (int) (lhs.ts - rhs.ts);
    }

    public static void logTripDisplayError(Throwable throwable) {
        CLog.e(TAG, "Error on post execute when inflating drive details", throwable);
    }

    public static void logForceRefreshError(Throwable throwable) {
        CLog.e(TAG, "Error on post execute when inflating drive details", throwable);
    }
}
