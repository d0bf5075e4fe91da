/*
 * Turns one family-shared drive into map overlay data: start and end markers, one marker per
 * recognized event, polyline segments for the route and for speeding, distraction and estimated
 * stretches, and a bounding box around the waypoints. getMapScoreData does the work on the IO
 * dispatcher. It first loads popup and display settings into the view model's fields, then builds
 * each event marker through getMarker, then walks the merged waypoints to fill the segment array
 * and box. The result is published to the state flow before a success string is emitted. getMarker
 * reads those settings fields, so calling it outside getMapScoreData uses whatever the last run
 * stored, or false and empty before any run.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import androidx.lifecycle.ViewModel

import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.TripUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.BoundingBox
import com.talvario.sdk.types.MapEventType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

import java.text.DateFormat
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

class FSMapViewModel : ViewModel() {

    companion object {
        /**
         * Size of the segment array built in getMapScoreData; the four index constants below
         * address its slots 0 to 3.
         */
        const val LINE_SEGMENT_TYPES        = 4

        const val ROUTE_INDEX       = 0
        const val DISTRACTION_INDEX = 1     // includes tapping and calling
        const val SPEEDING_INDEX    = 2
        const val ESTIMATED_INDEX   = 3
    }

    /**
     * One displayable trip event, listed alongside its marker. Equality looks only at marker and
     * eventType, so two issues at different times with equal markers and types count as equal.
     */
    inner class DisplayIssue(
        val eventType: MapEventType,
        val ts: Long,            // time stamp in millis for quick comparison
        var marker: MarkerOptions, // map marker for tracking
        var magnitude: Double    // severity/magnitude for sorting
    ) : Comparable<DisplayIssue?> {
        var rawEventType: Int? = null
        override fun equals(o: Any?): Boolean {
            val other = o as DisplayIssue
            return marker == other.marker && eventType == other.eventType
        }
        /**
         * Replaces marker and magnitude in place; eventType and ts are fixed at construction.
         */
        fun set(
            marker: MarkerOptions,
            magnitude: Double
        ) {
            this.marker = marker
            this.magnitude = magnitude
        }
        /**
         * Orders by magnitude descending: magnitude 2.0 against 1.0 returns -1, so the larger
         * value sorts first. getMapScoreData sorts its issues by ts instead.
         */
        override fun compareTo(i: DisplayIssue?): Int {
            if (magnitude > i?.magnitude!!) return -1
            return if (magnitude == i!!.magnitude) 0 else 1
        }
    }

    /**
     * Collects points into several polylines that share one color and width. A new polyline starts
     * whenever the added index does not directly follow the previous one.
     */
    class MultiLineSegment {
        var line: MutableList<LatLng>? = null       // next line to update
        var mColor: Int = 0           // line color
        var mWidth: Int = 0           // line width
        var lines: MutableList<List<LatLng>> = ArrayList()
        var zIndex: Int = 10
        var index: Int = -1           // last known index

        fun add(
            index: Int,
            position: LatLng
        ) {
            // With index still -1 and line null, the first add always opens a list. Example:
            // add(3,a), add(4,b) share one list; add(7,c) opens a second list.
            if (line == null || index != this.index + 1) {      // if null or no longer contiguous
                line = ArrayList()                  // create new list
                lines.add(line!!)                   // add it to the ready list
            }
            line!!.add(position)                    // add new position to appropriate line
            this.index = index
        }

        /**
         * Adds a finished polyline without touching line or index, so a later add with the next
         * index would still extend the earlier open list.
         */
        fun addLine(line: List<LatLng>) {
            lines.add(line)
        }

        /**
         * Draws one polyline per collected list, each using the segment's current color and width.
         */
        fun addToMap(map: GoogleMap) {
            for (n in lines.indices) {
                val options = PolylineOptions()
                options.color(mColor)
                options.width(mWidth.toFloat())
                val list = lines[n]
                options.addAll(list)
                map.addPolyline(options)
            }
        }

        fun setColor(color: Int) {
            mColor = color
        }

        fun setWidth(width: Int) {
            mWidth = width
        }

        fun setzIndex(z: Int) {
            zIndex = z
        }
    }

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    inner class MapDetailData(
        var markers: List<MarkerOptions>,
        var issues: List<DisplayIssue>,
        var lines: Array<MultiLineSegment>,
        var boundingBox: BoundingBox
    )

    /**
     * Stays null until getMapScoreData succeeds for a non-null trip; a null trip leaves the
     * previous value in place.
     */
    private val _mMapDetailData: MutableStateFlow<MapDetailData?> = MutableStateFlow(null)

    val mMapDetailData: MutableStateFlow<MapDetailData?>
        get() = _mMapDetailData

    // maps the raw event code of a drive event to its map event type
    private fun getEventType(event: DriveObj.Event): MapEventType {
        // Codes 1 and 6 both become PHONE_MOVED. Any other code is logged and becomes UNKNOWN, for
        // which getMarker returns null.
        val eventType: MapEventType

        val eventTypeRaw = event.eventType
        when (eventTypeRaw) {
            1 -> eventType = MapEventType.PHONE_MOVED
            2 -> eventType = MapEventType.HARD_BRAKE
            3 -> eventType = MapEventType.HARD_TURN
            4 -> eventType = MapEventType.HARD_ACCEL
            5 -> eventType = MapEventType.SPEEDING
            6 -> eventType = MapEventType.PHONE_MOVED
            7 -> eventType = MapEventType.CALLING
            8 -> eventType = MapEventType.TAPPING
            else -> {
                CLog.i("FSMapViewModel", "unrecognized Event type returned = $eventTypeRaw")
                eventType = MapEventType.UNKNOWN
            }
        }
        return eventType
    }

    /**
     * The avgSpeed argument receives the speed limit from getMarker, or the max speed when there
     * is no limit. Speeds are rounded to whole numbers, so 64.6 prints as 65.
     */
    private fun getFormattedSpeedingString(
        timeStr: String,
        avgSpeed: Double,
        maxSpeed: Double,
        speedUnit: String,
        mActivity: DwApp
    ): String {

        // If speeding is in the hide set, the popup shows only the time.
        if(shouldHideDetailsInTripEventPopup(MapEventType.SPEEDING)){
            return String.format(mActivity.getString(R.string.mapTripEventDefaultNoSpeed), timeStr)
        }

        val locale = Locale.getDefault()
        // When this setting is on, avgSpeed is dropped and only the max speed is shown.
        val rangeString: String = if(!showSpeedingPopupWithoutSpeedLimit) {
            String.format(locale, mActivity.getString(R.string.mapTripSpeedingSnippet),
                timeStr,
                Math.round(avgSpeed).toInt(), speedUnit,
                Math.round(maxSpeed).toInt(), speedUnit
            )
        } else {        // showSpeedingPopupWithoutSpeedLimit
            String.format(locale,  mActivity.getString(R.string.mapTripSpeedingSnippetWithoutSpeedLimit),
                timeStr,
                Math.round(maxSpeed).toInt(), speedUnit
            )
        }
        return rangeString
    }

    /**
     * Builds the marker for one event, or returns null for types it cannot show. The caller drops
     * nulls. Event types with no text of their own fall through to the shared default tooltip
     * below.
     */
    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    fun getMarker(event: DriveObj.Event, mActivity: DwApp): MarkerOptions? {
        var animAvgSpeed: Float? = event.speedDeltaKmh
        val locale = Locale.getDefault()
        // -1.0 marks a missing speed; the default tooltip and the cornering branch test for it
        // with >= 0 and > 0.
        var maxSpeed = event.speedKmh ?: -1.0

        var spdUnit = mActivity.getString(R.string.mapTripkph)
        var animAvgSpeedUnitCorrected = event.speedlimitkmh ?: maxSpeed
        val isMiles = mActivity.isMilesPreferred
        // Converts all three speeds with the km-to-mile factor: 100 km/h becomes 62.1371 mph. The
        // -1.0 sentinel becomes about -0.62, so it stays negative.
        if (isMiles) {
            animAvgSpeed = animAvgSpeed?.times(0.621371f)
            val speedLimit = event.speedlimitkmh ?: maxSpeed        // we may not have a speedlimit
            animAvgSpeedUnitCorrected = speedLimit * 0.621371f         // animAvgSpeedUnitCorrected is actually the speed limit
            maxSpeed *= 0.621371
            spdUnit = mActivity.getString(R.string.mapTripmph)
        }

        val timeStr = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(event.ts)
        var snippet = ""
        val eventType = getEventType(event)

        val title: Int
        val icon: Int

        // title and icon are vals, so every branch that does not return must assign both.
        when (eventType) {
            MapEventType.SPEEDING -> {
                icon = R.drawable.transparent_square_small
                title = R.string.mapTripSpeedingTitle
                snippet = getFormattedSpeedingString(
                    timeStr, animAvgSpeedUnitCorrected, maxSpeed,
                    spdUnit, mActivity)
            }
            MapEventType.HARD_ACCEL-> {
                icon = R.drawable.map_marker_accel
                title = when {
                    event.severe == true -> R.string.mapTripSevereAcceleration
                    else -> R.string.mapTripLegendAcceleration
                }
                // The hide setting wins first. Next, speed-delta text needs a non-zero delta and a
                // duration of at least 0, where null counts as -1. Last, the g text needs a
                // non-zero value and a positive duration. If none applies the snippet stays empty
                // and the default is used.
                snippet =
                    if(shouldHideDetailsInTripEventPopup(MapEventType.HARD_ACCEL)){
                        String.format(mActivity.getString(R.string.mapTripEventDefaultNoSpeed), timeStr)
                    } else if (animAvgSpeed != 0.0f
                        && (event.durationForSpeedDeltaSec ?: -1f) >= 0) {
                        String.format(mActivity.getString(R.string.mapTripEventAcc),
                            timeStr,
                            animAvgSpeed,
                            spdUnit,
                            event.durationForSpeedDeltaSec)
                    } else if (event.value!= 0.0 && (event.durationSec ?: -1f) > 0) {
                        String.format(mActivity.getString(R.string.mapTripEventG),
                            timeStr,
                            event.value / 9.80665,
                            event.durationSec)
                    } else ""
            }
            MapEventType.HARD_BRAKE -> {
                icon = R.drawable.map_marker_braking
                title = when  {
                    event.severe == true -> R.string.mapTripSevereBraking
                    else -> R.string.mapTripLegendBraking
                }
                snippet =
                    if(shouldHideDetailsInTripEventPopup(MapEventType.HARD_BRAKE)){
                        String.format(mActivity.getString(R.string.mapTripEventDefaultNoSpeed), timeStr)
                    } else if((animAvgSpeed != 0.0f
                                && (event.durationForSpeedDeltaSec ?: -1f) > 0)) {
                        String.format(mActivity.getString(R.string.mapTripEventBrake),
                            timeStr,
                            animAvgSpeed,
                            spdUnit,
                            event.durationForSpeedDeltaSec)
                    } else if(event.value!= 0.0 && (event.durationSec ?: -1f) > 0) {
                        String.format(mActivity.getString(R.string.mapTripEventG),
                            timeStr,
                            event.value / 9.80665,
                            event.durationSec)
                    } else ""
            }
            MapEventType.HARD_TURN -> {
                icon = R.drawable.map_marker_cornering
                title = when  {
                    event.severe == true -> R.string.mapTripSevereCornering
                    else -> R.string.mapTripLegendCornering
                }
                snippet =
                    if(shouldHideDetailsInTripEventPopup(MapEventType.HARD_TURN)){
                        String.format(mActivity.getString(R.string.mapTripEventDefaultNoSpeed), timeStr)
                    } else if(event.turnDps != null &&
                        event.turnDps != 0f && maxSpeed > 0.0) {
                        String.format(mActivity.getString(R.string.mapTripEventCorner),
                            timeStr, event.turnDps,
                            maxSpeed, spdUnit)
                    } else if(event.value!= 0.0 && (event.durationSec ?: -1f) > 0) {
                        String.format(mActivity.getString(R.string.mapTripEventG),
                            timeStr,
                            event.value / 9.80665,
                            event.durationSec)
                    } else ""
            }
            MapEventType.CALLING -> {
                // No snippet is set for calls, so the default tooltip with time and speed is
                // always used.
                val isLetterShown = DwApplication.mClientConfigManager.getBoolean(mActivity.getString(R.string.mobile_config_key_show_event_letter_icons))
                icon = if (isLetterShown) {
                    R.drawable.map_marker_calling
                } else {
                    R.drawable.map_marker_distraction
                }
                title = R.string.mapTripCalling
            }
            MapEventType.TAPPING -> {
                val isLetterShown = DwApplication.mClientConfigManager.getBoolean(mActivity.getString(R.string.mobile_config_key_show_event_letter_icons))
                icon = if (isLetterShown) {
                    R.drawable.map_marker_tapping
                } else {
                    R.drawable.map_marker_distraction
                }
                // Without premium display, the title comes from TripUtils and the snippet stays
                // empty, which leads to the default tooltip.
                title = when {
                    !isPremiumDistractionEventsDisplayEnabled -> TripUtils.getDistractionTitle(eventType)
                    else -> R.string.scoreBreakdownKeyDistraction
                }
                snippet = when {
                    isPremiumDistractionEventsDisplayEnabled -> {
                        TripUtils.getFormattedDistractionString(
                            mActivity, timeStr, maxSpeed, spdUnit,
                            mActivity.getString(R.string.mapTripTapping),
                            shouldHideDetailsInTripEventPopup(MapEventType.TAPPING)
                        )
                    }
                    else -> ""
                }
            }
            MapEventType.PHONE_MOVED -> {
                // Uses the same transparent icon as speeding, so only the popup marks the spot.
                icon = R.drawable.transparent_square_small
                title = when {
                    !isPremiumDistractionEventsDisplayEnabled -> TripUtils.getDistractionTitle(eventType)
                    else -> R.string.scoreBreakdownKeyDistraction
                }
                snippet = when {
                     isPremiumDistractionEventsDisplayEnabled -> {
                        TripUtils.getFormattedDistractionString(
                            mActivity, timeStr, maxSpeed, spdUnit,
                            mActivity.getString(R.string.scoreBreakdownKeyPhoneMotion),
                            shouldHideDetailsInTripEventPopup(MapEventType.PHONE_MOVED)
                        )
                    }
                    else -> ""
                }
            }
            else -> {
                // Reached for UNKNOWN and any other type not handled above; the caller drops the
                // null.
                CLog.w("FSMapViewModel", "unknown event type " + eventType + " " + event)
                return null
            }
        }

        // default tooltip when no event-specific text was built
        if(snippet.isEmpty()){
            // A -1 entry in the hide set suppresses speed in every default tooltip. Otherwise
            // speed is shown only when it is known (not the -1 sentinel).
            snippet =
                if (tripEventsToHideDetailsInPopup.contains(-1)) {
                    String.format(
                        mActivity.getString(R.string.mapTripEventDefaultNoSpeed),
                        timeStr
                    )
                } else if (maxSpeed >= 0) {
                    String.format(
                        mActivity.getString(R.string.mapTripEventDefault),
                        timeStr, maxSpeed, spdUnit
                    )
                } else {
                    String.format(
                        mActivity.getString(R.string.mapTripEventDefaultNoSpeed),
                        timeStr
                    )
                }
        }
        // Anchor (0.5, 1) puts the bottom centre of the icon on the event position.
        val markerOptions = MarkerOptions().position(LatLng(event.lat, event.lon))
            .title(mActivity.getString(title))
            .snippet(snippet).anchor(0.5f, 1f)
            .icon(BitmapDescriptorFactory.fromResource(icon))
        return markerOptions
    }

    /**
     * Written by getMapScoreData on each run before any marker is built; getMarker and
     * getFormattedSpeedingString read them.
     */
    private var showSpeedingPopupWithoutSpeedLimit  =       false
    private var isPremiumDistractionEventsDisplayEnabled  =       false

    /**
     * Raw event codes whose popups show only the time; -1 also hides speed in default tooltips.
     */
    private val tripEventsToHideDetailsInPopup: HashSet<Int> = HashSet()

    private fun shouldHideDetailsInTripEventPopup(type: MapEventType): Boolean {
        // Converts the map type back to its raw code, because the hide set holds raw codes.
        return tripEventsToHideDetailsInPopup.contains(TripUtils.getRawEventType(type))
    }

    /**
     * Emits Success once the state flow holds fresh data, or Error when trip is null. The payload
     * is only a status string; the map data itself is read from mMapDetailData.
     */
    fun getMapScoreData(
        trip: DriveObj?,
        mActivity: DwApp
    ): Flow<CommonResult<String, String>> =
        flow {

            // Placeholder filled in at the end. With a null trip it is never published.
            val mapDetailData = MapDetailData(emptyList(), emptyList(), arrayOf(), BoundingBox(0f,0f,0f,0f))

            val list = ArrayList<MarkerOptions>()
            val issues = ArrayList<DisplayIssue>()
            // Four fresh segments per run; slot 0 is replaced later by the route segment.
            val line = Array(LINE_SEGMENT_TYPES) { MultiLineSegment() }
            val details = MultiLineSegment() //Route
            // The extremes stay 0 when there are no waypoints, so the box collapses to a zero box.
            var maxlat = 0.0
            var minlat = 0.0
            var maxlon = 0.0
            var minlon = 0.0

            // Cleared first so codes from a previous run's configuration do not carry over.
            tripEventsToHideDetailsInPopup.clear()
            tripEventsToHideDetailsInPopup.addAll(ConfigUtils.tripEventsToHideDetailsInPopup(mActivity))

            showSpeedingPopupWithoutSpeedLimit = ConfigUtils.shouldShowSpeedingPopupWithoutSpeedLimit(mActivity)
            isPremiumDistractionEventsDisplayEnabled = ConfigUtils.isPremiumDistractionEventsDisplayEnabled(mActivity)

            if (trip != null) {
                val s = LatLng(trip.start.lat, trip.start.lon)
                val e = LatLng(trip.end.lat, trip.end.lon)
                val locale = Locale.getDefault()

                //put the marker of the start and end point
                val start = MarkerOptions().position(s)
                    .title(mActivity.getString(R.string.mapTripStart))
                    .snippet(
                        DateFormat.getTimeInstance(DateFormat.SHORT, locale)
                            .format(trip.start.ts)
                    )
                    .anchor(0.5f, 1f).icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.map_marker_start
                        )
                    )
                list.add(start)
                val end = MarkerOptions().position(e)
                    .title(mActivity.getString(R.string.mapTripEnd))
                    .snippet(
                        DateFormat.getTimeInstance(DateFormat.SHORT, locale)
                            .format(trip.end.ts)
                    )
                    .anchor(0.5f, 1f).icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.map_marker_end
                        )
                    )
                list.add(end)

                // Suppressed event codes get no marker and no issue. Every kept issue gets the
                // constant severity 1.0.
                for (o in trip.events) {
                    if(TripUtils.shouldSuppressEvent(mActivity, o.eventType)) continue
                    val m = getMarker(o, mActivity)
                    if (m != null) {
                        val issue = getEventType(o)
                        list.add(m)

                        val severity = 1.0
                        issues.add(DisplayIssue(issue,  o.ts.time, m, severity))
                    }
                }

                val coordinates: MutableList<LatLng> = ArrayList()
                // Events are merged into the waypoint list; k is a position in this merged list
                // and drives segment contiguity.
                val mergedEvents = with(TripUtils) { trip.waypoints.mergeFamilyEventsIntoWaypointsV1(trip.events) }
                val count = mergedEvents.size
                for (k in 0 until count) {
                    val w = mergedEvents[k]

                    // set up first point ever
                    if (k == 0) {       // let's enforce for the first iteration i.e first waypoint
                        maxlat = w.lat
                        minlat = maxlat
                        maxlon = w.lon
                        minlon = maxlon
                    }

                    // gather up the bounding box along the track
                    if (w.lat > maxlat) {
                        maxlat = w.lat
                    }
                    if (w.lat < minlat) {
                        minlat = w.lat
                    }
                    if (w.lon < minlon) {
                        minlon = w.lon
                    }
                    if (w.lon > maxlon) {
                        maxlon = w.lon
                    }

                    //save the point of the route
                    val p = LatLng(w.lat, w.lon)
                    coordinates.add(p)

                    //save the special points
                    val displayCode: IntArray? =              // display codes of the waypoint, or null
                        w.displayCode?.map{it.toInt()}?.toIntArray()
                    val isSpeedingScaled = TripUtils.isSpeedingScaled(w.maxSpeedKmh, w.speedLimitKmh)
                    val primaryLineType = TripUtils.getPrimaryLineType(displayCode, isSpeedingScaled, w.prepended)
                    val phoneMotionLineType = TripUtils.getSecondaryLineType(displayCode, w.phonemotion)
                    // Each flagged waypoint adds itself and the next point, so a lone flag still
                    // draws a line to the next waypoint. Trace for flags at k=5 and k=6: the first
                    // call adds 5 and 6, leaving index 6. The next adds 6, which does not follow
                    // 6, so a new two-point list starts. Each flag therefore yields its own short
                    // polyline.
                    if (with(TripUtils) { primaryLineType.isSpeedingEventLineType() } &&
                        !TripUtils.shouldSuppressEvent(mActivity, TripUtils.getRawEventType(MapEventType.SPEEDING))) {
                        line[SPEEDING_INDEX].add(k, p)
                        // The last waypoint has no successor, so only its own point is added.
                        if (k < mergedEvents.size - 1) { //is not the last point
                            val t = mergedEvents[k + 1]
                            val phNext = LatLng(t.lat, t.lon)
                            line[SPEEDING_INDEX].add(k + 1, phNext)
                        }
                    } else if (with(TripUtils) { primaryLineType.isEstimatedEventLineType() }) {
                        // Only the current point is added, so consecutive estimated waypoints join
                        // into one polyline.
                        line[ESTIMATED_INDEX].add(k, p)
                    }

                    // Checked independently of the primary type, so one waypoint can appear in
                    // both a speeding and a distraction segment.
                    if (with(TripUtils) { phoneMotionLineType.isDistractedLineType() } &&
                        !TripUtils.shouldSuppressEvent(
                            mActivity,
                            TripUtils.getRawEventType(MapEventType.PHONE_MOVED))) {
                        line[DISTRACTION_INDEX].add(k, p)
                        if (k < mergedEvents.size - 1) {
                            val l = mergedEvents[k + 1]
                            val phNext = LatLng(l.lat, l.lon)
                            line[DISTRACTION_INDEX].add(k + 1, phNext)
                        }
                    }
                }
                // The whole route is a single polyline made of every merged point, events
                // included.
                details.addLine(coordinates)
                line[ROUTE_INDEX] = details

                //create a new bounding box from the two corners
                val bbox = BoundingBox(minlat.toFloat(), minlon.toFloat(), maxlat.toFloat(),maxlon.toFloat())

                // Orders issues by time; this sort does not use the magnitude comparison.
                if (issues.size > 1) {
                    issues.sortBy { it.ts }
                }

                mapDetailData.lines = line
                mapDetailData.boundingBox = bbox
                mapDetailData.markers = list
                mapDetailData.issues = issues

                // Published before the emit, so a collector reacting to Success already finds the
                // new data in the state flow.
                _mMapDetailData.update { mapDetailData }
                emit(CommonResult.Success("GENERATED"))
            } else {
                emit(CommonResult.Error("Failed to GENERATE"))
            }

        }.flowOn(ioDispatcher)
}
