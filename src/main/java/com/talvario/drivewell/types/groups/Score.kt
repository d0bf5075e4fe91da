/*
 * Holds one score record as Gson maps it: per-category scores, their cumulative counterparts, trip
 * counts, distances and a date, all nullable so a missing key leaves null. On first read the
 * category scores are regrouped into two Handle-keyed maps. The companion's Types let Gson decode
 * a single Score or a ResultSegment of them, and toJSONString writes the record back with
 * GsonHelper's Gson.
 */
package com.talvario.drivewell.types.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.drivewell.types.ScoreHistory.Handle
import com.talvario.drivewell.types.ScoreHistory.Handle.ACCELERATION
import com.talvario.drivewell.types.ScoreHistory.Handle.BRAKING
import com.talvario.drivewell.types.ScoreHistory.Handle.CORNERING
import com.talvario.drivewell.types.ScoreHistory.Handle.DISTRACTION
import com.talvario.drivewell.types.ScoreHistory.Handle.OVERALL
import com.talvario.drivewell.types.ScoreHistory.Handle.SPEEDING
import com.talvario.drivewell.types.v2.AppServerResponseV2
import com.talvario.sdk.util.GsonHelper

import com.google.gson.annotations.SerializedName

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Date

class Score : AppServerResponseV2(), SerializableToJSON {

    var userId: Int? = null

    @JvmField
    var date: Date? = null

    @JvmField
    @SerializedName("cumulative_trips")
    var cumulativeTrips: Int? = null

    var distance: Double? = null

    var smoothness: Double? = null

    var speeding: Double? = null

    var timeofday: Double? = null

    var roads: Double? = null

    var night: Double? = null

    @JvmField
    var km: Double? = null

    var totalDistanceMiles: Double? = null

    @JvmField
    var overall: Double? = null

    var accel: Double? = null

    var brake: Double? = null

    var turn: Double? = null

    var distraction: Double? = null

    @JvmField
    var trips: Int? = null

    var coverage: Double? = null

    @JvmField
    @SerializedName("cumulative_accel")
    var cumulativeAccel: Double? = null

    @JvmField
    @SerializedName("cumulative_brake")
    var cumulativeBrake: Double? = null

    @JvmField
    @SerializedName("cumulative_turn")
    var cumulativeTurn: Double? = null

    @JvmField
    @SerializedName("cumulative_overall")
    var cumulativeOverall: Double? = null

    @JvmField
    @SerializedName("cumulative_distraction")
    var cumulativeDistraction: Double? = null

    @JvmField
    @SerializedName("cumulative_km")
    var cumulativeKm: Double? = null

    @JvmField
    @SerializedName("cumulative_speeding")
    var cumulativeSpeeding: Double? = null

    override fun getResultSegmentType(): Type = RESULT_SEGMENT_TYPE

    override fun getSerializableType(): Type = SERIALIZABLE_TYPE

    override fun toJSONString(): String {
        val gson = GsonHelper.getGson()
        return gson.toJson(this, Score::class.java)
    }


    // Per-handle scores, built once from the values that are present.
    val dataMap: HashMap<Handle, Double> by lazy {
        // A value that is null when this first runs gets no key, so dataMap[handle] returns null
        // for it. Because the map is built lazily, later changes are not reflected: setting brake
        // after the first read still leaves BRAKING missing.
        val map = HashMap<Handle, Double>()
        accel?.let { map[ACCELERATION] = it }
        brake?.let { map[BRAKING] = it }
        turn?.let { map[CORNERING] = it }
        distraction?.let { map[DISTRACTION] = it }
        speeding?.let { map[SPEEDING] = it }
        overall?.let { map[OVERALL] = it }
        map
    }

    // Per-handle cumulative scores, built once from the values that are present.
    val cumulativeDataMap: HashMap<Handle, Double> by lazy {
        // Follows the same rules as dataMap but reads the cumulative fields: a null value means no
        // key, and the map stays as it was at the first read.
        val map = HashMap<Handle, Double>()
        cumulativeAccel?.let { map[ACCELERATION] = it }
        cumulativeBrake?.let { map[BRAKING] = it }
        cumulativeSpeeding?.let { map[SPEEDING] = it }
        cumulativeTurn?.let { map[CORNERING] = it }
        cumulativeDistraction?.let { map[DISTRACTION] = it }
        cumulativeOverall?.let { map[OVERALL] = it }
        map
    }

    companion object {
        /**
         * The anonymous TypeToken subclass captures Score as the generic argument, so Gson sees
         * the full type and not an erased one.
         */
        @JvmField
        var SERIALIZABLE_TYPE: Type = object : TypeToken<Score?>() {

        }.type

        @JvmField
        var RESULT_SEGMENT_TYPE: Type = object : TypeToken<ResultSegment<Score?>?>() {

        }.type
    }
}
