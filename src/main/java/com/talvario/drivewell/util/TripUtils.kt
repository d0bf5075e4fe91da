/*
 * Supports the trip map: it styles route polylines, converts event ids and display codes into the
 * SDK's line and event enums, decides speeding and event suppression, merges timestamp-sorted
 * events into waypoint lists, and formats distraction text and tinted icons. Raw event ids go
 * through getEventType and getDisplayCodesArray to become a two-element display-code array, index
 * 0 primary and index 1 secondary, which getPrimaryLineType and getSecondaryLineType later read
 * back. The object holds no mutable state; suppression reads app resources, ConfigUtils and
 * DwApplication.mClientConfigManager on every call.
 */
package com.talvario.drivewell.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import com.talvario.drivewell.R
import com.talvario.drivewell.api.pojo.EventV1
import com.talvario.drivewell.api.pojo.MapWayPointV1
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel
import com.talvario.sdk.CLog
import com.talvario.sdk.types.MapEvent
import com.talvario.sdk.types.MapEventType
import com.talvario.sdk.types.MapPrimaryLineType
import com.talvario.sdk.types.MapSecondaryLineType
import com.talvario.sdk.types.MapWaypoint
import com.talvario.sdk.types.UserTransportationMode
import com.google.android.gms.maps.GoogleMap

object TripUtils {
    /**
     * getEventType has no case for 9, so this id arrives as UNKNOWN, and shouldSuppressEvent uses
     * the constant to send that one UNKNOWN id to the idle-time check.
     */
    private const val IDLE_TIME_ID: Int = 9

    /**
     * Line type 1 is the wide exterior stroke, 2 speeding, 3 inferred and 4 the interior stroke at
     * zIndex 11; any other value keeps the waypoint color, default width and zIndex 10. Returns
     * false on a null segment, otherwise whether the segment holds any lines. With a null map the
     * style is set but nothing is added.
     */
    @JvmStatic
    fun drawRouteLine(
            polyLine: FSMapViewModel.MultiLineSegment?,
            context: Context,
            lineType: Int,
            item: GoogleMap?
    ): Boolean {
        if (polyLine == null) return false

        var width = context.resources.getDimensionPixelSize(R.dimen.map_default_line_width)

        var color = R.color.map_waypoints
        var zIndex = 10
        when (lineType) {
            1 -> {
                color = R.color.map_phone_motion_exterior
                width = context.resources.getDimensionPixelSize(R.dimen.map_distraction_line_width)
            }

            2 -> {
                color = R.color.map_speeding
            }

            3 -> {
                color = R.color.map_inferred
            }

            4 -> {
                color = R.color.map_phone_motion_interior; zIndex = 11
            }
        }

        polyLine.setColor(context.resources.getColor(color, context.theme))
        polyLine.setWidth(width)
        polyLine.setzIndex(zIndex)
        if (item != null) {
            polyLine.addToMap(item)
        }
        // the distraction line is drawn twice: exterior, then interior on top
        if (lineType == 1) {
            // The recursion restyles the same segment object, so its width falls back to the
            // default, its color changes and it is added a second time above the wide exterior
            // stroke.
            drawRouteLine(polyLine, context, 4, item)
        }

        return polyLine.lines.size > 0
    }

    /**
     * Display codes win over the flags, and only index 0 is read: [2, 0] gives SPEEDING_MEDIUM.
     * Without codes, estimated is checked before speeding, so both flags true gives ESTIMATED.
     */
    @JvmStatic
    fun getPrimaryLineType(displayCodes: IntArray?,
                           isSpeeding: Boolean,
                           isEstimated: Boolean): MapPrimaryLineType {
        return when {
            displayCodes!=null && displayCodes.isNotEmpty() ->
                when (displayCodes[0]) {
                    0 -> MapPrimaryLineType.DEFAULT
                    1 -> MapPrimaryLineType.SPEEDING_LOW
                    2 -> MapPrimaryLineType.SPEEDING_MEDIUM
                    3 -> MapPrimaryLineType.SPEEDING_HIGH
                    -1 -> MapPrimaryLineType.ESTIMATED
                    else -> MapPrimaryLineType.DEFAULT
                }
            isEstimated -> MapPrimaryLineType.ESTIMATED
            isSpeeding -> MapPrimaryLineType.SPEEDING_LOW
            else -> MapPrimaryLineType.DEFAULT
        }
    }

    /**
     * Reads index 1 of the display codes once the array is non-empty: [0, 1] gives DISTRACTED.
     * Without codes, any positive distraction count, such as 3, gives DISTRACTED.
     */
    @JvmStatic
    fun getSecondaryLineType(displayCodes: IntArray?,
                             distractionCount: Int): MapSecondaryLineType {
        return when {
            displayCodes!=null && displayCodes.isNotEmpty() ->
                when (displayCodes[1]) {
                    0 ->  MapSecondaryLineType.DEFAULT
                    1 ->  MapSecondaryLineType.DISTRACTED
                    else -> MapSecondaryLineType.DEFAULT
                }
            distractionCount > 0 -> MapSecondaryLineType.DISTRACTED
            else -> MapSecondaryLineType.DEFAULT
        }
    }


    @JvmStatic
    fun MapSecondaryLineType.isDistractedLineType(): Boolean {
        return when (this) {
            MapSecondaryLineType.DISTRACTED -> true
            else -> false
        }
    }

    @JvmStatic
    fun MapPrimaryLineType.isSpeedingEventLineType(): Boolean {
        return when (this) {
            MapPrimaryLineType.SPEEDING_LOW,
            MapPrimaryLineType.SPEEDING_MEDIUM,
            MapPrimaryLineType.SPEEDING_HIGH -> true
            else -> false
        }
    }

    @JvmStatic
    fun MapPrimaryLineType.isEstimatedEventLineType(): Boolean {
        return when (this) {
            MapPrimaryLineType.ESTIMATED -> true
            else -> false
        }
    }

    /**
     * Inverse of the code-to-enum mapping in getPrimaryLineType, so these codes round-trip; the
     * when is exhaustive over the enum.
     */
    private fun getDisplayCode( lineType: MapPrimaryLineType): Int {
        return when (lineType) {
            MapPrimaryLineType.ESTIMATED -> -1
            MapPrimaryLineType.DEFAULT -> 0
            MapPrimaryLineType.SPEEDING_LOW -> 1
            MapPrimaryLineType.SPEEDING_MEDIUM -> 2
            MapPrimaryLineType.SPEEDING_HIGH -> 3
        }
    }

    private fun getDisplayCode( lineType: MapSecondaryLineType): Int {
        return when (lineType) {
            MapSecondaryLineType.DEFAULT -> 0
            MapSecondaryLineType.DISTRACTED -> 1
        }
    }

    @JvmStatic
    fun isTransportationLabelNonDriving(mode: UserTransportationMode): Boolean {
        return (mode != UserTransportationMode.DRIVER && mode != UserTransportationMode.DRIVER_NO_DISTRACTION)
    }

    /**
     * Speed and limit are in the same unit. At a limit of 70 or more, speeding starts at 15% over:
     * limit 100 flags 115. From 30 to below 70, it starts 10 over: limit 50 flags 60. Below 30,
     * and at a limit of zero or less, the result is always false.
     */
    @JvmStatic
    fun isSpeedingScaled(speed: Double, speedLimit: Double): Boolean {
        val MINIMUM_HIGHWAY_SPEEDING = 10.0
        val MINIMUM_SPEED_KPH_HIGHWAY_RULE = 70.0
        val FORGIVENESS_FACTOR_HIGHWAY = 0.15

        if (speedLimit <= 0.0) {
            return false
        }

        val isHighSpeedLimit = speedLimit >= MINIMUM_SPEED_KPH_HIGHWAY_RULE

        if (isHighSpeedLimit) {
            if (speed >= (speedLimit * (1.0 + FORGIVENESS_FACTOR_HIGHWAY))) {
                return true
            }
        } else if (speedLimit >= 30.0) {
            if ((speed - speedLimit) >= MINIMUM_HIGHWAY_SPEEDING) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getFormattedDistractionString(context: Context, transportation: String?, speedVal: Double,
                                      speedUnit: String?, eventSnippet: String?, displayNoSpeed: Boolean): String {
        // The no-speed template is used when displayNoSpeed is set or speedVal is negative or NaN,
        // since NaN >= 0.0 is false; only the other template receives the speed and unit.
        return if (!(speedVal >= 0.0 && !displayNoSpeed)) {
            String.format(context.getString(R.string.mapTripPremiumEventDefaultNoSpeed), eventSnippet, transportation)
        } else {
            String.format(context.getString(R.string.mapTripPremiumEventDefault), eventSnippet, transportation, speedVal, speedUnit)
        }
    }

    /**
     * Yields [primary, secondary] codes from a raw event id: 5 gives [1, 0], 1 and 6 give [0, 1],
     * and every other id gives [0, 0].
     */
    private fun getDisplayCodesArray(eventType: Int): IntArray {
        return intArrayOf(
            getDisplayCode(getEventType(eventType).run {
                when (this) {
                    MapEventType.SPEEDING -> MapPrimaryLineType.SPEEDING_LOW
                    else -> MapPrimaryLineType.DEFAULT
                }
            }),
            getDisplayCode(getEventType(eventType).run {
                when (this) {
                    MapEventType.PHONE_MOVED-> MapSecondaryLineType.DISTRACTED
                    else -> MapSecondaryLineType.DEFAULT
                }
            })
        )
    }

    // Places at most one event before each waypoint and one more at the end; empty slots are dropped.
    @JvmStatic
    fun List<MapWaypoint>.mergeEventsIntoWaypoints(events: List<MapEvent>?): List<MapWaypoint> {
        // A null event list returns the receiver unchanged. The buffer has room for every waypoint
        // and event, and ei + wpi is always the next free slot.
        events?.let {
            val waypoints = this
            // Events are sorted by timestamp into a new list so the single forward pass sees them
            // in order.
            val eventsArr = it.sortedBy { it.ts }
            val arr = arrayOfNulls<MapWaypoint>(size + eventsArr.size)
            var wpi = 0
            var ei = 0
            for (wp in waypoints) {
                // Only one event is taken per waypoint; further events at or before this
                // waypoint's time wait for later waypoints.
                if (ei < eventsArr.size && eventsArr[ei].ts <= wp.ts) {
                    arr[ei + wpi] = wpConvertedEvent(eventsArr[ei++])
                }
                arr[ei + wpi++] = wp
            }
            // Example: waypoints 10 and 20 with events 5, 15, 25 and 30 fill slots 0 to 3 with 5,
            // 10, 15, 20. Event 25 goes into the last slot, 5, slot 4 stays empty and event 30 is
            // never placed.
            if (ei < eventsArr.size) {
                arr[arr.size - 1] = wpConvertedEvent(eventsArr[ei])
            }
            // Removes the slots that stayed empty, so the result holds between waypoints.size and
            // size plus events.size items.
            return arr.filterNotNull().toList()
        }
        return this
    }

    @JvmStatic
    fun List<DriveObj.Waypoint>.mergeFamilyEventsIntoWaypointsV1(events: List<DriveObj.Event>?): List<DriveObj.Waypoint> {
        events?.let {
            val waypoints = this
            val eventsArr = it.sortedBy { it.ts }
            val arr = arrayOfNulls<DriveObj.Waypoint>(size + eventsArr.size)
            var wpi = 0
            var ei = 0
            for (wp in waypoints) {
                if (ei < eventsArr.size && eventsArr[ei].ts <= wp.ts) {
                    arr[ei + wpi] = wpConvertedEventV1(eventsArr[ei++])
                }
                arr[ei + wpi++] = wp
            }
            if (ei < eventsArr.size) {
                arr[arr.size - 1] = wpConvertedEventV1(eventsArr[ei])
            }
            return arr.filterNotNull().toList()
        }
        return this
    }

    @JvmStatic
    fun List<MapWayPointV1>.mergeEventsIntoWaypointsV1(events: List<EventV1>?): List<MapWayPointV1> {
        events?.let {
            val waypoints = this
            val eventsArr = it.sortedBy { it.ts }
            val arr = arrayOfNulls<MapWayPointV1>(size + eventsArr.size)
            var wpi = 0
            var ei = 0
            for (wp in waypoints) {
                if (ei < eventsArr.size && eventsArr[ei].ts <= wp.ts) {
                    arr[ei + wpi] = wpConvertedEventV1(eventsArr[ei++])
                }
                arr[ei + wpi++] = wp
            }
            if (ei < eventsArr.size) {
                arr[arr.size - 1] = wpConvertedEventV1(eventsArr[ei])
            }
            return arr.filterNotNull().toList()
        }
        return this
    }

    /**
     * The synthetic waypoint carries the event's position, time and speeds; null speeds become
     * 0.0, and the average speed and link id are 0.
     */
    private fun wpConvertedEventV1(e: DriveObj.Event) = DriveObj.Waypoint(
            avgMovingSpeedKmh = 0.0, displayCode = getDisplayCodesArray(e.eventType).asList(),
            lat=e.lat, lon=e.lon, linkId = 0, maxSpeedKmh = e.speedKmh?:0.0, speedLimitKmh = e.speedlimitkmh?:0.0, ts = e.ts)

    /**
     * The display codes come from the event's raw id rather than its parsed type.
     */
    private fun wpConvertedEvent(e: MapEvent) =
            MapWaypoint(e.lat, e.lon, e.ts, 0.0, e.speedKmh, e.speedLimitKmh, 0,
                    getDisplayCodesArray(e.rawEventId), false)

    /**
     * A null latitude or longitude becomes 0.0, and event_type is parsed to an Int before its
     * display codes are built.
     */
    private fun wpConvertedEventV1(e: EventV1) =
            MapWayPointV1(e.lat?.toDouble() ?: 0.0, e.lon?.toDouble() ?: 0.0, e.ts, 0.0, e.speedKmh.toDouble(),
                    e.speedLimitKmh.toDouble(), 0,
                    getDisplayCodesArray(e.event_type.toInt()), false)

    /**
     * Checks run in order, and the first match suppresses: the global hide-events flag, then the
     * configured list of suppressed ids, then per-type rules. Id 1 or 6 is not suppressed by the
     * rules, since it maps to PHONE_MOVED.
     */
    @JvmStatic
    @JvmOverloads
    fun shouldSuppressEvent(context: Context, eventType: Int, call_mode: String? = null): Boolean {
        val shouldSuppress = ConfigUtils.isConfigEnabled(
                context,
                context.getString(R.string.mobile_config_key_hide_trip_events),
                R.bool.suppress_all_events
        )

        if (shouldSuppress) {
            return true
        }

        val hiddenEventList = ConfigUtils.getSingleKeyList(
                context,
                Int::class.javaObjectType,
                R.string.mobile_config_key_suppressed_events,
                R.string.mobile_sub_config_events
        )

        if (hiddenEventList.contains(eventType)) {
            return true
        }

        return when (getEventType(eventType)) {
            // Case-insensitive, so "HandsFree" is suppressed and "handheld" is not; a null call
            // mode is suppressed through the elvis default.
            MapEventType.CALLING -> call_mode?.equals("handsfree", true)?:true
            MapEventType.HARD_ACCEL ->
                context.resources.getBoolean(R.bool.suppress_hard_accel_events)
            MapEventType.HARD_BRAKE ->
                context.resources.getBoolean(R.bool.suppress_hard_braking_events)
            MapEventType.HARD_TURN ->
                context.resources.getBoolean(R.bool.suppress_hard_turn_events)
            MapEventType.UNKNOWN -> {
                // Every UNKNOWN id except the idle-time id stays visible.
                if (eventType == IDLE_TIME_ID) {
                    shouldSuppressIdleTimeEvents(context)
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * The resource boolean is the default, and the client config manager overrides it only when
     * the manager exists and contains the key.
     */
    private fun shouldSuppressIdleTimeEvents(context: Context): Boolean {
        val key = context.resources.getString(R.string.mobile_config_key_disable_idle_time)
        var disableIdleTimeEvents =
                context.resources.getBoolean(R.bool.suppress_idle_time_events)

        DwApplication.mClientConfigManager?.let { manager ->
            if (manager.hasKey(key)) {
                disableIdleTimeEvents = manager.getBoolean(key)
            }
        }
        return disableIdleTimeEvents
    }

    /**
     * Both 1 and 6 map to PHONE_MOVED; every unmatched id is logged and returns UNKNOWN.
     */
    @JvmStatic
    fun getEventType(type: Int): MapEventType {
        return when (type) {
            1 -> MapEventType.PHONE_MOVED
            2 -> MapEventType.HARD_BRAKE
            3 -> MapEventType.HARD_TURN
            4 -> MapEventType.HARD_ACCEL
            5 -> MapEventType.SPEEDING
            6 -> MapEventType.PHONE_MOVED
            7 -> MapEventType.CALLING
            8 -> MapEventType.TAPPING
            else -> {
                CLog.i("TripUtils", "unrecognized Event type returned = $type")
                MapEventType.UNKNOWN
            }
        }
    }

    /**
     * PHONE_MOVED always maps back to 6, so raw id 1 does not round-trip, and UNKNOWN or any
     * unlisted type becomes 10.
     */
    @JvmStatic
    fun getRawEventType(mapEventType: MapEventType): Int {
        return when (mapEventType) {
            MapEventType.PHONE_MOVED -> 6
            MapEventType.HARD_BRAKE -> 2
            MapEventType.HARD_TURN -> 3
            MapEventType.HARD_ACCEL -> 4
            MapEventType.SPEEDING -> 5
            MapEventType.CALLING -> 7
            MapEventType.TAPPING -> 8
            else -> 10
        }
    }

    /**
     * Every type other than PHONE_MOVED gets the tapping title.
     */
    @JvmStatic
    fun getDistractionTitle(eventType: MapEventType): Int {
        return when (eventType) {
            MapEventType.PHONE_MOVED -> R.string.mapTripLegendPhoneMotion
            else -> R.string.mapTripTapping
        }
    }

    @JvmStatic
    fun getSnippetForDistraction(snippet: String): String {
        var text = snippet

        if (snippet.contains("|")) {
            text = snippet.substring(snippet.indexOf("|") + 2,
                    snippet.length)
        }

        return text
    }

    @JvmStatic
    fun getTintedDrawable(context: Context, drawable: Drawable, color: Int): Drawable {
        // A color of 0 means no tint, and the drawable passed in is returned as is.
        if (color == 0) {
            return drawable
        }
        // Tinting a mutated copy keeps other drawables that share this constant state from
        // changing color. Without a constant state, the original drawable is tinted in place.
        val drawableTinted = drawable.constantState
            ?.newDrawable(context.resources)
            ?.mutate() ?: drawable
        drawableTinted.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawableTinted
    }
}
