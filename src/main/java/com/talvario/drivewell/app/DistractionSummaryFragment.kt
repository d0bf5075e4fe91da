/*
 * Shows a weekly phone-distraction summary and a card for one recent driver trip, with that trip's
 * distraction time and count. onActivityCreated takes the DistractionManager from the application,
 * draws the weekly DistractionView, then looks up the card's views. Between onStart and onStop a
 * subscription listens to the manager's metricsUpdates on the main thread. Trip lists arrive
 * through the Otto subscriber, which picks latestTrip. showLatestTripCard then fills the card
 * either with an empty state or with the trip and its footer. The card setup must run before any
 * card update, because the lateinit highlight views are assigned there.
 */
package com.talvario.drivewell.app

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.TripAdapter
import com.talvario.drivewell.managers.DistractionManager
import com.talvario.drivewell.managers.MetricType
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.SummaryUtils
import com.talvario.drivewell.widgets.DistractionView
import com.talvario.sdk.CLog
import com.talvario.sdk.types.MapEventType
import com.talvario.sdk.types.ProcessedTripSummary
import com.talvario.sdk.types.TripList
import com.talvario.sdk.types.TripState
import com.talvario.sdk.types.UserTransportationMode

import io.reactivex.disposables.Disposable
import com.squareup.otto.Subscribe

class DistractionSummaryFragment : DwFragment() {
    /**
     * Created in onStart and disposed in onStop, so it is live only while the fragment is started.
     */
    private var updateDisposable: Disposable? = null
    protected var mDistractionManager: DistractionManager? = null
    /**
     * Only assigned in onTripListChanged; the card, the click handler and the distraction lookups
     * all read it.
     */
    protected var latestTrip: ProcessedTripSummary? = null
    protected var mLatestTripCard: View? = null
    /**
     * Cache of per-event counts, overwritten on each valid call to getLatestTripDistractions.
     */
    private var mDistractionCountResult: Map<MapEventType, Int>? = null
    /**
     * Assigned in setupLatestTripCardViews only when the card exists; the code that reads them
     * runs after showLatestTripCard's matching null check on the card.
     */
    protected lateinit var durationTextViewMain: TextView
    protected lateinit var countTextViewMain: TextView

    companion object {
        @JvmStatic
        fun onMetricsUpdated(fragment: DistractionSummaryFragment, updated: Boolean?) {
            // The flag is ignored; any update redraws the weekly view.
            fragment.updateViews()
        }

        @JvmStatic
        fun logUpdateError(throwable: Throwable?) {
            // The throwable is not logged, only a fixed message.
            CLog.e(TAG, "Unable to update distraction data")
        }

        @JvmStatic
        fun onLatestTripCardClicked(fragment: DistractionSummaryFragment, view: View?) {
            // latestTrip is passed as is and can be null if no driver trip has been picked yet.
            fragment.mActivity.startActivity(
                fragment.mActivity.tripDetailsIntent.putExtra(
                    "processedTripSummary",
                    fragment.latestTrip
                )
            )
        }

        @JvmStatic
        fun showPhoneDistractionDialog(fragment: DistractionSummaryFragment, metricName: String, htmlText: String, view: View?) {
            // The dialog is skipped when the fragment has no activity.
            if (fragment.mActivity != null) {
                fragment.mActivity.showDialog(metricName, htmlText, true, false)
            }
        }

        const val TAG: String = "DistractionSummaryFragment"
        private val SCREEN: AppAnalyticsScreenDw = AppAnalyticsScreenDw.VIEW_DISTRACTION_SUMMARY
        @JvmStatic
        fun newInstance() = DistractionSummaryFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only records the layout and title resource ids in base-class fields.
        mLayoutResId = R.layout.fragment_distraction_summary
        mTitleResId = R.string.menu_phone_distraction
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The manager must be set before setupDistractionView, which passes it to the
        // DistractionView; the cast throws if there is no activity.
        mDistractionManager = (activity?.application as DwApplication).distractionManager
        setupDistractionView()
        setupLatestTripCardViews()
    }

    /**
     * The LifecycleOwner callbacks below are empty, so the lifecycle work happens only in the
     * fragment's own onStart, onStop, onResume and onPause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onPause() {
        super.onPause()
        // Paired with the true call in onResume to mark when the screen stops being visible.
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        // Asks for a fresh trip list each time the fragment resumes.
        mModel.tripManager.loadTripList()
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if onStart runs before onActivityCreated has set the manager; observeOn
        // keeps the consumers on the main thread, where they can touch views.
        updateDisposable = mDistractionManager!!.metricsUpdates
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                FragmentResultConsumer(this, 0),
                DwApplicationErrorConsumer(2),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION
            )
    }

    override fun onStop() {
        super.onStop()
        // Skips disposing when the subscription already ended, for example after an error.
        updateDisposable?.takeIf { !it.isDisposed }?.dispose() }

    /**
     * Picks the trip for the card. Trips are first filtered by the application, and the !! throws
     * if that returns null. A single non-driver trip shows the card unchanged. Otherwise the first
     * COMPLETE, non-tagOnly trip labelled DRIVER or DRIVER_NO_DISTRACTION, in list order, becomes
     * latestTrip. For [passenger, driver complete], the second trip is chosen. If nothing matches,
     * the card is not refreshed at all.
     */
    @Subscribe
    fun onTripListChanged(tripList: TripList?) {
        var tripList = tripList
        var filteredTripList = tripList
        var hasPhoneDistraction = false

        if (tripList != null && tripList.trips != null) {
            val trips: MutableList<ProcessedTripSummary> =
                (mActivity.application as DwApplication).getFilteredList(tripList.trips)!!
            // Rebuilds the list from the filtered trips, keeping the original tagMacAddress.
            tripList = TripList(trips, tripList.tagMacAddress)

            if (tripList.trips.size == 1 &&
                mModel.tripManager.getEffectiveLabel(tripList.trips[0]) != UserTransportationMode.DRIVER &&
                mModel.tripManager.getEffectiveLabel(tripList.trips[0]) != UserTransportationMode.DRIVER_NO_DISTRACTION
            ) {
                hasPhoneDistraction = true
            }
            filteredTripList = tripList
        }

        // Empty, missing or single-non-driver lists redraw the card with whatever latestTrip
        // already holds.
        if (filteredTripList == null || filteredTripList.trips == null || filteredTripList.trips.isEmpty() || hasPhoneDistraction) {
            showLatestTripCard()
        } else {
            for (processedTripSummary in filteredTripList.trips) {
                if (processedTripSummary.tripState == TripState.COMPLETE && !processedTripSummary.tagOnly
                    && (
                        mModel.tripManager.getEffectiveLabel(processedTripSummary) == UserTransportationMode.DRIVER ||
                            mModel.tripManager.getEffectiveLabel(processedTripSummary) == UserTransportationMode.DRIVER_NO_DISTRACTION
                        )
                ) {
                    latestTrip = processedTripSummary
                    showLatestTripCard()
                    return
                }
            }
        }
    }

    fun setupDistractionView() {
        // Currently just the first draw of the weekly view.
        updateViews()
    }

    fun setupLatestTripCardViews() {
        mLatestTripCard = mFragmentView.findViewById(R.id.latest_trip_card)
        // Without the card the lateinit text views stay unassigned; showLatestTripCard returns
        // early on the same null card, so they are not read.
        if (mLatestTripCard == null) return

        //Setting margin top to 0 dynamically
        val tripCard: CardView = mLatestTripCard!!.findViewById(R.id.trip_card)
        val params: ViewGroup.MarginLayoutParams? = tripCard.layoutParams as ViewGroup.MarginLayoutParams?
        if (params != null) {
            params.topMargin = 0
            tripCard.requestLayout()
        }

        val latestTripTitle: TextView = mLatestTripCard!!.findViewById(R.id.latest_trip_title)
        // Picks a title without the score wording when configuration hides scores.
        if (ConfigUtils.shouldHideScoreText(mActivity)) {
            latestTripTitle.text = mActivity.getString(R.string.dash_latest_trip_without_score_text)
        } else {
            latestTripTitle.text = mActivity.getString(R.string.dash_latest_trip)
        }
        latestTripTitle.setTypeface(latestTripTitle.typeface, Typeface.BOLD)

        durationTextViewMain = mLatestTripCard!!.findViewById(R.id.distraction_time_highlight)!!
        durationTextViewMain.setTypeface(durationTextViewMain.typeface, Typeface.BOLD)

        countTextViewMain = mLatestTripCard!!.findViewById(R.id.distraction_count_highlight)!!
        countTextViewMain.setTypeface(countTextViewMain.typeface, Typeface.BOLD)
    }

    /**
     * Toggles between the trip container and the empty container, and fills or resets the footer
     * to match.
     */
    fun showLatestTripCard() {
        if (mLatestTripCard == null) {
            CLog.e(TAG, "Latest Trip Card is null.")
            return
        }

        val driveContainer: LinearLayout = mLatestTripCard!!.findViewById(R.id.driveContainer)
        val emptyTripLayout: RelativeLayout = mLatestTripCard!!.findViewById(R.id.empty_trip_container)
        val latestTrip: ProcessedTripSummary? = latestTrip
        // A trip without a driveId is treated the same as having no trip.
        if (latestTrip == null || latestTrip.driveId == null) {
            driveContainer.visibility = View.GONE
            emptyTripLayout.visibility = View.VISIBLE
            resetFooterViews()
        } else {
            driveContainer.visibility = View.VISIBLE
            emptyTripLayout.visibility = View.GONE
            driveContainer.setOnClickListener(WebViewClickListener(0, this))
            val adapter = mActivity.tripAdapter
            // Fills the card from the activity's trip adapter, then fills the footer.
            handleClicks(adapter, latestTrip)
            handleFooterOnDriveAvailable()
        }
    }

    fun updateViews() {
        val dv: DistractionView = mFragmentView.findViewById(R.id.distraction_view)
        dv.setDashboard(false)
        // The manager may be null here if this runs before onActivityCreated.
        dv.setCurrentWeekDistractions(mDistractionManager)
        dv.showWeeklyTrend(mDistractionManager)
    }

    /**
     * Builds the footer from one duration string and one count. For a count of 3, the plural
     * resource is chosen by 3 and formatted with 3. That text is placed in the count sentence and
     * then coloured and bolded there. The top highlight views get the raw values.
     */
    private fun handleFooterOnDriveAvailable() {
        handlePhoneDistractionExplanation()
        val distractionTime = getDistractionTimeAsString()
        val distractionCount = getLatestTripDistractions()
        val detailsTime: TextView = mLatestTripCard!!.findViewById(R.id.distraction_details_time_text)
        detailsTime.visibility = View.VISIBLE
        val detailsCount: TextView = mLatestTripCard!!.findViewById(R.id.distraction_details_count_text)
        detailsCount.visibility = View.VISIBLE

        val distractionTimeString = getString(R.string.distraction_details_time_string, distractionTime)
        val distractionTimeSpannableString = getFormattedString(
            distractionTimeString,
            distractionTime,
            androidx.core.content.ContextCompat.getColor(mActivity, R.color.metric_color)
        )
        detailsTime.text = distractionTimeSpannableString // Setting the text in Time

        val countHighlightText = resources.getQuantityString(
            R.plurals.distraction_details_count_string_highlight,
            distractionCount, distractionCount
        )

        val distractionCountString = getString(R.string.distraction_details_count_string, countHighlightText)
        val distractionCountSpannableString = getFormattedString(
            distractionCountString,
            countHighlightText,
            androidx.core.content.ContextCompat.getColor(mActivity, R.color.metric_color)
        )
        detailsCount.text = distractionCountSpannableString // Setting the text in Count

        durationTextViewMain.text = distractionTime
        countTextViewMain.text = distractionCount.toString()
    }

    /**
     * Falls back to the default string unless isValidTrip passes and a manager exists.
     */
    private fun getDistractionTimeAsString(): String {
        return if (isValidTrip() && mDistractionManager != null) {
            val duration = mDistractionManager?.calculatePhoneDistractionDuration(latestTrip!!.driveId)
            // The !! throws if the manager returns null; a value of 135 becomes 2 and 15 for the
            // format's hours and minutes.
            val hours = duration!! / 60
            val minutes = duration % 60
            getString(R.string.distraction_duration_format, hours, minutes)
        } else {
            getString(R.string.default_distraction_duration)
        }
    }

    /**
     * Stricter than onTripListChanged: only the exact DRIVER label counts. A DRIVER_NO_DISTRACTION
     * trip shown on the card therefore gets the default duration and a count of 0.
     */
    fun isValidTrip(): Boolean {
        if (latestTrip == null) return false
        if (mActivity == null) return false
        if (latestTrip!!.driveId == null) return false
        if (mActivity.model.tripManager == null) return false
        return if ((mActivity.model.tripManager.getEffectiveLabel(latestTrip) == UserTransportationMode.DRIVER) &&
            (latestTrip!!.tripState == TripState.COMPLETE)
        ) true else false
    }

    /**
     * Refreshes the cached counts and reports only PHONE_MOVED events; an invalid trip returns 0
     * and leaves the old cache in place.
     */
    fun getLatestTripDistractions(): Int {
        if (isValidTrip() && mDistractionManager != null) {
            mDistractionCountResult = mDistractionManager?.calculateTripEventsCount(
                latestTrip!!.driveId
            )

            return getLatestTripDistractionHelper(MapEventType.PHONE_MOVED)
        }
        return 0
    }

    /**
     * Returns 0 when there is no map, no entry for the type, or a null value.
     */
    private fun getLatestTripDistractionHelper(mapEventType: MapEventType): Int {
        if (mDistractionCountResult == null)
            return 0
        if (mDistractionCountResult!!.containsKey(mapEventType) && mDistractionCountResult!![mapEventType] != null) {
            return mDistractionCountResult!![mapEventType]!!
        }
        return 0
    }

    /**
     * After the adapter fills the card, the label image's click listener is cleared so tapping the
     * label does nothing here.
     */
    private fun handleClicks(adapter: TripAdapter, driveSummary: ProcessedTripSummary) {
        adapter.fillView(
            driveSummary, mLatestTripCard,
            null, false, true
        )
        val labelImageView: View = mLatestTripCard!!.findViewById(R.id.driveLabelImageView)
        labelImageView.setOnClickListener(null)
    }

    /**
     * Sets the explanation text and colour for a trip. A tap opens the info dialog only when
     * marketing material FEEDBACK_DISTRACTION resolves; otherwise the error is logged and the view
     * keeps any earlier click listener.
     */
    private fun handlePhoneDistractionExplanation() {
        val phoneDistractionExplanationTextView: TextView =
            mLatestTripCard!!.findViewById(R.id.phone_distraction_explanation_text_view)
        val explanationString = R.string.phone_distraction_special_text
        phoneDistractionExplanationTextView.setText(explanationString)
        phoneDistractionExplanationTextView.setTextColor(
            androidx.core.content.ContextCompat.getColor(mActivity, R.color.phone_metric_help_text_color)
        )
        val metricName = mActivity.getString(
            R.string.metric_info_title,
            SummaryUtils.getWeeklyMetricLabel(mActivity, MetricType.PHONE_DISTRACTION)
        )
        val marketingMaterial = mMarketing.resolve("FEEDBACK_DISTRACTION")
        if (marketingMaterial != null) {
            // The HTML is reduced to plain text and trimmed of whitespace and control characters
            // (everything up to the space character).
            val htmlText = Html.fromHtml(marketingMaterial.html).toString().trim { it <= ' ' }
            phoneDistractionExplanationTextView.setOnClickListener(DistractionClickListener(this, metricName, htmlText, 0))
        } else {
            CLog.e(TAG, "Missing description for metric type FEEDBACK_DISTRACTION")
        }
    }

    /**
     * Empty-state footer: hides the detail lines, shows placeholders, switches to the no-drives
     * text and body colour, and removes the dialog click.
     */
    private fun resetFooterViews() {
        mLatestTripCard!!.findViewById<View>(R.id.distraction_details_time_text).visibility = View.GONE
        mLatestTripCard!!.findViewById<View>(R.id.distraction_details_count_text).visibility = View.GONE
        durationTextViewMain.text = getString(R.string.dash_distraction_card_placeholder)
        countTextViewMain.text = getString(R.string.dash_distraction_card_placeholder)
        val phoneDistractionExplanationTextView: TextView = mLatestTripCard!!.findViewById(
            R.id.phone_distraction_explanation_text_view
        )
        phoneDistractionExplanationTextView.setText(
            R.string.distraction_explanation_no_drives
        )
        phoneDistractionExplanationTextView.setTextColor(
            androidx.core.content.ContextCompat.getColor(mActivity, R.color.dw_body_text)
        )
        phoneDistractionExplanationTextView.setOnClickListener(null)
    }

    /**
     * Only the first occurrence of highlight gets the colour and bold style. If highlight starts
     * at index 10 with length 4, both spans cover 10 to 14. highlight must occur in original,
     * because indexOf's -1 would give setSpan an invalid start. With EXCLUSIVE_EXCLUSIVE, text
     * later inserted at either edge stays unstyled.
     */
    fun getFormattedString(original: String, highlight: String, color: Int): SpannableString {
        val startHighlight = original.indexOf(highlight)
        val endHighlight = startHighlight + highlight.length
        val foregroundColorSpan = ForegroundColorSpan(color)
        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        val spannableString = SpannableString(original)
        spannableString.setSpan(foregroundColorSpan, startHighlight, endHighlight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(boldStyleSpan, startHighlight, endHighlight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
