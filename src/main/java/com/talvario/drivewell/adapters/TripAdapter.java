/*
 * Turns ProcessedTripSummary items into trip list rows, each showing the date and time, route,
 * distance and duration, vehicle name, star rating or status text, a static map, and the trip's
 * transportation label. It also runs the label picker dialog for a single trip or for a bulk
 * selection. getView hands each row to fillView, which inflates or reuses the row and caches its
 * views in a DriveHolder tag. getTransportationDialog builds the picker from three config flags
 * and the active drive detector, and the show methods store the chosen mode through the trip
 * manager. refresh must run before rows are filled, because the formatters read the state it sets.
 */
package com.talvario.drivewell.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import io.reactivex.Observer;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.AppAnalyticsManager;
import com.talvario.sdk.CLog;
import com.talvario.sdk.MapDataReader;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.UserTransportationMode;

import static com.talvario.sdk.types.UserTransportationMode.BIKE;
import static com.talvario.sdk.types.UserTransportationMode.BOAT;
import static com.talvario.sdk.types.UserTransportationMode.BUS;
import static com.talvario.sdk.types.UserTransportationMode.DRIVER;
import static com.talvario.sdk.types.UserTransportationMode.DRIVER_NO_DISTRACTION;
import static com.talvario.sdk.types.UserTransportationMode.FOOT;
import static com.talvario.sdk.types.UserTransportationMode.MOTORCYCLE;
import static com.talvario.sdk.types.UserTransportationMode.NOTCAR;
import static com.talvario.sdk.types.UserTransportationMode.OTHER;
import static com.talvario.sdk.types.UserTransportationMode.PASSENGER;
import static com.talvario.sdk.types.UserTransportationMode.PLANE;
import static com.talvario.sdk.types.UserTransportationMode.TRAIN;

import androidx.core.content.ContextCompat;
import io.reactivex.disposables.Disposable;
import androidx.appcompat.view.ActionMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import androidx.core.text.HtmlCompat;

public class TripAdapter extends ArrayAdapter<ProcessedTripSummary> {

    /**
     * Bundles a created label dialog with its grid or grids, so the show methods can attach their
     * item listeners after getTransportationDialog returns. gridViewNotDriving is null except in
     * the split new-design layout without the definition list, so callers check those same flags
     * before using it.
     */
    public class GridAlertDialog {
        final AlertDialog dialog;
        final GridView gridView;
        private final GridView gridViewNotDriving;


        public GridAlertDialog(AlertDialog dialog, GridView gridView, GridView gridViewNotDriving) {
            this.dialog = dialog;
            this.gridView = gridView;
            this.gridViewNotDriving = gridViewNotDriving;

        }
    }

    /**
     * The last dialog opened by bulk edit, kept so that setBulkEdit(false) can close it if it is
     * still showing.
     */
    Dialog bulkEditDialog;
    /**
     * Supplies the start/stop spec and the geolocation text for each row; refresh forwards to it.
     */
    final GeocodeAdapter mGeocodeAdapter;
    final DateFormat mDateFormatter;
    final DateFormat mTimeFormatter;
    MapDataReader mReader;
    /**
     * Set by refresh from the clock at that moment. formatDate and formatDateTime compare trip
     * dates against these snapshots, so "today" and "yesterday" move only when refresh runs again.
     */
    Calendar mToday;
    Calendar mYesterday;
    /**
     * Built in refresh with a GMT zone and the device's 12 or 24 hour style; formatTime uses it
     * for privacy drives.
     */
    DateFormat mTagOnlyTimeFormatter;
    /**
     * Read from the configuration in refresh; fillView uses it to pick the wait-for-Wi-Fi or
     * wait-for-network status text for trips waiting to upload.
     */
    boolean mIsWiFiOnlyPreference = false;
    AppAnalyticsManager mAnalyticsManager;
    public static String TAG = "TripAdapter";
    /**
     * The analytics screen reported by taps in the label dialog. Each show method overwrites it,
     * and the cancel listeners read it at click time, so they report whichever screen the most
     * recent show call set.
     */
    private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDefault.TRIP_DETAILS;
    /**
     * Resource flag. When false, showTransportationLabel colors the row text by the trip's
     * classification label instead of the label passed in.
     */
    final boolean mTripListColorBackgroundByEffectiveLabel;
    /**
     * Resource flag that makes setVehiclesName append a business or personal suffix when the trip
     * manager has one for the trip.
     */
    protected final boolean mEnableBusinessPrivateLabels;

    protected final Model mModel;
    protected final AppModelActivity mActivity;
    protected AppAnalyticsLogger manalyticsLogger;
    /**
     * Set from the activity's unit preference in refresh; chooses miles or kilometres in
     * formatDistance.
     */
    boolean mShowMiles = false;
    LayoutInflater mInflater;
    /**
     * Preference keys holding epoch milliseconds. A stored or default value of 0 reads back as
     * null, meaning the dialog was never shown.
     */
    public static String PREF_SHOWED_LABEL_DIALOG_TIME = "PREF_SHOWED_LABEL_DIALOG_TIME";
    public static String PREF_SHOWED_RECORDING_DIALOG_TIME = "PREF_SHOWED_RECORDING_DIALOG_TIME";


    /**
     * mBulkEditTripIds is non-null only between setBulkEdit(true) and setBulkEdit(false). fillView
     * treats a non-null set as bulk mode, and getTransportationDialog reads mBulkActive together
     * with the set size.
     */
    boolean mBulkActive = false;
    Set<String> mBulkEditTripIds;
    /**
     * A format string from resources with a single floating-point argument, chosen by unit in
     * refresh and used by formatDistance.
     */
    String mFloatDistanceFormat;
    /**
     * These three flags are refreshed by getLatestConfigValues. getTransportationDialog can also
     * overwrite isTripLabelNewDesignEnabled, and that value holds until the next refresh of the
     * flags.
     */
    boolean isTripLabelNewDesignEnabled = false;
    boolean isDriverPhoneUseByPassengerEnabled = false;
    boolean isLabelDefinitionListEnabled = false;


    /**
     * Builds the adapter for the given activity, which also serves as the Context, the source of
     * the model, and the host for dialogs and preferences.
     */
    public TripAdapter(AppModelActivity activity) {
        super(activity, R.layout.trip_summary_new);
        // With change notification off, adding or removing items does not redraw the list; whoever
        // changes the data must call notifyDataSetChanged.
        setNotifyOnChange(false);
        mModel = activity.getModel();
        mActivity = activity;
        manalyticsLogger = DwApplication.getAppAnalyticsLogger(mActivity);
        mReader = new MapDataReader(activity);
        mGeocodeAdapter = new GeocodeAdapter(activity);
        mDateFormatter = ConfigUtils.getDateFormat(getContext(), true);
        mTimeFormatter = ConfigUtils.getDateFormat(getContext(), false);
        mTripListColorBackgroundByEffectiveLabel = activity.getResources().getBoolean(R.bool.tripListColorBackgroundByEffectiveLabel);
        mEnableBusinessPrivateLabels = activity.getResources().getBoolean(R.bool.enableBusinessPrivateLabels);
        // These calls must come last: the flags, calendars, unit format and GMT formatter they set
        // are read by the first getView.
        getLatestConfigValues();
        refresh();
    }

    /**
     * Returns one description per mode, in the same order as the input, so it lines up with the
     * titles and icons by index. A marketing override is used when present, otherwise the string
     * resource. Every mode except DRIVER, PASSENGER and DRIVER_NO_DISTRACTION gets the "other"
     * text, so [DRIVER, PASSENGER, NOTCAR] yields the driver, passenger and other descriptions.
     */
    private List<String> getLabelDescription(UserTransportationMode[] modes) {
        List<String> labelDescriptions = new ArrayList<>();
        for (UserTransportationMode mode : modes) {
            switch (mode) {
                case DRIVER:
                    labelDescriptions.add(getMarketingMaterialString("DRIVER_DESCRIPTION", mActivity.getResources().getString(R.string.driver_label_description)));
                    break;
                case PASSENGER:
                    labelDescriptions.add(getMarketingMaterialString("PASSENGER_DESCRIPTION", mActivity.getResources().getString(R.string.passenger_label_description)));
                    break;
                case DRIVER_NO_DISTRACTION:
                    labelDescriptions.add(getMarketingMaterialString("DRIVER_BUT_PASSENGER_DESCRIPTION", mActivity.getResources().getString(R.string.driver_but_passenger_label_description)));
                    break;
                default:
                    labelDescriptions.add(getMarketingMaterialString("OTHER_DESCRIPTION", mActivity.getResources().getString(R.string.other_label_description)));
            }
        }
        return labelDescriptions;
    }

    /**
     * Re-reads the config flags, then picks one of four icon arrays from two facts: whether the
     * active detector is TAG and whether the passenger-phone-use option is on. For example, TAG
     * with the option off gives the tag-only icon set. The array is handed back to the caller as
     * obtained.
     */
    private TypedArray getLabelIcons() {
        getLatestConfigValues();
        DriveDetectorType driveMode = mModel.getConfiguration().getActiveDriveDetector();
        TypedArray definitionArray = null;
        if (driveMode == DriveDetectorType.TAG && isDriverPhoneUseByPassengerEnabled) {
            definitionArray = mActivity.getResources().obtainTypedArray(R.array.user_transportation_dialog_color_icons_tag_only_with_driver_but_passenger);
        } else if (driveMode != DriveDetectorType.TAG && isDriverPhoneUseByPassengerEnabled) {
            definitionArray = mActivity.getResources().obtainTypedArray(R.array.user_transportation_dialog_color_icons);
        } else if (driveMode == DriveDetectorType.TAG) {
            definitionArray = mActivity.getResources().obtainTypedArray(R.array.user_transportation_color_icons_tag_only);
        } else {
            definitionArray = mActivity.getResources().obtainTypedArray(R.array.user_transportation_dialog_color_icons_without_driver_but_passenger);
        }
        return definitionArray;

    }

    /**
     * Works like getLabelDescription but for titles and returns an array. NOTCAR and every mode
     * other than the three driving-related ones take the "other" title, which keeps titles aligned
     * with the mode list by position.
     */
    private String[] getLabelTitles(UserTransportationMode[] modes) {
        List<String> labelTitles = new ArrayList<>();
        for (UserTransportationMode mode : modes) {
            switch (mode) {
                case DRIVER:
                    labelTitles.add(getMarketingMaterialString("DRIVER_TITLE", mActivity.getResources().getString(R.string.label_driver_car)));
                    break;
                case PASSENGER:
                    labelTitles.add(getMarketingMaterialString("PASSENGER_TITLE", mActivity.getResources().getString(R.string.label_passenger_car)));
                    break;
                case DRIVER_NO_DISTRACTION:
                    labelTitles.add(getMarketingMaterialString("DRIVER_BUT_PASSENGER_TITLE", mActivity.getResources().getString(R.string.label_driver_no_distraction)));
                    break;
                default:
                    labelTitles.add(getMarketingMaterialString("OTHER_TITLE", mActivity.getResources().getString(R.string.label_vehicle_other)));
            }
        }

        return labelTitles.toArray(new String[labelTitles.size()]);

    }


    /**
     * Each flag passes a remote config key together with a bool resource to ConfigUtils. Callers
     * run this first so that the dialog and icon choices follow the current config rather than the
     * values seen at construction.
     */
    private void getLatestConfigValues() {
        isDriverPhoneUseByPassengerEnabled = ConfigUtils.isConfigEnabled(mActivity, mActivity.getString(R.string.mobile_config_show_driver_phone_use_by_passenger), R.bool.showDriverPhoneUseByPassenger);
        isTripLabelNewDesignEnabled = ConfigUtils.isConfigEnabled(mActivity, mActivity.getString(R.string.mobile_config_enable_new_design_trip_label), R.bool.enableNewDesignTripLabel);
        isLabelDefinitionListEnabled = ConfigUtils.isConfigEnabled(mActivity, mActivity.getString(R.string.mobile_config_key_label_dialog_definition_list), R.bool.shouldUseLabelDialogDefinitionList);

    }

    /**
     * Maps a chosen mode to the analytics event for its tap. DRIVER_NO_DISTRACTION is reported as
     * the passenger-used-phone label, and every non-driving mode collapses into OTHER_LABEL.
     */
    private AppAnalyticsScreenDw getTripLabelAnalytics(UserTransportationMode mode) {
        AppAnalyticsScreenDw screenDw = null;
        switch (mode) {
            case DRIVER:
                screenDw = AppAnalyticsScreenDw.DRIVER_LABEL;
                break;
            case PASSENGER:
                screenDw = AppAnalyticsScreenDw.PASSENGER_LABEL;
                break;
            case DRIVER_NO_DISTRACTION:
                screenDw = AppAnalyticsScreenDw.PASSENGER_USED_PHONE_LABEL;
                break;
            default:
                screenDw = AppAnalyticsScreenDw.OTHER_LABEL;
        }
        return screenDw;
    }

    /**
     * View cache stored as the row's tag, so findViewById runs only once per row. The two row
     * layouts do not share every id, so some fields can be null; fillView checks labelText,
     * labelLayout, startStopSummary, location, distanceForDuration, vehicleName and map before
     * use.
     */
    public static class DriveHolder {
        TextView startTime;
        ImageView lowBattery;
        TextView location;
        ImageView notScoredView;
        RatingBar ratingBar;
        TextView status;
        ImageView labelImage;
        TextView labelText;
        CheckBox checkBox;
        LinearLayout checkBoxContainer;
        RatingBar ratingBarLow;
        RatingBar ratingBarMedium;

        ViewGroup tripStatusView;

        ViewGroup container;

        TextView vehicleName;

        ImageView map;
        TextView distanceForDuration;
        ImageView mapNavigationLeft;
        ImageView mapNavigationRight;
        ViewGroup mapContainer;
        ViewGroup startStopSummary;
        CardView labelLayout;
        CardView tripCard;
        RelativeLayout bottomContainer;
        FrameLayout ratingBarContainer;
    }

    /**
     * Captures a trip together with its row view and parent, so that after a label is chosen the
     * single-trip dialog can redraw that same row through fillView.
     */
    public static class EditRow {
        final ProcessedTripSummary drive;
        final View view;
        final ViewGroup parent;

        public EditRow(ProcessedTripSummary drive, View view, ViewGroup parent) {
            this.drive = drive;
            this.view = view;
            this.parent = parent;
        }
    }

    /**
     * Empty handler for the OK button of informational dialogs; an AlertDialog button closes its
     * dialog by itself, so nothing else is needed.
     */
    static void ignoreClick(DialogInterface dialog, int button) {
    }

    /**
     * Opens the label picker for every trip in mBulkEditTripIds. The chosen mode is stored for all
     * of them in one trip manager call, then the action mode and the dialog are closed.
     */
    private void showTransportationDialogBulk(final ActionMode callback) {
        final GridAlertDialog gridAlertDialog = getTransportationDialog();
        // Set after the dialog is built; the cancel listeners read SCREEN only when clicked, so
        // they still report TRIPLIST.
        SCREEN = AppAnalyticsScreenDefault.TRIPLIST;
        AdapterView.OnItemClickListener listener = (parent, v, position, id) -> {
            // Labelling needs the network. Without it an explanation is shown and the picker stays
            // open, so the user can retry.
            if (!mModel.isNetworkAvailable()) {
                showDialog(R.string.network_unavailable, R.string.labelling_network_required);
                return;
            }
            UserTransportationMode transportationMode;
            // The grid's adapter type shows which dialog variant, and which half of the split
            // layout, was tapped. The position is only meaningful within that adapter's own
            // sub-list, so the mode must be read from the adapter itself.
            if (parent.getAdapter() instanceof TransportationModeAdapter) {
                TransportationModeAdapter adapter = (TransportationModeAdapter) parent.getAdapter();
                transportationMode = adapter.getMode(position);
            } else if (parent.getAdapter() instanceof TransportationModeAdapterForDriving) {
                TransportationModeAdapterForDriving adapterForDriving = (TransportationModeAdapterForDriving) parent.getAdapter();
                transportationMode = adapterForDriving.getMode(position);
            } else if (parent.getAdapter() instanceof TransportationModeDefinitionAdapter) {
                TransportationModeDefinitionAdapter adapter = (TransportationModeDefinitionAdapter) parent.getAdapter();
                transportationMode = adapter.getMode(position);
            } else {
                CLog.e(TAG, "Parent adapter is null or invalid");
                return;
            }
            CLog.v(TAG, "recording user selected mode " + transportationMode);
            // The set is cleared to null when bulk mode ends, so a late tap is logged instead of
            // being stored.
            if (mBulkEditTripIds != null) {
                mModel.getTripManager().setUserTransportationMode(mBulkEditTripIds, transportationMode);
            } else {
                CLog.e(TAG, "mBulkEditTripIds was null, please resolve this issue");
            }
            manalyticsLogger.logTap(SCREEN, getTripLabelAnalytics(transportationMode));
            // The action mode is finished before the dialog is dismissed; the analytics tap is
            // logged just before that, using the mode resolved above.
            callback.finish();
            gridAlertDialog.dialog.dismiss();

            // The chosen mode is posted on the event bus only when the application has summaries
            // enabled; the single-trip path posts unconditionally.
            if (((DwApplication) mActivity.getApplication()).enabledSummaries()) {
                BusProvider.getInstance().post(transportationMode);
            }

        };



        // The second grid exists only in the split new-design layout, and gridViewNotDriving is
        // null in the other variants.
        if (!isLabelDefinitionListEnabled && isTripLabelNewDesignEnabled) {
            gridAlertDialog.gridViewNotDriving.setOnItemClickListener(listener);
        }
        gridAlertDialog.gridView.setOnItemClickListener(listener);
        // Kept in the field so that setBulkEdit(false) can dismiss it later.
        bulkEditDialog = gridAlertDialog.dialog;
        bulkEditDialog.show();
        // Only the definition-list layout is resized, and after show, so the custom window size
        // replaces the one the dialog gets when shown.
        if (isLabelDefinitionListEnabled) {
            setDialogHeightAndWidth(gridAlertDialog);
        }
        manalyticsLogger.logTap(SCREEN, AppAnalyticsScreenDw.CHOOSE_TRIP_LABEL);
    }

    /**
     * Sizes the dialog window to 90% of the display width and 80% of its height, truncated to
     * whole pixels; a 1080 by 2340 display gives 972 by 1872. The window's current attributes are
     * copied first, so only width and height change.
     */
    private void setDialogHeightAndWidth(GridAlertDialog gridAlertDialog) {
        WindowManager.LayoutParams layoutParams= new WindowManager.LayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        layoutParams.copyFrom(gridAlertDialog.dialog.getWindow().getAttributes());
        layoutParams.width = (int)(width * 0.9);
        layoutParams.height = (int)(height * 0.8);
        gridAlertDialog.dialog.getWindow().setAttributes(layoutParams);


    }

    /**
     * Shows or hides the label icon, and the label card when the layout has one; GONE removes the
     * space they took.
     */
    private void setTripLabelVisibility(final DriveHolder holder, boolean visible) {
        holder.labelImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (holder.labelLayout != null) {
            holder.labelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Simple titled message dialog with one OK button, closable by touching outside. It returns
     * without showing anything if there is no activity.
     */
    private void showDialog(final int title, final int description) {

        AppModelActivity activity = mActivity;
        if (activity == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.OK, TripAdapter::ignoreClick)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Fills the score area of a row. A non-zero status string id wins: it hides every bar, shows
     * the status text and greys the card. Tag-only trips show neither bars nor status on a white
     * card. Otherwise a driving label shows exactly one of three bars by rating band, and any
     * other label shows the no-score text on a grey card.
     */
    private void showHideRatingBar(int status, final DriveHolder holder, UserTransportationMode displayMode,
                                   ProcessedTripSummary tripSummary) {
        // This only hides the container; no path in this method makes it visible again.
        if (ConfigUtils.shouldHideRatingBar(mActivity)) {
            holder.ratingBarContainer.setVisibility(View.GONE);
        }
        if (status != 0) {
            holder.ratingBar.setVisibility(View.GONE);
            holder.ratingBarLow.setVisibility(View.GONE);
            holder.ratingBarMedium.setVisibility(View.GONE);
            holder.status.setText(mActivity.getString(status));
            holder.lowBattery.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.tripCard.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.light_gray_7));
        } else if (tripSummary.tagOnly) {
            holder.lowBattery.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.ratingBarLow.setVisibility(View.GONE);
            holder.ratingBarMedium.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.tripCard.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        } else {
            holder.status.setVisibility(View.GONE);

            holder.tripCard.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            if (displayMode == UserTransportationMode.DRIVER
                    || displayMode == UserTransportationMode.DRIVER_NO_DISTRACTION) {


                // DRIVER_NO_DISTRACTION trips are scored by passengerStarRating; DRIVER trips use
                // starRating.
                float starRating = displayMode == UserTransportationMode.DRIVER_NO_DISTRACTION ? tripSummary.passengerStarRating : tripSummary.starRating;
                // The bands are inclusive at the top: a rating at or below RATING_LOW uses the low
                // bar, then at or below RATING_MEDIUM the medium bar, and anything higher the
                // normal bar. Only the chosen bar is made visible, because recycled rows may still
                // show another one.
                if (starRating <= DwApp.RATING_LOW) {
                    holder.ratingBarLow.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.ratingBarMedium.setVisibility(View.GONE);
                    holder.ratingBarLow.setRating(starRating);
                    holder.status.setVisibility(View.GONE);
                } else if (starRating <= DwApp.RATING_MEDIUM) {
                    holder.ratingBarMedium.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.ratingBarLow.setVisibility(View.GONE);
                    holder.ratingBarMedium.setRating(starRating);
                    holder.status.setVisibility(View.GONE);
                } else {
                    holder.ratingBar.setRating(starRating);
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingBarLow.setVisibility(View.GONE);
                    holder.ratingBarMedium.setVisibility(View.GONE);
                    holder.status.setVisibility(View.GONE);
                }

            } else {
                holder.ratingBar.setVisibility(View.GONE);
                holder.ratingBarLow.setVisibility(View.GONE);
                holder.ratingBarMedium.setVisibility(View.GONE);
                // The wording comes from the same hide-score-text setting that fillView uses for
                // its default status text.
                holder.status.setText(ConfigUtils.shouldHideScoreText(mActivity) ?
                        mActivity.getString(R.string.trip_status_no_score_without_score_text) : mActivity.getString(R.string.trip_status_no_score));
                holder.status.setVisibility(View.VISIBLE);
                holder.tripCard.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.light_gray_7));
            }
            // The low-battery icon is handled only on this branch; the status and tag-only
            // branches always hide it.
            if (tripSummary.stopReason == DriveStartStopMethod.LOW_BATTERY) {
                holder.lowBattery.setVisibility(View.VISIBLE);
            } else {
                holder.lowBattery.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Sets the label text and icon from the mode passed in, and colors the time, location and
     * distance text. The coloring uses displayMode, which is the classification label instead when
     * the color-by-effective-label flag is off.
     */
    private void showTransportationLabel(final DriveHolder holder, UserTransportationMode userTransportationMode, ProcessedTripSummary tripSummary) {

        UserTransportationMode displayMode = userTransportationMode;
        if (!mTripListColorBackgroundByEffectiveLabel)
        {
            displayMode = tripSummary.classificationLabel;
        }

        if (!tripSummary.tagOnly) {
            if (holder.labelText != null) {
                // The DRIVER_NO_DISTRACTION label is given two lines; all others get one line.
                if (userTransportationMode == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    holder.labelText.setLines(2);
                } else {
                    holder.labelText.setLines(1);
                }
                holder.labelText.setText(userTransportationMode != null ? getString(userTransportationMode) : "");
            }
            // A null mode passes resource id 0, which leaves the icon empty; otherwise the icon is
            // the colored or disabled version, depending on whether the trip is still within its
            // labelling window.
            holder.labelImage.setImageResource(userTransportationMode != null ? getImageResId(userTransportationMode, canLabelTrip(tripSummary)) : 0);

        } else {
            if (holder.labelText != null) {
                holder.labelText.setText(mActivity.getString(R.string.label_tag_only));
            }
            holder.labelImage.setImageResource(R.drawable.tag_only_color);
        }

        // Driver-style text colors apply only to driving labels on trips that are not tag-only;
        // every other case uses the non-driver color for all three text views.
        if ((displayMode == UserTransportationMode.DRIVER || displayMode == UserTransportationMode.DRIVER_NO_DISTRACTION) && !tripSummary.tagOnly) {
            holder.startTime.setTextColor(ContextCompat.getColor(mActivity, R.color.trip_summary_time_color));
            holder.location.setTextColor(ContextCompat.getColor(mActivity, R.color.driver_trip_card_text));
            holder.distanceForDuration.setTextColor(ContextCompat.getColor(mActivity, R.color.driver_trip_card_text));
        } else {
            holder.location.setTextColor(ContextCompat.getColor(mActivity, R.color.non_driver_trip_card_text));
            holder.startTime.setTextColor(ContextCompat.getColor(mActivity, R.color.non_driver_trip_card_text));
            holder.distanceForDuration.setTextColor(ContextCompat.getColor(mActivity, R.color.non_driver_trip_card_text));
        }


    }

    /**
     * Shows a static popup of label definitions on a transparent window background, so only the
     * layout's own shape is visible. Touching outside does not close it; only the close icon does,
     * and that logs the popup as closed.
     */
    private void showTripLabelDefinitionsPopup() {
        final Dialog labelDefnPopup = new Dialog(mActivity);
        labelDefnPopup.setContentView(R.layout.trip_label_definitions_popup);
        labelDefnPopup.setCanceledOnTouchOutside(false);
        labelDefnPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView title = labelDefnPopup.findViewById(R.id.trip_label_definition_title);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);

        TextView subTitle = labelDefnPopup.findViewById(R.id.trip_label_driving_title);
        subTitle.setTypeface(subTitle.getTypeface(), Typeface.BOLD);

        subTitle = labelDefnPopup.findViewById(R.id.trip_label_not_driving_title);
        subTitle.setTypeface(subTitle.getTypeface(), Typeface.BOLD);

        ImageView cancelButton = labelDefnPopup.findViewById(R.id.trip_label_definition_cancel_button);
        cancelButton.setOnClickListener(view -> {
            labelDefnPopup.dismiss();
            manalyticsLogger.logAnalytics(AppAnalyticsScreenDw.TRIP_LABEL_DEFINITION_POPUP, false);
        });
        labelDefnPopup.show();

    }

    /**
     * Builds the mode list for each grid position. Titles and icons come from resource arrays in
     * the same order, so the two must match index by index. The definition list takes priority
     * over the new design. In both new-design arrays PASSENGER sits at index 3, so
     * getTransportationDialog puts the first three entries in the driving grid.
     */
    private UserTransportationMode[] tripLabelModeArray(boolean isTripLabelNew, boolean isDriverPhoneUse, boolean isTripLabelDefinitionList) {
        UserTransportationMode[] userTransportationModeCustom = new UserTransportationMode[]{};
        if (isTripLabelDefinitionList && isDriverPhoneUse) {
            userTransportationModeCustom = new UserTransportationMode[]{DRIVER, PASSENGER, DRIVER_NO_DISTRACTION, NOTCAR};
        } else if (isTripLabelDefinitionList) {
            userTransportationModeCustom = new UserTransportationMode[]{DRIVER, PASSENGER, NOTCAR};
        } else if (isTripLabelNew) {
            if (isDriverPhoneUse) {
                userTransportationModeCustom = new UserTransportationMode[]{DRIVER, DRIVER_NO_DISTRACTION, MOTORCYCLE, PASSENGER, OTHER, BUS, OTHER, TRAIN, BOAT, OTHER, PLANE,OTHER, FOOT, OTHER,BIKE,OTHER, OTHER  };
            } else {
                userTransportationModeCustom = new UserTransportationMode[]{DRIVER, MOTORCYCLE, OTHER, PASSENGER, OTHER, BUS, OTHER, TRAIN, BOAT, OTHER, PLANE,OTHER, FOOT, OTHER,BIKE,OTHER, OTHER };
            }
        } else {
            userTransportationModeCustom = new UserTransportationMode[]{DRIVER, PASSENGER, TRAIN, MOTORCYCLE,BIKE,BUS,BOAT,PLANE,FOOT,OTHER,OTHER};
        }
        return userTransportationModeCustom;
    }

    /**
     * Mode list for TAG-detector users: only the driving-related labels. With the definition list
     * and passenger-phone-use on, PASSENGER comes second; with only passenger-phone-use on, it
     * comes third. The definition-list flag alone changes nothing.
     */
    private UserTransportationMode[] tripLabelModeArrayTagUser(boolean isDriverPhoneUse, boolean isTripLabelDefinitionList) {
        UserTransportationMode[] userTransportationModeCustom = new UserTransportationMode[]{};
        if (isTripLabelDefinitionList && isDriverPhoneUse) {
            userTransportationModeCustom = new UserTransportationMode[]{DRIVER, PASSENGER, DRIVER_NO_DISTRACTION};
        } else if (isDriverPhoneUse) {
            userTransportationModeCustom = new UserTransportationMode[]{DRIVER, DRIVER_NO_DISTRACTION, PASSENGER};
        } else {
            userTransportationModeCustom = new UserTransportationMode[]{DRIVER, PASSENGER};
        }
        return userTransportationModeCustom;
    }

    /**
     * With no trips selected, or no selection set, the action mode just ends and no dialog opens.
     */
    public void bulkEditClicked(final ActionMode callback) {
        if (mBulkEditTripIds != null && mBulkEditTripIds.size() > 0) {
            showTransportationDialogBulk(callback);
        } else {
            callback.finish();
        }
    }
    // Checks whether the trip is within the permitted labelling time (configurable remotely)

    public boolean canLabelTrip(ProcessedTripSummary tripSummary) {
        // Without an activity, no trip counts as labellable.
        AppModelActivity activity = mActivity;
        if (activity == null) {
            return false;
        }
        // When the labelling time limit feature is off, every trip can be labelled, regardless of
        // age.
        if (!ConfigUtils.isTripLabelingFeatureEnabled(mActivity)) {
            return true;
        } else {
            // Uses the trip's end timestamp, so trip.end and its ts must be non-null here.
            int tripLabelingHours = ConfigUtils.getTripLabelingHours(mActivity);
            Date currentDate = new Date();
            Date tripEndDate = tripSummary.end.ts;
            long diff = currentDate.getTime() - tripEndDate.getTime();
            // toHours truncates. With a 24 hour limit, a trip that ended 23h59m ago gives 23 and
            // can be labelled, while 24h59m ago gives 24 and cannot. An end time in the future
            // gives a negative difference, so it also passes.
            return TimeUnit.MILLISECONDS.toHours(diff) < tripLabelingHours;
        }
    }

    /**
     * Passing a null label makes fillView read the trip's effective label from the trip manager.
     */
    public View fillView(ProcessedTripSummary d, View row, ViewGroup parent, boolean asMapDrive, boolean isLiteTripsScreen) {
        return fillView(d, row, parent, null, asMapDrive, isLiteTripsScreen);
    }

    /**
     * Returns a localized "today" or "yesterday" when the date's year and day of year match the
     * snapshots taken in refresh, otherwise the configured date format. The whole text is colored
     * with the body text color. The comparison uses the device's default time zone.
     */
    public CharSequence formatDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String formattedDate;
        if ((cal.get(Calendar.YEAR) == mToday.get(Calendar.YEAR)) &&
                (cal.get(Calendar.DAY_OF_YEAR) == mToday.get(Calendar.DAY_OF_YEAR))) {
            formattedDate = mActivity.getString(R.string.today);
        } else if ((cal.get(Calendar.YEAR) == mYesterday.get(Calendar.YEAR)) &&
                (cal.get(Calendar.DAY_OF_YEAR) == mYesterday.get(Calendar.DAY_OF_YEAR))) {
            formattedDate = mActivity.getString(R.string.yesterday);
        } else {
            formattedDate = mDateFormatter.format(date);
        }
        SpannableString ss1 = new SpannableString(formattedDate);
        int n = formattedDate.length();
        Context context = mActivity.getApplicationContext();
        int color = ContextCompat.getColor(context, R.color.body_text);
        ss1.setSpan(new ForegroundColorSpan(color), 0, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss1;
    }

    /**
     * Builds the date-and-time title for a row. The date part becomes "today" or "yesterday" only
     * when the resource flag allows it. The time is then added through the at or at-dash format,
     * and some ranges are colored black for driving trips.
     */
    public Spanned formatDateTime(Date begin, boolean startTime, TimeZone tz, boolean latestTrip, UserTransportationMode mode,
                                  ProcessedTripSummary d) {
        String formattedDate;
        Calendar cal = Calendar.getInstance();
        cal.setTime(begin);
        // Setting the zone after setTime keeps the instant and recomputes the fields in the trip's
        // zone. The today/yesterday test therefore compares trip-zone fields against snapshots
        // taken in the device's zone.
        cal.setTimeZone(tz);
        DateFormat formatter = mDateFormatter;
        // For end times in layouts that hide the time, the date uses a fixed US-English pattern:
        // full month name, two-digit day, four-digit year.
        if (!startTime && getContext().getResources().getBoolean(R.bool.shouldHideTimeInTripTitle)) {
            formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
        }
        if (getContext().getResources().getBoolean(R.bool.shouldUseAltTextsForRecentDays)) {
            if ((cal.get(Calendar.YEAR) == mToday.get(Calendar.YEAR)) &&
                    (cal.get(Calendar.DAY_OF_YEAR) == mToday.get(Calendar.DAY_OF_YEAR))) {
                formattedDate = mActivity.getString(R.string.today);
            } else if ((cal.get(Calendar.YEAR) == mYesterday.get(Calendar.YEAR)) &&
                    (cal.get(Calendar.DAY_OF_YEAR) == mYesterday.get(Calendar.DAY_OF_YEAR))) {
                formattedDate = mActivity.getString(R.string.yesterday);
            } else {
                formattedDate = formatter.format(begin);
            }
        } else {
            formattedDate = formatter.format(begin);
        }
        // Same condition as above: the time is dropped entirely and the plain date is returned
        // with no styling.
        if (!startTime && getContext().getResources().getBoolean(R.bool.shouldHideTimeInTripTitle)) {
            return new SpannableString(formattedDate);
        } else {
            // The shared time formatter keeps this zone after the call, so a later formatTime
            // without a privacy drive formats in whichever zone the last trip set.
            mTimeFormatter.setTimeZone(tz);
            boolean alternativeDashFormat = mActivity != null ? mActivity.getResources().getBoolean(R.bool.uses_alternate_dash_trip_text) : false;
            // The at-dash variant is used only for the latest trip and only when the resource flag
            // asks for it. The result is parsed as HTML, so markup in the string resource becomes
            // spans.
            String beginAtTime = mActivity.getString((latestTrip && alternativeDashFormat) ? R.string.at_dash : R.string.at, formattedDate,
                    mTimeFormatter.format(begin));

            Spanned formattedTimeSpanned = HtmlCompat.fromHtml(beginAtTime, 0);
            SpannableString ss1 = new SpannableString(formattedTimeSpanned);

            boolean isUserTripSelectedDrivingMode = mode == UserTransportationMode.DRIVER
                    || mode == UserTransportationMode.DRIVER_NO_DISTRACTION;
            // A privacy drive here is a tag-only trip carrying a driving label; such trips are
            // excluded from the highlight below.
            boolean privcyDrive = false;

            if (isUserTripSelectedDrivingMode && d.tagOnly) {
                privcyDrive = true;
            }


            //we only highlight proper driving trips that aren't tag only
            if (!latestTrip) {
                SpannableString underlineSpannable = new SpannableString(ss1);
                int start = formattedDate.length() + 1;
                int end = formattedDate.length() + 3;
                if (underlineSpannable.toString().length() >= end) {
                    Context context = mActivity.getApplicationContext();
                    int color = ContextCompat.getColor(context, R.color.app_black);
                    underlineSpannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else {
                // For the latest trip with the highlight flag on and a driving label, the date and
                // the text from four characters after it are colored black, leaving that
                // four-character gap uncolored. With a 5-character date and 16-character text, the
                // spans cover 0–5 and 9–16.
                if (mActivity.getResources().getBoolean(R.bool.highlightTripDateTime) && isUserTripSelectedDrivingMode && !privcyDrive) {


                    // The length check keeps the second span's start inside the text; a shorter
                    // string gets no spans at all.
                    if (ss1.length() > formattedDate.length() + 4) {
                        Context context = mActivity.getApplicationContext();
                        int color = ContextCompat.getColor(context, R.color.app_black);
                        ss1.setSpan(new ForegroundColorSpan(color), 0, formattedDate.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        context = mActivity.getApplicationContext();
                        color = ContextCompat.getColor(context, R.color.app_black);
                        ss1.setSpan(new ForegroundColorSpan(color), formattedDate.length() + 4,
                                ss1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }
            return ss1;
        }
    }

    /**
     * Negative distance means there was no GPS data and returns that message. Under one unit
     * returns a fixed "< 1" string; otherwise the unit's format string is applied. In kilometres,
     * 0.6 gives "< 1 km" and 12.4 goes through the kilometre format; in miles, the converted value
     * is tested instead.
     */
    public String formatDistance(double km) {
        if (km < 0) {
            return mActivity.getString(R.string.noGPSfound);
        }
        String result;
        if (mShowMiles) {
            double d = Utils.getAsMiles(km);
            if (d < 1) {
                result = "< 1 mi";
            } else {
                result = String.format(mFloatDistanceFormat, d);
            }
        } else {
            if (km < 1) {
                result = "< 1 km";
            } else {
                result = String.format(mFloatDistanceFormat, km);
            }
        }
        return result;
    }

    /**
     * Seconds are truncated at each step. 59,999 ms is 59 s, giving "less than a minute";
     * 3,725,000 ms is 3725 s, giving 1 hour and (3725 % 3600) / 60 = 2 minutes. Whole hours are
     * always shown with their minutes.
     */
    public String formatDuration(long durationInMillis) {
        long durationS = durationInMillis / 1000;
        String result;
        if (durationS < 60) {
            result = mActivity.getString(R.string.tripListDurationLessThanOneMinute);
        } else if (durationS < 60 * 60) {
            result = String.format(mActivity.getString(R.string.tripListDurationMinutes),
                    durationS / 60);
        } else  {
            result = String.format(mActivity.getString(R.string.tripListDurationHours),
                    durationS / (60 * 60),
                    (durationS % (60 * 60)) / 60);
        }
        return result;
    }

    /**
     * Applies the given color resource and bold style across the full length of the text. It is
     * used for the tag-only "no phone present" location line.
     */
    public CharSequence formatString(CharSequence text, int colorRes) {
        SpannableString spannableText = new SpannableString(text);
        Context context = mActivity;
        int color = ContextCompat.getColor(context, colorRes);
        //ForegroundColorSpan can provide a foreground color.
        ForegroundColorSpan mSpanColor = new ForegroundColorSpan(color);
        int start = 0;
        int end = start + text.length();
        spannableText.setSpan(mSpanColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan mSpanFontFamily = new StyleSpan(Typeface.BOLD);
        spannableText.setSpan(mSpanFontFamily, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableText;
    }

    /**
     * The normal formatter is applied first, then replaced by the GMT tag-only formatter for
     * privacy drives. That formatter is null until refresh runs, which the constructor ensures.
     */
    public CharSequence formatTime(Date date, boolean privacyDrive) {
        String formattedTime;
        formattedTime = mTimeFormatter.format(date);
        if (privacyDrive) {
            formattedTime = mTagOnlyTimeFormatter.format(date);
        }
        SpannableString ss1 = new SpannableString(formattedTime);
        int n = formattedTime.length();
        Context context = mActivity.getApplicationContext();
        int color = ContextCompat.getColor(context, R.color.body_text);
        ss1.setSpan(new ForegroundColorSpan(color), 0, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss1;
    }

    /**
     * Picks the colored icon when the trip can still be labelled, and the disabled icon otherwise.
     * Any mode without its own case falls back to the driver icons.
     */
    public int getImageResId(UserTransportationMode mode, boolean canBeLabelled) {
        switch (mode) {
            case DRIVER:
                return canBeLabelled ? R.drawable.driver_color : R.drawable.ic_driver_disabled;
            case PASSENGER:
                return canBeLabelled ? R.drawable.passenger_color : R.drawable.ic_passenger_disabled;
            case DRIVER_NO_DISTRACTION:
                return canBeLabelled ? R.drawable.driver_no_distraction_color :
                        R.drawable.ic_driver_no_distraction_disabled;
            case NOTCAR:
                return canBeLabelled ? R.drawable.no_driving_icon : R.drawable.ic_no_driving_disabled;
            case FOOT:
                return canBeLabelled ? R.drawable.walking_color : R.drawable.ic_walking_disabled;
            case BIKE:
                return canBeLabelled ? R.drawable.bike_color : R.drawable.ic_bike_disabled;
            case TRAIN:
                return canBeLabelled ? R.drawable.train_color : R.drawable.ic_train_disabled;
            case BOAT:
                return canBeLabelled ? R.drawable.boat_color : R.drawable.ic_boat_disabled;
            case BUS:
                return canBeLabelled ? R.drawable.bus_color : R.drawable.ic_bus_disabled;
            case MOTORCYCLE:
                return canBeLabelled ? R.drawable.motorcycle_color : R.drawable.ic_motorcycle_disabled;
            case PLANE:
                return canBeLabelled ? R.drawable.plane_color : R.drawable.ic_airplane_disabled;
            case OTHER:
                return canBeLabelled ? R.drawable.other : R.drawable.ic_other_disabled;
            default:
                return canBeLabelled ? R.drawable.driver_color : R.drawable.ic_driver_disabled;
        }
    }

    /**
     * Looks the key up in the marketing materials; when nothing resolves, the given resource
     * default is used.
     */
    public String getMarketingMaterialString(String key, String defaultValue) {
        MarketingMaterialsManager mmm = MarketingMaterialsManager.get(getContext());
        return (mmm.resolve(key) == null ? defaultValue : mmm.resolve(key).getText());
    }

    /**
     * Returns null both when the preference was never written and when it holds 0.
     */
    public Date getShowedLabelDialogTime() {
        SharedPreferences prefs = mActivity.getSharedPreferences();
        long time = prefs.getLong(PREF_SHOWED_LABEL_DIALOG_TIME, 0);
        if (time == 0) {
            return null;
        } else {
            return new Date(time);
        }
    }

    public Date getShowedRecordingDialogTime() {
        SharedPreferences prefs = mActivity.getSharedPreferences();
        long time = prefs.getLong(PREF_SHOWED_RECORDING_DIALOG_TIME, 0);
        if (time == 0) {
            return null;
        } else {
            return new Date(time);
        }
    }

    /**
     * Maps a mode to its short row label string; modes without a case use id 0.
     */
    public String getString(UserTransportationMode mode) {
        int id;
        switch (mode) {
            case DRIVER:
                id = R.string.label_driver;
                break;
            case DRIVER_NO_DISTRACTION:
                id = R.string.label_driver_no_distraction;
                break;
            case PASSENGER:
                id = R.string.label_passenger;
                break;
            case NOTCAR:
                id = R.string.label_not_a_car;
                break;
            case FOOT:
                id = R.string.label_foot;
                break;
            case BOAT:
                id = R.string.label_boat;
                break;
            case BUS:
                id = R.string.label_bus;
                break;
            case BIKE:
                id = R.string.label_bike;
                break;
            case TRAIN:
                id = R.string.label_train;
                break;
            case OTHER:
                id = R.string.label_vehicle_other;
                break;
            case MOTORCYCLE:
                id = R.string.label_motorcycle;
                break;
            case PLANE:
                id = R.string.label_plane;
                break;
            default:
                id = 0;
                break;
        }
        // With the definition list on, NOTCAR is shown with the "other" label, matching the title
        // getLabelTitles gives that position.
        if (isLabelDefinitionListEnabled && mode == NOTCAR){
            id = R.string.label_vehicle_other;
        }
        return mActivity.getString(id);
    }

    /**
     * Builds, but does not show, the label picker. It chooses among three variants: the definition
     * list, the split new design with driving and not-driving grids, and the older single grid,
     * each with TAG-detector or non-TAG titles, icons and layout. The modes, titles and icons are
     * passed to the adapters as parallel lists. Callers attach item listeners and show it.
     */
    public GridAlertDialog getTransportationDialog() {
        // The flags are re-read first, so the checks below see the current remote config rather
        // than the state left by an earlier call.
        getLatestConfigValues();
        DriveDetectorType driveDetectorType = mModel.getConfiguration().getActiveDriveDetector();
        UserTransportationMode[] userTransportationModeCustom;
        String [] labelTitles;
        final TypedArray definitionArray;
        TypedArray definitionArrayForDriving = null;
        List<String> labelDescription=null;
        int dialogView = R.layout.transportation_mode_layout;
        boolean isOldDesign = false;
        //Enable new label dialog for all the flows if isDriverPhoneUseByPassengerEnabled is true
        if (!isTripLabelNewDesignEnabled && isDriverPhoneUseByPassengerEnabled) {
            // This writes the field, so later code in this method and the show methods' listener
            // wiring both see the new design as on.
            isTripLabelNewDesignEnabled = true;
        }

        // The definition list overrides everything: it turns the new design off on the field and
        // uses TAG or non-TAG mode lists with matching generated titles, descriptions and icons.
        if (isLabelDefinitionListEnabled){
            isTripLabelNewDesignEnabled = false;
            dialogView = R.layout.transportation_mode_label_definition_layout;
            if (driveDetectorType == DriveDetectorType.TAG){
                userTransportationModeCustom = tripLabelModeArrayTagUser(isDriverPhoneUseByPassengerEnabled, true);
            }else
                userTransportationModeCustom = tripLabelModeArray(false,isDriverPhoneUseByPassengerEnabled, true);

            labelTitles = getLabelTitles(userTransportationModeCustom);
            labelDescription = getLabelDescription(userTransportationModeCustom);
            definitionArray = getLabelIcons();
        }
        else if (driveDetectorType == DriveDetectorType.TAG) {
            if (isTripLabelNewDesignEnabled ) {
                labelTitles = mActivity.getResources().getStringArray(R.array.user_transportation_modes_driver_phone_use_by_passenger_tag_only);
                definitionArray = mActivity.getResources().obtainTypedArray(R.array.user_transportation_modes_driver_phone_use_by_passenger_not_driving_color_icons);
                definitionArrayForDriving = mActivity.getResources().obtainTypedArray(R.array.user_transportation_modes_driver_phone_use_by_passenger_driving_color_icons);
                dialogView = R.layout.transportation_mode_new_layout_tag;
            } else {
                labelTitles = mActivity.getResources().getStringArray(R.array.user_transportation_modes_tag_only);
                definitionArray = mActivity.getResources().obtainTypedArray(R.array.user_transportation_color_icons_tag_only);
                dialogView = R.layout.transportation_mode_layout_tag;
            }
            // The definition-list flag is always false on this branch, so only passenger-phone-use
            // affects the TAG mode order.
            userTransportationModeCustom = tripLabelModeArrayTagUser(isDriverPhoneUseByPassengerEnabled, isLabelDefinitionListEnabled);

        } else {
            if (isTripLabelNewDesignEnabled ) {
                labelTitles = mActivity.getResources().getStringArray(R.array.user_transportation_modes_driver_phone_use_by_passenger);
                definitionArray = mActivity.getResources().obtainTypedArray(R.array.user_transportation_modes_driver_phone_use_by_passenger_not_driving_color_icons);
                // In the new design the driving-grid icons depend on whether the
                // passenger-phone-use label is offered.
                if (!isDriverPhoneUseByPassengerEnabled) {
                    definitionArrayForDriving = mActivity.getResources().obtainTypedArray(R.array.user_transportation_modes_without_driver_phone_use_by_passenger_driving_mode_color_icons);
                } else {
                    definitionArrayForDriving = mActivity.getResources().obtainTypedArray(R.array.user_transportation_modes_driver_phone_use_by_passenger_driving_color_icons);
                }

                dialogView = R.layout.transportation_mode_new_layout;
            } else {
                labelTitles = mActivity.getResources().getStringArray(R.array.user_transportation_modes);
                definitionArray = mActivity.getResources().obtainTypedArray(R.array.user_transportation_color_icons);
                // Tells TransportationModeAdapter to render the older single-grid style.
                isOldDesign = true;

            }
            userTransportationModeCustom = tripLabelModeArray( isTripLabelNewDesignEnabled,isDriverPhoneUseByPassengerEnabled, isLabelDefinitionListEnabled);
        }
        // Fixed-size list backed by the title array; the new-design branch copies it before
        // changing it.
        List transportationModesList = Arrays.asList(labelTitles);
        final List<UserTransportationMode> transportationModes = Arrays.asList(userTransportationModeCustom);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View travelView = inflater.inflate(dialogView, null);
        // The multi-trip wording is used only in bulk mode with more than one trip selected; a
        // single selection keeps the layout's default text.
        if (mBulkActive && (mBulkEditTripIds.size() > 1)) {
            TextView travelModeTextView = (TextView) travelView.findViewById(R.id.travelModeText);
            travelModeTextView.setText(mActivity.getString(R.string.selectTransportationModeBodyMultiple));
        }
        final GridView gridView = (GridView) travelView.findViewById(R.id.trans_mode_grid);
        Button cancelButton = (Button) travelView.findViewById(R.id.cancel_trip_label);
        ImageView cancelButton1 = null;
        TextView cancelTextView = null;
        GridView gridViewNotDriving = null;
        AlertDialog.Builder dialogBuilder = null;
        if (isLabelDefinitionListEnabled){
            TransportationModeDefinitionAdapter transportationModeDefinitionAdapter = new TransportationModeDefinitionAdapter(mActivity, transportationModesList, labelDescription, definitionArray, transportationModes);
            gridView.setAdapter(transportationModeDefinitionAdapter);
            dialogBuilder = new AlertDialog.Builder(mActivity);
        }else if (isTripLabelNewDesignEnabled) {
            TextView text = travelView.findViewById(R.id.trip_label_driving_text);
            text.setTypeface(text.getTypeface(), Typeface.BOLD);

            text = travelView.findViewById(R.id.trip_label_not_driving_text);
            text.setTypeface(text.getTypeface(), Typeface.BOLD);

            gridViewNotDriving = (GridView) travelView.findViewById(R.id.trans_mode_grid_not_driving);
            cancelButton1 = travelView.findViewById(R.id.cancel_trips_label);
            cancelTextView = travelView.findViewById(R.id.trip_label_definition);
            // Everything before PASSENGER goes in the driving grid, and PASSENGER with everything
            // after it goes in the not-driving grid. In both new-design arrays PASSENGER is at
            // index 3, so indexes 0 to 2 form the driving grid.
            int splitter = transportationModes.indexOf(PASSENGER);
            // Without passenger-phone-use, the title that equals the no-distraction label is
            // removed and an empty title is inserted at index 2. The list length is unchanged, so
            // the title sub-lists still line up with the mode sub-lists by index.
            if (!isDriverPhoneUseByPassengerEnabled){
                List<String> labelTitlesTagList = new ArrayList<>(transportationModesList);
                labelTitlesTagList.remove(mActivity.getString(R.string.label_driver_no_distraction));
                labelTitlesTagList.add(2,"");
                transportationModesList = labelTitlesTagList;
            }
            // subList returns views of the same lists, so each grid's titles, icons and modes
            // share indexes within their own half.
            TransportationModeAdapterForDriving driveModeAdapter = new TransportationModeAdapterForDriving(mActivity, transportationModesList.subList(0, splitter), definitionArrayForDriving, transportationModes.subList(0, splitter), false);
            gridView.setAdapter(driveModeAdapter);
            TransportationModeAdapter modeAdapter = new TransportationModeAdapter(mActivity, transportationModesList.subList(splitter, transportationModesList.size()), definitionArray, transportationModes.subList(splitter, transportationModes.size()), false);
            gridViewNotDriving.setAdapter(modeAdapter);
            // The split layout is built with a light, no-action-bar theme; the other variants use
            // the default dialog theme.
            dialogBuilder = new AlertDialog.Builder(mActivity,R.style.Theme_AppCompat_Light_NoActionBar);
        } else {
            TransportationModeAdapter transportationModeAdapter = new TransportationModeAdapter(mActivity, transportationModesList, definitionArray, transportationModes, isOldDesign);
            gridView.setAdapter(transportationModeAdapter);
            dialogBuilder = new AlertDialog.Builder(mActivity);
        }



        // The dialog is created before the cancel handlers are attached, because they capture it
        // in order to dismiss it.
        final AlertDialog alertDialog = dialogBuilder.create();

        // The split layout has its own image cancel button and a link that opens the definitions
        // popup; the other layouts use the plain cancel Button. Each cancel logs a tap on the
        // current SCREEN.
        if (!isLabelDefinitionListEnabled && isTripLabelNewDesignEnabled) {
            //set the callback function
            cancelButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manalyticsLogger.logTap(SCREEN, AppAnalyticsScreenDw.CHOOSE_TRIP_LABEL_CANCEL);
                    alertDialog.dismiss();
                }
            });

            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manalyticsLogger.logAnalytics(AppAnalyticsScreenDw.TRIP_LABEL_DEFINITION_POPUP, true);
                    showTripLabelDefinitionsPopup();
                }
            });
        }else {
            //set the callback function
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manalyticsLogger.logTap(SCREEN, AppAnalyticsScreenDw.CHOOSE_TRIP_LABEL_CANCEL);
                    alertDialog.dismiss();
                }
            });
        }
        // The whole inflated layout becomes the dialog's content, and touching outside will not
        // close it.
        alertDialog.setView(travelView);
        alertDialog.setCanceledOnTouchOutside(false);
        return new GridAlertDialog(alertDialog, gridView, gridViewNotDriving);
    }

    /**
     * List rows never use map mode or the latest-trip styling, and pass no explicit label.
     */
    @Override
    public View getView(int position, final View row, final ViewGroup parent) {
        return fillView(getItem(position), row, parent, false /* asMapDrive */,
                false);
    }

    /**
     * Recomputes everything that depends on the clock or on user preferences. Call it again when
     * the date changes or when the unit preference changes; otherwise the today/yesterday titles
     * and the distance units go stale.
     */
    public void refresh() {
        mToday = Calendar.getInstance();
        mYesterday = Calendar.getInstance();
        mYesterday.add(Calendar.DATE, -1);

        mShowMiles = mActivity.isMilesPreferred();
        mIsWiFiOnlyPreference = mModel.getConfiguration().isUploadOnWifiOnly();

        if (mShowMiles) {
            mFloatDistanceFormat = mActivity.getString(R.string.floatDistanceMiles);
        } else {
            mFloatDistanceFormat = mActivity.getString(R.string.floatDistanceKm);
        }
        if (android.text.format.DateFormat.is24HourFormat(mActivity)) {
            mTagOnlyTimeFormatter = new SimpleDateFormat("HH:mm 'GMT'", Locale.getDefault());
        } else {
            mTagOnlyTimeFormatter = new SimpleDateFormat("h:mm a 'GMT'", Locale.getDefault());
        }
        // The tag-only formatter follows the device's 12 or 24 hour setting, but always formats in
        // GMT, as its pattern's literal suffix states.
        mTagOnlyTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        mGeocodeAdapter.refresh();
    }

    /**
     * Switching bulk edit on always starts a fresh, empty selection. Switching it off drops the
     * selection and closes any open bulk dialog. The invalidate call makes every row redraw, so
     * the checkboxes appear or disappear.
     */
    public void setBulkEdit(boolean bulkEdit) {
        mBulkActive = bulkEdit;
        if (bulkEdit) {
            mBulkEditTripIds = new HashSet<>();
        } else {
            mBulkEditTripIds = null;
            if (bulkEditDialog != null && bulkEditDialog.isShowing()) {
                bulkEditDialog.dismiss();
            }
        }
        notifyDataSetInvalidated();
    }

    /**
     * Stores the current time in milliseconds; apply writes the change asynchronously.
     */
    public void setShowedLabelDialogTime() {
        long time = new Date().getTime();
        SharedPreferences prefs = mActivity.getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PREF_SHOWED_LABEL_DIALOG_TIME, time);
        editor.apply();
    }

    public void setShowedRecordingDialogTime() {
        long time = new Date().getTime();
        SharedPreferences prefs = mActivity.getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PREF_SHOWED_RECORDING_DIALOG_TIME, time);
        editor.apply();
    }

    /**
     * Fills the vehicle text view. Starting from the tag MAC address (or empty), a known vehicle
     * replaces it in priority order: nickname, then make (plus model when present), then model,
     * then registration with "|" removed. Only when all of these and the MAC are empty is the
     * "unknown" string used. An empty result hides the view.
     */
    public void setVehiclesName(ProcessedTripSummary d, boolean asMapDrive, TextView vehicleNickname) {
        String vehicleName = "";//name is unknown
        if (d.tagMacAddress != null) {
            vehicleName = d.tagMacAddress;
        }
        if (d.vehicle != null) {
            if (d.vehicle.nickname != null && !d.vehicle.nickname.isEmpty()) {
                //nickname is known and nonempty
                vehicleName = d.vehicle.nickname;
            } else if (d.vehicle.make != null && !d.vehicle.make.isEmpty()) {
                //make is known and nonempty
                vehicleName = d.vehicle.make;
                if (d.vehicle.model != null && !d.vehicle.model.isEmpty()) {
                    //model is known and nonempty
                    vehicleName = new StringBuilder().append(vehicleName).append(" ").append(d.vehicle.model).toString();
                }
            } else if (d.vehicle.model != null && !d.vehicle.model.isEmpty()) {
                //nickname and make are unknown but model is known and nonempty
                vehicleName = d.vehicle.model;
            } else if (d.vehicle.registration != null) {
                //use the registration without its "|" separators
                vehicleName = d.vehicle.registration.replace("|", "");
            } else if (vehicleName.isEmpty()) {
                vehicleName = mActivity.getString(R.string.vehicle_nickname_unknown);
            }
            // The suffix is added only when the trip manager has a label whose business flag is
            // set either way; for example a name of "A B" becomes "A B - " followed by the
            // business or personal string.
            if (mEnableBusinessPrivateLabels) {
                TripLabel tripLabel = mModel.getTripManager().getDriveLabel(d.driveId);
                if (tripLabel != null && tripLabel.business != null) {
                    vehicleName = new StringBuilder().append(vehicleName).append(" - ").append(mActivity.getString(tripLabel.business ? R.string.business : R.string.personal)).toString();
                }

            }

        }

        if (!vehicleName.isEmpty()) {
            vehicleNickname.setVisibility(View.VISIBLE);
            // Map-mode rows wrap the name in the map vehicle format string.
            if (asMapDrive) {
                vehicleName = String.format(mActivity.getResources().getString(R.string.mapTripVehicleName), vehicleName);
            }
            vehicleNickname.setText(vehicleName);

        } else {
            vehicleNickname.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the label picker for one row. A tap checks the network, resolves the mode from the
     * tapped grid's adapter, logs it, posts it on the event bus, dismisses the dialog, redraws the
     * row with that label, and then stores the label. The redraw receives the label explicitly, so
     * the row shows it without reading it back from the trip manager.
     */
    public void showTransportationDialogSingle(final EditRow row, final boolean asMapDrive, AppAnalyticsScreen screen) {

        final GridAlertDialog gridAlertDialog = getTransportationDialog();
        // Set after building the dialog, so the cancel listeners and the tap analytics report the
        // caller's screen.
        SCREEN = screen;
        AdapterView.OnItemClickListener listener = (parent, v, position, id) -> {
            UserTransportationMode transportationMode;
            if (!mModel.isNetworkAvailable()) {
                showDialog(R.string.network_unavailable, R.string.labelling_network_required);
                return;
            }
            if (parent.getAdapter() instanceof TransportationModeAdapter) {
                TransportationModeAdapter adapter = (TransportationModeAdapter) parent.getAdapter();
                transportationMode = adapter.getMode(position);
            } else if (parent.getAdapter() instanceof TransportationModeAdapterForDriving) {
                TransportationModeAdapterForDriving adapterForDriving = (TransportationModeAdapterForDriving) parent.getAdapter();
                transportationMode = adapterForDriving.getMode(position);
            } else if (parent.getAdapter() instanceof TransportationModeDefinitionAdapter) {
                TransportationModeDefinitionAdapter adapter = (TransportationModeDefinitionAdapter) parent.getAdapter();
                transportationMode = adapter.getMode(position);
            }else {
                CLog.e(TAG, "Parent adapter is null or invalid");
                return;
            }
            manalyticsLogger.logTap(SCREEN, getTripLabelAnalytics(transportationMode));
            CLog.i(TAG, "showTransportationDialogSingle | Setting transportation mode " + transportationMode);
            BusProvider.getInstance().post(transportationMode);

            //Dismiss the dialog, redraw the row and store the selected mode
            gridAlertDialog.dialog.dismiss();
            // The redraw always uses list styling, because the latest-trip flag is passed as false
            // even if the row came from the lite screen.
            fillView(row.drive, row.view, row.parent, transportationMode, asMapDrive, false);
            mModel.getTripManager().setUserTransportationMode(row.drive.driveId, transportationMode);

        };
        // As in bulk mode, only the split new design has a second grid to wire.
        if (!isLabelDefinitionListEnabled && isTripLabelNewDesignEnabled) {
            gridAlertDialog.gridViewNotDriving.setOnItemClickListener(listener);
        }
        gridAlertDialog.gridView.setOnItemClickListener(listener);
        gridAlertDialog.dialog.show();
        if (isLabelDefinitionListEnabled) {
            setDialogHeightAndWidth(gridAlertDialog);
        }
        manalyticsLogger.logTap(SCREEN, AppAnalyticsScreenDw.CHOOSE_TRIP_LABEL);
    }

    /**
     * Fills one row for a trip; label, when non-null, replaces the trip's effective label. The
     * text parts are filled for every row. In map mode that is all: listeners, status, rating,
     * checkbox and label handling apply only to list rows.
     */
    public View fillView(final ProcessedTripSummary d, View row, final ViewGroup parent,
                         UserTransportationMode label, final boolean asMapDrive,
                         boolean isLiteTripsScreen) {
        final View newRow;
        // A new row is inflated only when none is supplied; the layout depends on asMapDrive. A
        // reused row keeps the layout it was first given.
        if (row == null) {
            mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (asMapDrive) {
                newRow = mInflater.inflate(R.layout.trip_summary_new, parent, false);
            } else {
                newRow = mInflater.inflate(R.layout.trip_summary2, parent, false);
            }
        } else {
            newRow = row;
        }

        final DriveHolder holder;
        // The holder is built once per row view and stored as its tag; recycled rows reuse it, so
        // every field set below must be reset for each trip.
        if (newRow.getTag() == null) {
            holder = new DriveHolder();
            holder.lowBattery = (ImageView) newRow.findViewById(R.id.low_battery_icon);
            holder.startTime = (TextView) newRow.findViewById(R.id.driveStartTimeTextView);
            holder.location = (TextView) newRow.findViewById(R.id.driveLocationTextView);
            holder.notScoredView = (ImageView) newRow.findViewById(R.id.driveNotScoredView);
            holder.ratingBar = (RatingBar) newRow.findViewById(R.id.driveRatingBar);
            holder.status = (TextView) newRow.findViewById(R.id.driveStatusTextView);
            holder.labelImage = (ImageView) newRow.findViewById(R.id.driveLabelImageView);
            holder.labelText = (TextView) newRow.findViewById(R.id.label_title);
            holder.labelLayout = (CardView) newRow.findViewById(R.id.label_layout);
            if (holder.labelText != null) {
                holder.labelText.setTypeface(holder.labelText.getTypeface(), Typeface.BOLD);
            }

            holder.checkBox = (CheckBox) newRow.findViewById(R.id.tripIsSelectedCheckBox);
            holder.checkBoxContainer = (LinearLayout) newRow.findViewById(R.id.driveLeftLayout);
            holder.ratingBarLow = (RatingBar) newRow.findViewById(R.id.driveRatingBarLow);
            holder.ratingBarMedium = (RatingBar) newRow.findViewById(R.id.driveRatingBarMedium);
            holder.container = (ViewGroup) newRow.findViewById(R.id.driveContainer);
            holder.vehicleName = (TextView) newRow.findViewById(R.id.driveVehicleName);
            holder.map = (ImageView) newRow.findViewById(R.id.map);
            holder.distanceForDuration = (TextView) newRow.findViewById(R.id.driveDistanceForDurationTextView);
            holder.mapNavigationLeft = (ImageView) newRow.findViewById(R.id.mapNavigationLeft);
            holder.mapNavigationRight = (ImageView) newRow.findViewById(R.id.mapNavigationRight);
            holder.mapContainer = (RelativeLayout) newRow.findViewById(R.id.map_container);
            holder.startStopSummary = (ViewGroup) newRow.findViewById(R.id.mapTripSummaryContainer);
            holder.tripCard = (CardView) newRow.findViewById(R.id.trip_card);
            holder.bottomContainer = (RelativeLayout) newRow.findViewById(R.id.bottom_container);
            holder.ratingBarContainer = (FrameLayout) newRow.findViewById(R.id.rating_bar_container);
            newRow.setTag(holder);
        } else {
            holder = (DriveHolder) newRow.getTag();
        }

        // Resets the status text to the default no-score wording before any later branch may
        // replace it, so a recycled row does not keep another trip's status.
        if (holder.status != null) {
            if (ConfigUtils.shouldHideScoreText(mActivity)) {
                holder.status.setText(mActivity.getString(R.string.trip_status_no_score_without_score_text));
            } else {
                holder.status.setText(mActivity.getString(R.string.trip_status_no_score));
            }

        }
        // Only layouts with the start/stop summary fill it; missing parts become empty strings,
        // and the duration gets a " | " prefix.
        if (holder.startStopSummary != null) {
            GeocodeAdapter.GeoStartStopSpec stopSpec = mGeocodeAdapter.getGeoSpec(d);
            TextView startCity = holder.startStopSummary.findViewById(R.id.txt_start_city);
            TextView endCity = holder.startStopSummary.findViewById(R.id.txt_end_city);

            TextView startTime = holder.startStopSummary.findViewById(R.id.txt_start_time);
            TextView endTime = holder.startStopSummary.findViewById(R.id.txt_end_time);

            TextView tripDuration = holder.startStopSummary.findViewById(R.id.driveDistanceForDurationTextView);

            startCity.setText(stopSpec.getStartCity() != null ? stopSpec.getStartCity() : "");
            endCity.setText(stopSpec.getEndCity() != null ? stopSpec.getEndCity() : "");
            startTime.setText(stopSpec.getStartTime() != null ? stopSpec.getStartTime() : "");
            endTime.setText(stopSpec.getEndTime() != null ? stopSpec.getEndTime() : "");
            tripDuration.setText(stopSpec.getDuration() != null ? " | " + stopSpec.getDuration() : "");

        }

        if (holder.location != null) {
            // Tag-only trips have no phone location, so a bold colored message replaces the route.
            if (d.tagOnly) {
                holder.location.setText(formatString(mActivity.getString(R.string.trip_status_no_phone_present), R.color.driver_trip_card_location));
            } else {
                // The geolocation is computed with the trip's effective label, even when an
                // explicit label was passed in. When nothing is returned, map rows keep a blank
                // line and list rows hide the view.
                CharSequence geolocationBuilder = mGeocodeAdapter.getGeoLocation(d.start, d.end, GeocodeAdapter.Length.LONG, mModel.getTripManager().getEffectiveLabel(d));
                if (geolocationBuilder != null) {
                    holder.location.setText(geolocationBuilder);
                    holder.location.setVisibility(View.VISIBLE);
                } else if (asMapDrive) {
                    holder.location.setText("");
                    holder.location.setVisibility(View.VISIBLE);
                } else {
                    holder.location.setVisibility(View.GONE);
                }
            }
        }

        // Tag-only trips show only the duration, through their own format; other trips show the
        // map-matched distance and the duration, parsed as HTML.
        if (holder.distanceForDuration != null) {
            String durationString = formatDuration(d.getDurationMillis());
            if (!d.tagOnly) {
                String distanceString = this.formatDistance(d.distanceMapmatchedKm);
                    String distanceForDurationFormat = mActivity.getString(R.string.tripItemDistanceForDuration, distanceString, durationString);
                holder.distanceForDuration.setText(HtmlCompat.fromHtml(distanceForDurationFormat, 0));
            } else {
                holder.distanceForDuration.setText(String.format(mActivity.getString(R.string.tripItemDistanceForDurationTagOnly), durationString));
            }

        }
        if (holder.vehicleName != null) {
            setVehiclesName(d, asMapDrive, holder.vehicleName);
        }

        //map drives get no listeners
        if (!asMapDrive) {
            // Tapping the low-battery icon explains it in a long toast.
            if (holder.lowBattery != null)
                holder.lowBattery.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.trip_low_battery_info), Toast.LENGTH_LONG).show();
                    }
                });

            if (holder.map != null) {
                // The trip is stored on the map view, so the asynchronous callbacks can tell
                // whether the row has since been reused for another trip; the comparison is by
                // identity.
                holder.map.setTag(d);
                // Only completed trips that are not tag-only request a static map image.
                if (!d.tagOnly && d.tripState == TripState.COMPLETE) {
                    holder.map.setVisibility(View.VISIBLE);
                    holder.bottomContainer.setVisibility(View.VISIBLE);
                    Observer<Bitmap> observer = new Observer<Bitmap>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Outdated result for a row now showing a different trip; it is
                            // dropped.
                            if (holder.map.getTag() != d) return;
                            holder.map.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            holder.map.setImageResource(R.drawable.no_trip_data);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }


                        @Override
                        public void onNext(Bitmap bitmap) {
                            if (holder.map.getTag() != d) return;
                            holder.map.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            holder.map.setImageBitmap(bitmap);
                        }
                    };
                    ((DwApp) mActivity).requestStaticMap(observer, TAG, d);
                } else {
                    // Recording trips hide the map and the bottom area; every other state shows
                    // them with the no-data placeholder image.
                    if (d.tripState == TripState.RECORDING) {
                        holder.map.setVisibility(View.GONE);
                        holder.bottomContainer.setVisibility(View.GONE);
                    } else {
                        holder.map.setVisibility(View.VISIBLE);
                        holder.bottomContainer.setVisibility(View.VISIBLE);
                        holder.map.setImageResource(R.drawable.no_trip_data);
                        holder.map.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
            }


            // An explicit label, such as one just chosen in the dialog, overrides the trip
            // manager's effective label.
            UserTransportationMode userTransportationLabel = null;
            if (label == null) {
                userTransportationLabel = mModel.getTripManager().getEffectiveLabel(d);
            } else {
                userTransportationLabel = label;
            }

            // With the definition-list config on, every label outside DRIVER, PASSENGER and
            // DRIVER_NO_DISTRACTION, including null, is shown as NOTCAR. With it off the label
            // passes through unchanged and may stay null.
            UserTransportationMode displayLabel = ConfigUtils.isConfigEnabled(mActivity,mActivity.getString(R.string.mobile_config_key_label_dialog_definition_list),R.bool.shouldUseLabelDialogDefinitionList) && (userTransportationLabel != DRIVER && userTransportationLabel != PASSENGER && userTransportationLabel != DRIVER_NO_DISTRACTION)?NOTCAR:userTransportationLabel;

            // The start title passes isLiteTripsScreen as the latest-trip flag, which controls the
            // at-dash form and the highlight.
            if (d.start != null && d.start.ts != null) {
                holder.startTime.setText(formatDateTime(d.start.ts, true, d.tz, isLiteTripsScreen, displayLabel, d));
            } else {
                holder.startTime.setText("");
            }

            // 0 means no status string; any non-zero value is a string id that showHideRatingBar
            // displays instead of the stars.
            int status = 0;


            // A completed trip gets a status only under a driving label: "stopped manually" when
            // the user ended it by labelling, else "insufficient data" when it is not tag-only and
            // has a negative rating.
            if (d.tripState == TripState.COMPLETE) {

                if (displayLabel == UserTransportationMode.DRIVER || displayLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    if (d.stopReason == DriveStartStopMethod.USER_LABEL) {
                        status = R.string.trip_status_no_score_stopped_manually;
                    } else if (!d.tagOnly && d.starRating < 0) {
                        status = R.string.trip_status_no_score_insufficient_data;
                    }

                }

            } else {
                switch (d.tripState) {
                    case RECORDING:
                        status = R.string.trip_status_recording;
                        break;
                    case WAITING_FOR_RESULTS:
                        status = R.string.trip_status_waiting_for_results;
                        break;
                    case WAITING_FOR_UPLOAD:
                        // Upload waits use the Wi-Fi wording when uploads are restricted to Wi-Fi.
                        status = mIsWiFiOnlyPreference ?
                                R.string.trip_status_waiting_for_wifi_network :
                                R.string.trip_status_waiting_for_network;
                        break;
                    case ERROR:
                        status = R.string.trip_status_error;
                        break;
                    default:
                        break;
                }
            }
            // When the score card is off, the rating and status views are left as the layout or
            // the previous trip left them.
            if (ConfigUtils.shouldShowScoreCard(mActivity)) {
                showHideRatingBar(status, holder, displayLabel, d);
            }

            // In bulk mode the checkbox is offered only for trips that can be labelled, are not
            // recording and are not tag-only. The others become INVISIBLE and keep their space, so
            // rows stay aligned; outside bulk mode the box is GONE.
            if (mBulkEditTripIds != null) {
                if (!canLabelTrip(d)) {
                    holder.checkBoxContainer.setVisibility(View.INVISIBLE);
                    holder.checkBox.setOnClickListener(null);
                } else if (d.tripState != TripState.RECORDING && !d.tagOnly) {
                    holder.checkBoxContainer.setVisibility(View.VISIBLE);
                    // The checked state is restored from the shared set, because recycled rows may
                    // still show another trip's state.
                    if (mBulkEditTripIds.contains(d.driveId)) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }

                    holder.checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The trip state is checked again at click time, and the ID is toggled
                            // in the shared set that bulkEditClicked later sends to the trip
                            // manager.
                            if (d.tripState != TripState.RECORDING) {
                                if (mBulkEditTripIds.contains(d.driveId)) {
                                    mBulkEditTripIds.remove(d.driveId);
                                } else {
                                    mBulkEditTripIds.add(d.driveId);
                                }

                            }
                        }
                    });
                } else {
                    holder.checkBoxContainer.setVisibility(View.INVISIBLE);
                    holder.checkBox.setOnClickListener(null);
                }

            } else {
                holder.checkBox.setOnClickListener(null);
                holder.checkBoxContainer.setVisibility(View.GONE);
            }
            boolean isTripLabelEnabled = ConfigUtils.shouldEnableTripLabelling(mActivity);
            if (isTripLabelEnabled) {
                showTransportationLabel(holder, displayLabel, d);
            }

            //must follow showTransportationLabel call to override this display logic
            if (d.tripState != TripState.COMPLETE || !isTripLabelEnabled) {
                // Trips that are not complete, or rows with labelling turned off, lose the label
                // and its click handler, even though showTransportationLabel may have filled it in
                // above.
                setTripLabelVisibility(holder, false);
                holder.labelImage.setOnClickListener(null);
            } else {
                // The label is clickable only on trips that are not tag-only and are still inside
                // the labelling window; otherwise it is hidden.
                if (!d.tagOnly && canLabelTrip(d)) {
                    setTripLabelVisibility(holder, true);
                    // The analytics screen depends on whether the row belongs to the latest-trip
                    // card or to the full list.
                    AppAnalyticsScreen currentScreen = isLiteTripsScreen ? AppAnalyticsScreenDw.LATEST_TRIP_CARD
                            : AppAnalyticsScreenDefault.TRIPLIST;
                    View.OnClickListener labelClickListener = (v) -> {
                        // Label taps do nothing during bulk edit, so the single and bulk dialogs
                        // cannot both apply a label.
                        if (mBulkEditTripIds == null) {
                            final EditRow editRow = new EditRow(d, newRow, parent);
                            // A trip still recording at click time needs confirmation before the
                            // picker opens; Cancel just closes the prompt.
                            if (d.tripState == TripState.RECORDING) {
                                CLog.i(TAG, "labelClickListener invoked with d.tripState == TripState.RECORDING");
                                DialogInterface.OnClickListener positiveClick = (dialog, button) -> {
                                    dialog.dismiss();
                                    showTransportationDialogSingle(editRow, asMapDrive, currentScreen);
                                };

                                DialogInterface.OnClickListener negativeClick = (dialog, button) -> dialog.dismiss();
                                AlertDialog.Builder alert = new AlertDialog.Builder(mActivity)
                                        .setTitle(R.string.selectTransporationModeRecordingDriveTitle)
                                        .setMessage(R.string.selectTransporationModeRecordingDriveMessage)
                                        .setPositiveButton(R.string.OK, positiveClick)
                                        .setNegativeButton(R.string.Cancel, negativeClick);

                                alert.show();
                            } else {
                                // A null label opens no picker; this can only happen when the
                                // definition-list config is off.
                                if (displayLabel != null)
                                    showTransportationDialogSingle(editRow, asMapDrive, currentScreen);
                            }
                        }
                    };
                    // The same listener goes on the icon and, when present, on the label card, so
                    // either one opens the picker.
                    holder.labelImage.setOnClickListener(labelClickListener);
                    if (holder.labelLayout != null)
                        holder.labelLayout.setOnClickListener(labelClickListener);
                } else {
                    setTripLabelVisibility(holder, false);
                    holder.labelImage.setOnClickListener(null);
                }
            }


        }


        // The same row view is returned, whether it was reused or newly inflated, with its holder
        // tag set.
        return newRow;
    }


}
