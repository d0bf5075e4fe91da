/*
 * Shows one drive of a family member on a Google map, with a summary header, a score breakdown and
 * a mode for stepping through the drive's events. On resume the member's drive list is read from
 * FamilySharingRepo.mMemberProfile, and configureUI asks for the map, clears it and calls
 * updateDriveUI for the drive at mAdapterPosition. updateDriveUI fills the text and rating views
 * at once and collects map data from FSMapViewModel; a successful result reaches UpdateMap, which
 * draws markers and route lines and fits the camera to the bounding box. Tapping the overlay goes
 * through onTransparentOverlayClick into interactive mode, where arrows, marker taps and
 * zoomToIssue move through the view model's issues by mDisplayIssueIndex, and back leaves it.
 * mMap, mMarkerMap, mAdapterPosition and mDisplayIssueIndex are shared by all of these paths.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.SelectionClickListener
import com.talvario.drivewell.app.impact.CardClickRouter
import com.talvario.drivewell.app.impact.ResponseClickRouter
import com.talvario.drivewell.cards.ViewClickDispatcher
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.databinding.FragmentMapTrip2Binding
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.TripUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.MapEventType
import com.talvario.sdk.types.UserTransportationMode
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Implements OnMapReadyCallback so that setMapView can pass the fragment itself to getMapAsync;
 * onMapReady then keeps the map and hooks up marker taps.
 */
class FSMemberMapFragment : DwFragment(), OnMapReadyCallback {
    var mapFragment: SupportMapFragment? = null
    /**
     * Empty LifecycleOwner callbacks; the fragment's own onCreate(Bundle), onResume, onPause and
     * onDestroy below do the actual work.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    private var _binding : FragmentMapTrip2Binding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!
    /**
     * Drives of the selected member, replaced on every onResume from the repository;
     * mAdapterPosition indexes into it.
     */
    var mDriveList: List<DriveObj>? = null
    private var mUserTransportationModes: Array<String>? = null
    /**
     * Read once in onCreate; when true the event name is left blank and the event info container
     * is never shown in interactive mode.
     */
    private var mShouldSuppressAllEvents = false
    /**
     * Last measured size of transparentOverlay, written by overlayLayoutListener; both stay 0
     * until the first layout pass and are used only by the fallback branch of
     * setVisibleCoordinateBounds.
     */
    var mHeight = 0
    var mWidth = 0

    /**
     * Rebuilt by fillScoreBreakdown for each non-null drive; startInteractiveMode calls it when
     * issues exist, so updateDriveUI must have run for a drive before interactive mode starts.
     */
    lateinit var mBreakdownAdapter: FSScoreBreakdownAdapter
    /**
     * Index of the drive on screen; onSwipe moves it by one only after canShowNextTrip or
     * canShowPreviousTrip allows it.
     */
    var mAdapterPosition = 0
    /**
     * Index into the member profile list; it is fixed for the fragment's lifetime once onCreate
     * has read it.
     */
    var mMemberPosition = 0
    /**
     * Stays null when Geocoder.isPresent() is false or no context is attached, and then
     * getFromLocation calls are skipped through the safe call.
     */
    var mCoder: Geocoder? = null
    /**
     * Refilled from configuration on each configureUI call; it is cleared first so repeated
     * resumes do not pile up entries.
     */
    private val tripEventsToHideDetailsInPopup = HashSet<Int?>()

    /**
     * Null until onMapReady or a getMapAsync callback in removeAllAnnotations or UpdateMap stores
     * it; most map calls use safe calls, but the interactive paths use !!.
     */
    var mMap : GoogleMap ? = null
    /**
     * Maps each MarkerOptions added in UpdateMap to the Marker the map returned, so an issue can
     * find its on-screen marker from the options it carries.
     */
    val mMarkerMap = HashMap<MarkerOptions, Marker>()
    /**
     * True between startInteractiveMode and stopInteractiveMode; both methods return early when
     * the flag already has the target value, so repeated calls do nothing.
     */
    var mIsInteractiveMode = false
    /**
     * Position in the issue list shown in interactive mode; it wraps at both ends and is reset to
     * 0 when the user swipes to another drive.
     */
    var mDisplayIssueIndex = 0
    /**
     * Passed to enableGestures when interactive mode starts.
     */
    val ENABLE_GESTURES_DELAY_MS = 500
    /**
     * Camera animation length in milliseconds used for every animateCamera call here.
     */
    val CAMERA_SCROLL_QUICK = 250

    /**
     * Fires on every layout pass of the overlay; it is added in configureUI and removed in
     * onPause, so it is registered once per resume.
     */
    private val overlayLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        mWidth = binding.transparentOverlay.width
        mHeight = binding.transparentOverlay.height
    }



    /**
     * Returns null when the options were not added in the last UpdateMap call or addMarker
     * returned null for them.
     */
    fun getMarker(markerOptions: MarkerOptions): Marker? {
        return mMarkerMap[markerOptions]
    }

    /**
     * Scoped to this fragment; its mMapDetailData holds the markers, lines, bounding box and
     * issues of the last loaded drive and is read by most map methods.
     */
    private val mapViewModel: FSMapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the layout and title, then read the positions passed in the arguments.
        mLayoutResId = R.layout.fragment_map_trip2
        mTitleResId = R.string.menu_map_trip

        val args = arguments
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, so a fragment without arguments shows the
            // first drive of the first member.
            mAdapterPosition = args.getInt("ADAPTER_POSITION")
            mMemberPosition = args.getInt("MEMBER_POSITION")
        }
        // Read here once, so a configuration change takes effect only for a new fragment instance.
        mShouldSuppressAllEvents = ConfigUtils.shouldSuppressAllEvents(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMapTrip2Binding.inflate(inflater, container, false)
        // Created here because a context is attached by now; geocoding later runs only if this
        // succeeded.
        geocoderEnable()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        // Redirects when the profile list is null or empty, so configureUI never runs without
        // drive data; a non-empty list must still hold mMemberPosition.
        if (!FamilySharingRepo.mMemberProfile.value.isNullOrEmpty()) {
            val profile = FamilySharingRepo.mMemberProfile.value!![mMemberPosition]
            // A null profile gives a null drive list, which updateDriveUI then dereferences with
            // !!.
            mDriveList = profile?.driveObj
            configureUI()
        } else {
            mActivity.showFragment("FamilySharingDetailsFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the listener added in configureUI on every resume; without removal each
        // resume would register another copy.
        binding.transparentOverlay.viewTreeObserver.removeOnGlobalLayoutListener(overlayLayoutListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Fits the camera to the drive's bounds in two ways. When the footer and summary are laid out,
     * it fits the box into the gap between them, then projects both corners to screen points,
     * shifts them by upAdjustment on the y axis, and fits again with marker-icon padding.
     * Otherwise it fits into the overlay size minus footer, summary and side padding. Null bounds
     * do nothing.
     */
    private fun setVisibleCoordinateBounds(bounds: LatLngBounds?, forceCenter: Boolean) {
        CLog.v(TAG, "setVisibleCoordinateBounds $bounds")
        if (bounds == null) return

        val binding = binding

        // Example: footer top 1500 px and summary bottom 300 px give bottomPadding 1200, used as
        // the height of the area the bounds are fitted into.
        if (binding.mapFooterAnimated.height != 0 && binding.mapTripSummaryContainer.height != 0) {
            // the footer and the summary are already laid out, so their positions can be used.
            val bottomPadding = binding.mapFooterAnimated.top - binding.mapTripSummaryContainer.bottom

            // This first move only sets a projection from which the corners can be turned into
            // screen points below; the second move sets the final view.
            mMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds!!,
                    binding.mapFooterAnimated.width,
                    bottomPadding,
                    0
                )
            )

            // Example: a view 2000 px tall with bottomPadding 1200 and summary bottom 300 gives
            // 1000 - 600 - 300 = 100 px; with a 1800 px view it is 0 and the corners come back
            // unchanged.
            val upAdjustment = requireView().height / 2 - bottomPadding / 2 - binding.mapTripSummaryContainer.bottom
            // Screen coordinates of the corners under the camera set just above; each stays null
            // when the map is missing, and then the corner LatLng stays null too.
            val northEastPointY =  if(bounds != null && bounds.northeast != null && mMap != null) mMap?.getProjection()?.toScreenLocation(bounds.northeast)?.y else null
            val northEastPointX =  if(bounds != null && bounds.northeast != null && mMap != null) mMap?.getProjection()?.toScreenLocation(bounds.northeast)?.x else null
            var newNorthEastPoint: LatLng? = null
            if (northEastPointX != null) {
                newNorthEastPoint = mMap?.getProjection()?.fromScreenLocation(Point(northEastPointX, northEastPointY!! + upAdjustment))
            }

            val southWestPointY = if(bounds != null && bounds.southwest != null && mMap != null) mMap?.getProjection()?.toScreenLocation(bounds.southwest)?.y else null
            val southWestPointX = if(bounds != null && bounds.southwest != null && mMap != null) mMap?.getProjection()?.toScreenLocation(bounds.southwest)?.x else null
            var newSouthWestPoint: LatLng? = null
            if (southWestPointX != null) {
                newSouthWestPoint = mMap?.getProjection()?.fromScreenLocation(Point(southWestPointX, southWestPointY!! + upAdjustment))
            }
            // Decoded only for its pixel height, which pads the second fit so the start and end
            // markers at the edges are not cut off.
            val markerIcon = BitmapFactory.decodeResource(resources, R.drawable.map_marker_start)

            // Pad by the marker icon height so the route markers stay visible.
            mMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds(newSouthWestPoint!!, newNorthEastPoint!!),
                    binding.mapFooterAnimated.width,
                    bottomPadding,
                    markerIcon.height
                )
            )
        } else {
            // Fit the route into the measured overlay size, leaving room for the footer and the
            // trip summary.
            val mapPadding = resources.getDimensionPixelSize(R.dimen.map_minimum_side_padding).toDouble()
            // Example: mWidth 1080 and padding 16 give 1080 - 64 = 1016 px wide; mHeight 1800 with
            // footer 0 and summary 150 gives 1800 - 0 - 300 - 64 = 1436 px high.
            mMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds!!,
                    (mWidth - 4 * mapPadding).toInt(),
                    (mHeight - binding.mapFooterAnimated.height * 2 - binding.mapTripSummaryContainer.height * 2
                            - 4 * mapPadding).toInt(),
                    0
                )

            )
        }
    }

    /**
     * Runs on every resume. It finds the map, reloads configuration, clears the map, draws the
     * current drive, wires the arrows and starts measuring the overlay; removeAllAnnotations comes
     * before updateDriveUI so that old markers are gone before new data arrives.
     */
    private fun configureUI() {
        if (ConfigUtils.shouldHideRatingBar(mActivity)) {
            binding.scoreContainer.visibility = View.GONE
        }


        // Starts the asynchronous map lookup; onMapReady may arrive after the map data, which
        // UpdateMap handles by requesting the map itself.
        setMapView()

        mUserTransportationModes = mActivity.resources
            .getStringArray(R.array.user_transportation_modes_2)

        // Rebuilt from configuration on each call rather than appended to.
        tripEventsToHideDetailsInPopup.clear()
        tripEventsToHideDetailsInPopup.addAll(ConfigUtils.tripEventsToHideDetailsInPopup(mActivity))

        binding.tripScoreLabel.typeface = Typeface.DEFAULT_BOLD

        // clear all markers and lines from the map.
        removeAllAnnotations()
        // Local copy so that the calls below read the binding once.
        val binding = binding

        // show the drive at the current position
        updateDriveUI()

        binding.mapTripSummary.mapNavigationLeft.setOnClickListener(ResponseClickRouter(3, this))
        binding.mapTripSummary.mapNavigationRight.setOnClickListener(ViewClickDispatcher(3, this))

        // we need to make sure that container stays on the top.
        binding.mapTripSummaryContainer.bringToFront()

        // get the size of the width and height of the view and set that as mWidth and mHeight.
        binding.transparentOverlay.viewTreeObserver.addOnGlobalLayoutListener(overlayLayoutListener)
    }

    /**
     * Handles the trip arrows: it resets the issue index, then moves by one drive only if the
     * target index exists, so a tap at either end does nothing.
     */
    private fun onSwipe(moveToNext: Boolean) {
        resetVariables()
        if (moveToNext) {
            if (canShowNextTrip()) {
                updateDriveUI(true)
            }
        } else {
            if (canShowPreviousTrip()) {
                updateDriveUI(false)
            }
        }
    }

    private fun resetVariables() {
        mDisplayIssueIndex = 0
    }

    /**
     * Example: at position 0 this gives -1 >= 0, false; at 1 it is true.
     */
    private fun canShowPreviousTrip(): Boolean {
        return mAdapterPosition - 1>= 0
    }

    /**
     * Example: with 3 drives the last index is 2, so position 1 may move to 2, but position 2 may
     * not; a null list gives false.
     */
    private fun canShowNextTrip(): Boolean {
        return mDriveList?.size?.minus(1)?.let { mAdapterPosition + 1 <= it } ?: false
    }

    /**
     * Draws the drive at the current position (swipe null), the next one (true) or the previous
     * one (false). Header, times, title and breakdown are filled at once; the map is drawn later
     * from the view model result. Callers must have checked the target index, since get is not
     * range-checked here.
     */
    private fun updateDriveUI(swipe: Boolean? = null)
    {
        checkNavigationTrip()

        // Toggle through the mDriveList. If the value boolean is <true> then toggle forward. If
        // The value of the boolean is <false>> toggle backwards
        val toggledAdapterPosition = if (swipe!= null ) if (swipe) mAdapterPosition + 1 else mAdapterPosition - 1 else mAdapterPosition
        // An empty list leaves every view unchanged, including the score label.
        if (mDriveList!!.isNotEmpty()) {
            val driveObj = mDriveList?.get(toggledAdapterPosition)
            driveObj?.let{
                mAdapterPosition = toggledAdapterPosition
                checkNavigationTrip()
                setActionBarTitle(it)
                getLocationTimeDuration(it)
                fillScoreHeader(it)
                fillScoreBreakdown(it)

                // Collected in the view's lifecycle scope, so collection stops when the view is
                // destroyed; a flow error shows the no-data toast instead of drawing.
                viewLifecycleOwner.lifecycleScope.launch {
                    mapViewModel.getMapScoreData(it, mActivity).catch {
                        toast(TAG, R.string.mapTripNoData, Toast.LENGTH_LONG)
                    }.collect { result -> updateWithResult(result, it) }
                }
            }
            // Runs even when the drive is null, which sets the no-score label.
            setTripScoreTripLabel(driveObj)
        }
    }

    /**
     * Shows the trip arrows that lead somewhere. Example with 4 drives (countTrips 3): position 0
     * hides left, 3 hides right, 1 or 2 shows both. With exactly one drive countTrips is 0 and
     * both are hidden.
     */
    private fun checkNavigationTrip() {
        val countTrips = mDriveList?.size?.minus(1)

        if (countTrips != 0) {
            if (mAdapterPosition < 1) {
                binding.mapTripSummary.mapNavigationLeft.visibility = View.INVISIBLE
                binding.mapTripSummary.mapNavigationRight.visibility = View.VISIBLE
            } else if (mAdapterPosition >= countTrips!!) {
                binding.mapTripSummary.mapNavigationLeft.visibility = View.VISIBLE
                binding.mapTripSummary.mapNavigationRight.visibility = View.INVISIBLE
            } else {
                binding.mapTripSummary.mapNavigationLeft.visibility = View.VISIBLE
                binding.mapTripSummary.mapNavigationRight.visibility = View.VISIBLE
            }
        } else {
            binding.mapTripSummary.mapNavigationLeft.visibility = View.INVISIBLE
            binding.mapTripSummary.mapNavigationRight.visibility = View.INVISIBLE
        }

    }

    /**
     * Fills the start and end times and the distance-for-duration line. It also reverse-geocodes
     * both ends on a background coroutine, asking for one address each; invalid coordinates or
     * geocoder I/O failures are caught and ignored.
     */
    private fun getLocationTimeDuration(driveObj: DriveObj?) {
        var startDetailLabel: List<Address>? = null
        var endDetailLabel: List<Address>? = null
        var startLocationName = mActivity.resources.getString(R.string.tripListUnknownLocation)
        var endLocationName = startLocationName
        // A new scope on the default dispatcher, so this work runs off the main thread and is not
        // tied to the fragment's lifecycle.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            try {
                if (driveObj != null) {
                    startDetailLabel = driveObj.start?.lat?.let {
                        driveObj.start?.lon?.let { it1 ->
                            mCoder?.getFromLocation(
                                it,
                                it1,
                                1
                            )
                        }
                    }
                    endDetailLabel = driveObj.end?.lat?.let {
                        driveObj.end?.lon?.let { it1 ->
                            mCoder?.getFromLocation(
                                it,
                                it1,
                                1
                            )
                        }
                    }
                    startLocationName = startDetailLabel?.firstOrNull()?.thoroughfare.toString()
                    endLocationName = endDetailLabel?.firstOrNull()?.thoroughfare.toString()
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: IOException) {
            }
        }

        val binding = binding
        // Both times are formatted in the zone derived from the drive's own utcOffset, so they
        // read in the drive's local time; a missing timestamp sets null text.
        binding.mapTripSummary.txtStartTime.text = driveObj?.start?.ts?.let { start->
            FamilyUtils.getTime(
                start,
                FamilyUtils.getTimeZomeFromOffset(driveObj.utcOffset),
                mActivity
            )
        }
        binding.mapTripSummary.txtEndTime.text = driveObj?.end?.ts?.let {  end->
            FamilyUtils.getTime(
                end,
                FamilyUtils.getTimeZomeFromOffset(driveObj.utcOffset),
                mActivity
            )
        }

        binding.mapTripSummary.txtStartTime.setTextAppearance(R.style.trip_summary_time_text)

        binding.mapTripSummary.txtEndTime.setTextAppearance(R.style.trip_summary_time_text)

        // Null only when the drive itself is null, and then the duration line keeps its previous
        // text.
        val durationInMillis = driveObj?.let { FamilyUtils.getDurationMillis(it) }

        if (durationInMillis != null) {
            val timeString = FamilyUtils.formatDuration(durationInMillis, mActivity)
            // A tag-only drive shows the duration alone; other drives show map-matched distance
            // and duration through an HTML-formatted string.
            if (!driveObj!!.tagDrive) {
                val distanceString = FamilyUtils.formatDistance(
                    driveObj.distanceMapmatchedKm,
                    mActivity
                )
                binding.mapTripSummary.driveDistanceForDurationTextView.text =
                    HtmlCompat.fromHtml(
                        String.format(
                            mActivity.getString(
                                R.string.tripItemDistanceForDuration
                            ), distanceString, timeString
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
            } else {
                binding.mapTripSummary.driveDistanceForDurationTextView.text =
                    String.format(
                        mActivity.getString(R.string.tripItemDistanceForDurationTagOnly),
                        timeString
                    )
            }
        }


    }

    /**
     * A boolean resource picks the title: the drive's start date and time in its own zone, or a
     * fixed trip-details string; a missing start timestamp passes a null title.
     */
    private fun setActionBarTitle(trip: DriveObj?) {
        if (resources.getBoolean(R.bool.useTripDateAsTitle)) {
            var startTime: CharSequence? = null
            trip?.start?.ts?.let { ts ->
                startTime = FamilyUtils.getFormatDateTime(ts, FamilyUtils.getTimeZomeFromOffset(trip.utcOffset), mActivity, null)
            }
            mActivity.setActionBarTitle(startTime)
        } else {
            mActivity.setActionBarTitle(resources.getString(R.string.trip_details))
        }
    }

    /**
     * Switches to event browsing: it swaps the up icon for a close icon, hides the footer, overlay
     * and summary, and wires the issue arrows. The issue list is read once here, so the arrow
     * handlers keep using this list even if the view model loads another drive later.
     */
    private fun startInteractiveMode(obj: DriveObj?) {
        if (mIsInteractiveMode) {
            return
        }
        CLog.v(TAG, "startInteractiveMode")

        mIsInteractiveMode = true

        val actionBar = mActivity.supportActionBar
        actionBar!!.setHomeAsUpIndicator(
            ContextCompat.getDrawable(mActivity, R.drawable.ic_clear_white_24dp)?.let {
                TripUtils.getTintedDrawable(
                    mActivity,
                    it,
                    ContextCompat.getColor(mActivity, R.color.nav_icon_tint)
                )
            }
        )

        binding.mapFooterAnimated.visibility = View.GONE
        binding.transparentOverlay.visibility = View.GONE
        binding.mapTripSummaryContainer.visibility = View.GONE

        // The score shown matches fillScoreHeader: a passenger score for the no-distraction label,
        // otherwise the driver star rating.
        val effectiveLabel =  if(obj!= null) FamilyUtils.getEffectiveLabel(obj) else null
        val displayingPassengerScore = effectiveLabel == UserTransportationMode.DRIVER_NO_DISTRACTION
        val score = if (displayingPassengerScore) obj!!.passengerStarRating else obj!!.starRating

        // Example: a score of 4 with 3 issues asks the breakdown adapter whether to hide the event
        // panel; with no data or no issues the panel is never hidden on this basis.
        val issues = mapViewModel.mMapDetailData.value?.issues
        val shouldHideInteractiveView =
            if (mapViewModel.mMapDetailData.value != null && issues != null
                && issues.isNotEmpty()) mBreakdownAdapter.shouldHideInteractiveView(score.toFloat(), issues.size)
            else false


        // The event info panel appears only when events are not suppressed and the adapter did not
        // ask to hide it.
        if (!mShouldSuppressAllEvents && !shouldHideInteractiveView) {
            binding.driveEventInfoContainer.visibility =
                View.VISIBLE
            binding.driveEventInfoContainer.bringToFront()
        }

        binding.nextMarkerArrow.bringToFront()
        binding.prevMarkerArrow.bringToFront()

        // Moves forward with wrap-around: with 3 issues the index goes 0, 1, 2 and then back to 0,
        // and each step updates the panel and pans to the marker.
        binding.nextMarkerArrow.setOnClickListener {
            mDisplayIssueIndex++
            if (mDisplayIssueIndex >= issues?.size!!) {
                mDisplayIssueIndex = 0 // roll over
            }
            showIssue(issues[mDisplayIssueIndex], obj)
            zoomToIssue(issues[mDisplayIssueIndex], mMap!!)
        }

        // Moves backward with wrap-around: with 3 issues index 0 goes to 2.
        binding.prevMarkerArrow.setOnClickListener {
            mDisplayIssueIndex--
            if (mDisplayIssueIndex < 0) {
                mDisplayIssueIndex = issues?.size!! - 1 // roll under
            }
            showIssue(issues!![mDisplayIssueIndex], obj)
            zoomToIssue(issues[mDisplayIssueIndex], mMap!!)
        }

        binding.driveEventInfo.setOnClickListener(CardClickRouter(6, this))

        // Lets the user refit the whole route after panning around in interactive mode.
        binding.centerMapButton.visibility = View.VISIBLE

    }

    /**
     * Returns the map from the "focus on event" state to the
     * initial overview state.
     */
    private fun stopInteractiveMode() {
        if (!mIsInteractiveMode) {
            return
        }
        CLog.v(TAG, "stopInteractiveMode")
        // Restores the back-arrow icon that startInteractiveMode swapped for a close icon.
        val actionBar = mActivity.supportActionBar
        actionBar!!.setHomeAsUpIndicator(
            ContextCompat.getDrawable(mActivity, R.drawable.ic_arrow_back_white_24dp)?.let {
                TripUtils.getTintedDrawable(
                    mActivity,
                    it,
                    ContextCompat.getColor(mActivity, R.color.nav_icon_tint)
                )
            }
        )
        // Cleared before the views change so that a repeat call returns early at the guard above.
        mIsInteractiveMode = false

        binding.mapFooterAnimated.visibility = View.VISIBLE
        binding.transparentOverlay.visibility = View.VISIBLE
        binding.mapTripSummaryContainer.visibility = View.VISIBLE

        binding.driveEventInfo.setOnClickListener(null)
        binding.driveEventInfoContainer.visibility = View.GONE
        binding.centerMapButton.visibility = View.GONE

        // Locks panning again, since outside interactive mode taps go to the transparent overlay
        // instead.
        disableGestures(mMap!!)

        binding.mapFooterAnimated.visibility = View.VISIBLE

    }

    /**
     * Only scrolling is turned off; other gesture settings are left as they are.
     */
    private fun disableGestures(map: GoogleMap) {
        map.uiSettings.isScrollGesturesEnabled = false
    }

    /**
     * Turns scroll gestures on so the user can pan while browsing events.
     */
    private fun enableGestures(map: GoogleMap, delay:Long) {
        map.uiSettings.isScrollGesturesEnabled = true
    }

    /**
     * Finds the SupportMapFragment in the layout and asks for its map; the result arrives in
     * onMapReady.
     */
    private fun setMapView() {
        mapFragment = childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    /**
     * Keeps the map and installs the marker tap handler; drawing does not wait for this, since
     * UpdateMap and removeAllAnnotations fetch the map themselves when it is still null.
     */
    override fun onMapReady(map: GoogleMap) {
       mMap = map
        mMap?.setOnMarkerClickListener(getMarkerClickListener())
    }

    private fun getMarkerClickListener(): GoogleMap.OnMarkerClickListener {
        return GoogleMap.OnMarkerClickListener { marker ->
            onMarkerClick(marker)
        }
    }

    /**
     * Finds which issue owns the tapped marker, makes it current and shows its details without a
     * rating (obj is null), then pans to the marker. A marker with no matching issue is still
     * panned to.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        CLog.v(TAG, "onShowMarker")

        val pos = marker.getPosition()
        // Compares the map's Marker with the one stored for each issue's options, so only markers
        // added in the last UpdateMap call can match.
        for (issue in mapViewModel.mMapDetailData.value?.issues!!) {
            if (getMarker(issue.marker) == marker) {
                mDisplayIssueIndex = mapViewModel.mMapDetailData.value?.issues!!.indexOf(issue)
                showIssue(issue, null)
                break
            }
        }
        mMap?.animateCamera(
            CameraUpdateFactory.newLatLng(pos),
            CAMERA_SCROLL_QUICK,
            null
        )
        // Returning false keeps the map's default marker behaviour, which includes showing the
        // marker's info window.
        return false
    }

    /**
     * Writes the event counter, the marker title and, when a drive is given, the category rating;
     * the counter is hidden if the issue is not in the current list.
     */
    private fun showIssue(issue: FSMapViewModel.DisplayIssue, obj: DriveObj?) {
        val marker = issue.marker
        val issues = mapViewModel.mMapDetailData.value?.issues
        if (issues!!.contains(issue)) {
            binding.eventNumber.visibility = View.VISIBLE
            // The counter is one-based: index 2 in a list of 5 issues passes 3 and 5 to the format
            // string.
            binding.eventNumber.text = String.format(
                this.getString(R.string.mapTripEventNumber),
                mDisplayIssueIndex + 1, issues.size
            )
        } else {
            binding.eventNumber.visibility = View.GONE
        }

        binding.eventName.text = marker.title
        if (obj != null) {
            showRating(issue.eventType, obj)
        }
    }

    /**
     * Picks the per-category star rating that matches the event type. Phone-motion and tapping
     * events use the phone-motion rating only when the label is not no-distraction, and tapping
     * also needs the premium distraction setting; any other case leaves the rating at 0.
     */
    private fun showRating(type: MapEventType?, obj: DriveObj) {
        var rating = 0f
        when (type) {
            MapEventType.HARD_ACCEL -> rating = obj.starRatingAccel.toFloat()
            MapEventType.HARD_BRAKE -> rating = obj.starRatingBrake.toFloat()
            MapEventType.HARD_TURN -> rating = obj.starRatingTurn.toFloat()
            MapEventType.SPEEDING -> rating = obj.starRatingSpeeding.toFloat()
            MapEventType.PHONE_MOVED -> if (FamilyUtils.getEffectiveLabel(obj) != UserTransportationMode.DRIVER_NO_DISTRACTION) {
                rating = obj.starRatingPhoneMotion.toFloat()
            }
            MapEventType.TAPPING -> if((ConfigUtils.isPremiumDistractionEventsDisplayEnabled(mActivity)) &&
                                        FamilyUtils.getEffectiveLabel(obj) != UserTransportationMode.DRIVER_NO_DISTRACTION) {
                rating = obj.starRatingPhoneMotion.toFloat()
            }
            else ->{}
        }
        // Exactly one of the three rating bars stays visible, chosen by comparing the rating with
        // the low and medium thresholds.
        if (rating <= DwApp.RATING_LOW) {
            binding.categoryRatingLow.rating = rating
            binding.categoryRatingLow.visibility = View.VISIBLE
            binding.categoryRatingMedium.visibility = View.GONE
            binding.categoryRating.visibility = View.GONE
        } else if (rating <= DwApp.RATING_MEDIUM) {
            binding.categoryRatingMedium.rating = rating
            binding.categoryRatingMedium.visibility = View.VISIBLE
            binding.categoryRating.visibility = View.GONE
            binding.categoryRatingLow.visibility = View.GONE
        } else {
            binding.categoryRating.rating = rating
            binding.categoryRating.visibility = View.VISIBLE
            binding.categoryRatingLow.visibility = View.GONE
            binding.categoryRatingMedium.visibility = View.GONE
        }

    }

    /**
     * Leaves mCoder null when the platform reports no geocoder implementation.
     */
    private fun geocoderEnable() {
        if (Geocoder.isPresent())
            mCoder = context?.let { Geocoder(it, Locale.getDefault()) }
    }

    /**
     * Header score by effective label: passenger score for no-distraction, driver score for
     * driver, 0 for other labels or a null drive; the same low and medium thresholds as showRating
     * then pick one visible bar.
     */
    private fun fillScoreHeader(trip: DriveObj?) {
        var effectiveLabel: UserTransportationMode? = null

        if(trip!=null) {
            effectiveLabel = FamilyUtils.getEffectiveLabel(trip)
        }
     // the passenger score is shown for trips without distraction, the driver score for driver
     // trips and no score for any other label
     val score = when (effectiveLabel) {
         UserTransportationMode.DRIVER_NO_DISTRACTION -> trip!!.passengerStarRating
         UserTransportationMode.DRIVER -> trip!!.starRating
         else -> 0
     }
     if (score <= DwApp.RATING_LOW) {
         binding.driveRatingLow.visibility = View.VISIBLE
         binding.driveRatingLow.rating = score.toFloat()
         binding.driveRatingMedium.visibility = View.GONE
         binding.driveRatingBarHigh.visibility = View.GONE
     } else if (score <= DwApp.RATING_MEDIUM) {
         binding.driveRatingMedium.visibility = View.VISIBLE
         binding.driveRatingMedium.rating = score.toFloat()
         binding.driveRatingLow.visibility = View.GONE
         binding.driveRatingBarHigh.visibility = View.GONE
     } else {
         binding.driveRatingBarHigh.rating = score.toFloat()
         binding.driveRatingLow.visibility = View.GONE
         binding.driveRatingMedium.visibility = View.GONE
         binding.driveRatingBarHigh.visibility = View.VISIBLE
     }

    }

    /**
     * Builds a new breakdown adapter per drive. A non-empty configured score list fills
     * scoreContainer with custom views; otherwise the default breakdown list is filled. A null
     * drive leaves the previous adapter in place.
     */
    private fun fillScoreBreakdown(trip: DriveObj?) {
        if(trip!= null) {
            mBreakdownAdapter = FSScoreBreakdownAdapter(trip, mActivity)
            val configuredScores = mBreakdownAdapter.fetchConfiguredScores()

            if (configuredScores.isNotEmpty()) {
                // fill the custom view with account wise configuration.
                mBreakdownAdapter.fillCustomViews(binding.scoreContainer, configuredScores)
            } else {
                // fill the access map list to map views with icon, title and values
                mBreakdownAdapter.fillViews(binding.mapScoreBreakdown)
            }
        }

    }

    /**
     * Runs when the map arrives in removeAllAnnotations; storing it here lets later calls clear it
     * at once.
     */
    private fun removeAllAnnotationsCallback(gMap: GoogleMap) {
        // Store a reference of the {@link GoogleMap} object
        mMap = gMap
        mMap!!.clear()
    }

    /**
     * Removes every marker and line from the map; when the map is not ready yet, the clear happens
     * once getMapAsync delivers it, so it may run after this call returns.
     */
    fun removeAllAnnotations() {
        if (mMap == null) {
            val mapFragment = mapFragment
            mapFragment!!.getMapAsync { obj: GoogleMap ->
                removeAllAnnotationsCallback(
                    obj
                )
            }
        } else {
            mMap!!.clear()
        }
    }

    /**
     * A null drive or a non-driving transportation label shows the no-score text.
     */
    private fun setTripScoreTripLabel(trip: DriveObj?) {

        binding.tripScoreLabel.setText(if (trip!= null && !Utils.isTransportationLabelNonDriving(FamilyUtils.getEffectiveLabel(
                trip
            ))) R.string.mapTripScore else R.string.trip_status_no_score)
    }

    /**
     * Pans to the issue's marker and opens its info window once the camera arrives. The target is
     * kept as coordinates times 100 cut to Int: latitude 37.7749 becomes 3777 and longitude
     * -122.4194 becomes -12241.
     */
    fun zoomToIssue(issue: FSMapViewModel.DisplayIssue, gMap: GoogleMap) {
        val marker = issue.marker
        val position = marker.position
        // Once the camera has settled on the issue's position, stop listening and show the
        // marker's info window.
        val previousLatitude = (position.latitude * 100).toInt()
        val previousLongitude = (position.longitude * 100).toInt()
        // Replaces any earlier camera-change listener, so only the latest issue's callback waits
        // for the camera.
        gMap.setOnCameraChangeListener { cameraPosition ->
            zoomToIssueCallback(previousLatitude, previousLongitude,
                gMap,this, issue, cameraPosition)
        }

        gMap.animateCamera(
            CameraUpdateFactory.newLatLng(marker.position),
            CAMERA_SCROLL_QUICK,
            null
        )

    }

    /**
     * Called on each camera change during the animation; once the target matches the stored values
     * to two decimal places it removes itself and opens the info window. Example: camera target
     * 37.7701 gives 3777, the same as 37.7749.
     */
    private fun zoomToIssueCallback(previousLatitude: Int, previousLongitude: Int,gMap: GoogleMap,obj: FSMemberMapFragment, issue: FSMapViewModel.DisplayIssue, cameraPosition: CameraPosition) {
        val target = cameraPosition.target
        val currentLongitude = (target.longitude * 100).toInt()
        if ((target.latitude * 100).toInt() == previousLatitude && currentLongitude == previousLongitude) {
            gMap.setOnCameraChangeListener(null)
            obj.getMarker(issue.marker)?.showInfoWindow()
        }
    }

    /**
     * Only a success result draws the map; other results are ignored here.
     */
    internal fun updateWithResult(result: CommonResult<String, String>, obj: DriveObj) {
        if (result is CommonResult.Success) {
            UpdateMap(obj)
        }
    }

    /**
     * Draws the loaded drive: it clears the map and the marker map, adds the markers, draws up to
     * four route line sets, fits the camera to the bounding box and lets the overlay start
     * interactive mode. With no map data it shows the no-data toast and disables the overlay.
     */
    private fun UpdateMap(obj: DriveObj) {
        // A trip that comes before onMapReady is drawn once getMapAsync delivers the map.
        if (mMap == null) {
            // Calls itself again from the callback, so the drawing below runs with a non-null map.
            mapFragment!!.getMapAsync { map -> mMap = map; UpdateMap(obj) }
            return
        }
        // remove all markers and routes
        removeAllAnnotations()
        // Cleared with the map so that getMarker never returns a marker that has already been
        // removed.
        mMarkerMap.clear()

        if (mapViewModel.mMapDetailData.value == null) {
            CLog.v(TAG, "onPostExecute: mapTrip is null")

            // and disable the transparent overlay
            binding.transparentOverlay.setOnClickListener(null)
            //hide center button
            binding.centerMapButton.visibility = View.GONE
            toast(TAG, R.string.mapTripNoData,Toast.LENGTH_LONG)

            return
        }

        // keep the trip summary on top
        binding.mapTripSummaryContainer.bringToFront()
        // plot the markers on the map
        if (mapViewModel.mMapDetailData.value?.markers?.size!! > 0) {
            // Each MarkerOptions is the key for its Marker, which is how issues that carry the
            // same options find their on-screen marker later.
            mapViewModel.mMapDetailData.value?.markers?.let {
                for (m in it) {
                    val marker = mMap?.addMarker(m)
                    if (marker != null) {
                        mMarkerMap[m] = marker
                    }
                }
            }
        }

        // plot the lines on the map
        var isRouteDrawn = false
        // Indexes 0 to 3 of the line data are drawn in order, and each index is also passed as the
        // line type; one drawn index is enough to count the route as drawn.
        for (i in 0..3) {
            if (mapViewModel.mMapDetailData.value?.lines?.get(i) != null) {
                if (TripUtils.drawRouteLine(mapViewModel.mMapDetailData.value?.lines?.get(i), mActivity, i, mMap)) {
                    // the route line for a trip was drawn
                    isRouteDrawn = true
                }
            }
        }

        // if a route was drawn, hide the recenter button.
        if (isRouteDrawn) {
            binding.centerMapButton.visibility = View.GONE

            // make the frame layout which holds the markers of trip to be on top of the route line.
            binding.mapFooterAnimated.bringToFront()
        }

        // Bounds stay null when the box or any of its four values is missing, and then
        // setVisibleCoordinateBounds leaves the camera where it is.
        var bounds: LatLngBounds? = null
        val boundaries = mapViewModel.mMapDetailData.value?.boundingBox
        if (boundaries != null) {
            // Max lat and lon form the northeast corner and min lat and lon the southwest corner;
            // the builder then spans both points.
            val northeast = boundaries.maxLat?.let { boundaries.maxLon?.let { it1 -> LatLng(it.toDouble(), it1.toDouble()) } }
            val southwest = boundaries.minLat?.let { boundaries.minLon?.let { it1 -> LatLng(it.toDouble(), it1.toDouble()) } }

            if (northeast != null && southwest != null) {
                val builder = LatLngBounds.Builder()

                builder.include(northeast)
                builder.include(southwest)

                // create the boundaries that include the map from southwest to northeast
                bounds = builder.build()
            }
        }
        //This always forces the map to center the map trip
        setVisibleCoordinateBounds(bounds, true)

        // on click of center trip button, we want to center the trip route.
        val finalBounds: LatLngBounds? = bounds
        // The center button refits the same bounds that were used when the drive was drawn.
        binding.centerMapButton.setOnClickListener { setVisibleCoordinateBounds(finalBounds, true) }
        binding.transparentOverlay.bringToFront()

        // Tapping the overlay switches the map to interactive mode
        binding.transparentOverlay.setOnClickListener(SelectionClickListener(3, this, obj))
    }

    /**
     * Consumes back while in interactive mode and leaves it; otherwise returns false so the back
     * press is handled elsewhere.
     */
    override fun onBackPressed(): Boolean {
        if (mIsInteractiveMode) {
            stopInteractiveMode()
            return true
        }
        return false
    }

    // add drawn line to the route; color depends on event type
    // Returns true if the segment has any lines
    private fun addRouteLine(type: Int, multiLineSegment: FSMapViewModel.MultiLineSegment?): Boolean {
        // Type 1 gets the exterior distraction colour and a wider line, 2 the speeding colour, 3
        // the inferred colour, 4 the interior distraction colour at z-index 11 so it draws above
        // the others at 10, and any other value the waypoint colour.
        val colorRes: Int
        var lineWidth = resources.getDimensionPixelSize(R.dimen.map_default_line_width)
        var zIndex = 10
        when (type) {
            1 -> {
                // distraction route
                colorRes = R.color.map_phone_motion_exterior
                lineWidth = resources.getDimensionPixelSize(R.dimen.map_distraction_line_width)
            }
            2 -> colorRes = R.color.map_speeding
            3 -> colorRes = R.color.map_inferred
            4 -> {
                colorRes = R.color.map_phone_motion_interior
                // highest draw order
                zIndex = 11
            }
            else -> colorRes = R.color.map_waypoints
        }
        // Colour, width and z-index are set on the segment before addToMap so that the drawn lines
        // use them.
        multiLineSegment?.mColor = resources.getColor(colorRes)
        multiLineSegment?.mWidth = lineWidth
        multiLineSegment?.zIndex = zIndex
        if (mMap != null && multiLineSegment != null) {
            multiLineSegment.addToMap(mMap!!)
        }

        // If the route is distracted then draw an inside line inside the distraction.
        if (type == 1) {
            // Draws the same segment again as type 4, an interior line above the wider exterior
            // one.
            TripUtils.drawRouteLine(
                multiLineSegment, mActivity,
                4, mMap
            )
        }
        // A null segment counts as nothing drawn.
        return if (multiLineSegment != null) multiLineSegment.lines.size > 0 else false
    }


    companion object {

        @JvmStatic
        fun onPreviousTripClick(fragment: FSMemberMapFragment, view: View) {
            fragment.onSwipe(false)
        }

        @JvmStatic
        fun onNextTripClick(fragment: FSMemberMapFragment, view: View) {
            fragment.onSwipe(true)
        }

        @JvmStatic
        fun onInteractiveCloseClick(fragment: FSMemberMapFragment, view: View) {
            fragment.stopInteractiveMode()
        }

        /**
         * Enters interactive mode from the overlay: it turns on panning, sets a default event
         * name, starts the mode and then shows the current issue, or hides the arrows, counter and
         * rating when there are none. It does nothing when canPerformFGProcess is false or the
         * mode is already on.
         */
        @JvmStatic
        fun onTransparentOverlayClick(fragment: FSMemberMapFragment, obj: DriveObj, view: View) {
            with(fragment) {
                if (!canPerformFGProcess()) {
                    return
                }
                // The guard keeps a second overlay tap from re-running setup and moving the camera
                // again.
                if (!mIsInteractiveMode) {
                    // re-enable the map gestures for interactive mode.
                    enableGestures(mMap!!, ENABLE_GESTURES_DELAY_MS.toLong())
                    // obtain the event title
                    if (mShouldSuppressAllEvents) {
                        binding.eventName.text = ""
                    } else {
                        binding.eventName.text = mActivity.getString(R.string.mapTripNoEvents)
                    }

                    startInteractiveMode(obj)
                    val issues = mapViewModel.mMapDetailData.value?.issues
                    if (issues != null) {
                        if (issues.isEmpty()) {
                            binding.nextMarkerArrow.visibility = View.GONE
                            binding.prevMarkerArrow.visibility = View.GONE
                            binding.categoryRatingContainer.visibility = View.GONE
                            binding.eventNumber.visibility = View.GONE
                        } else {
                            // Only show the arrows when there is more than one event

                            if (issues.size == 1) {
                                binding.nextMarkerArrow.visibility = View.GONE
                                binding.prevMarkerArrow.visibility = View.GONE
                            } else {
                                binding.nextMarkerArrow.visibility = View.VISIBLE
                                binding.prevMarkerArrow.visibility = View.VISIBLE
                            }
                            if(model.accountManager.isTwScoring())
                            { // remove event rating section for tw scoring
                                binding.categoryRatingContainer.visibility = View.GONE
                            } else {
                                binding.categoryRatingContainer.visibility = View.VISIBLE
                            }

                            // display the total number of events, starting from the current event
                            binding.eventNumber.visibility = View.VISIBLE
                            // Starts from mDisplayIssueIndex, which is 0 after a swipe but
                            // otherwise keeps the value from the last interactive session.
                            val i = mDisplayIssueIndex
                            showIssue(issues[i], obj)
                            zoomToIssue(issues[i], mMap!!)
                        }
                    }
                }

            }
        }
        const val TAG = "FSMemberMapFragment"

        /**
         * Gets a new instance of {@link FSMemberMapFragment}.
         *
         * @return a {@link FSMemberMapFragment}
         */
        @JvmStatic
        fun newInstance(): FSMemberMapFragment {
            // No arguments are attached here, so unless a caller sets them onCreate reads both
            // positions as 0.
            val f = FSMemberMapFragment()
            CLog.v(
                TAG,
                "FSMemberMapFragment newInstance"
            )
           return f
        }
    }
}
