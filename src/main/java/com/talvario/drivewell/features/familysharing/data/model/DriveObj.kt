/*
 * Describes one drive record as JSON fields mapped by Gson through the SerializedName keys, with
 * nested End, Start, Event, Links and Waypoint types, and lets the whole tree travel through an
 * Android Parcel. DriveObj.writeToParcel writes its own fields in a fixed order and hands End,
 * Links, Start and each list element to that type's writeToParcel. CREATOR.createFromParcel then
 * reads the same sequence back, calling the nested CREATORs directly, so every nested type shares
 * one moving read position in the parcel. Any field added, removed or reordered on the write side
 * must be changed at the same place on the read side, or every later value is read from the wrong
 * bytes.
 */
package com.talvario.drivewell.features.familysharing.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every constructor parameter has a default, so the object can be built with no arguments; the End
 * and Start defaults hold zero coordinates and a Date taken when the object is constructed.
 */
data class DriveObj(
    @SerializedName("classification_confidence") val classificationConfidence: Double = 0.0,
    @SerializedName("classification_label") val classificationlabel: String = "",
    @SerializedName("dataset_id") val datasetId: Int = 0,
    @SerializedName("distance_mapmatched_km") val distanceMapmatchedKm: Double = 0.0,
    @SerializedName("end") val end: End = End(0.0,0.0, Date()),
    @SerializedName("events") val events: List<Event> = emptyList(),
    @SerializedName("hide") val hide: Boolean = false,
    @SerializedName("id") val id: String = "",
    @SerializedName("_links") val links: Links = Links(""),
    @SerializedName("passenger_risk") val passengerRisk: Double = 0.0,
    @SerializedName("passenger_score") val passengerScore: Double = 0.0,
    @SerializedName("passenger_star_rating") val passengerStarRating: Int = 0,
    @SerializedName("phone_motion_sec") val phoneMotionSec: Int = 0,
    @SerializedName("risk") val risk: Double = 0.0,
    @SerializedName("score") val score: Double = 0.0,
    @SerializedName("speeding_sec") val speedingSec: Int = 0,
    @SerializedName("star_rating") val starRating: Int = 0,
    @SerializedName("star_rating_accel") val starRatingAccel: Int = 0,
    @SerializedName("star_rating_awareness") val starRatingAwareness: Int = 0,
    @SerializedName("star_rating_brake") val starRatingBrake: Int = 0,
    @SerializedName("star_rating_night") val starRatingNight: Int = 0,
    @SerializedName("star_rating_phone_motion") val starRatingPhoneMotion: Int = 0,
    @SerializedName("star_rating_roads") val starRatingRoads: Int = 0,
    @SerializedName("star_rating_smoothness") val starRatingSmoothness: Int = 0,
    @SerializedName("star_rating_speeding") val starRatingSpeeding: Int = 0,
    @SerializedName("star_rating_turn") val starRatingTurn: Int = 0,
    @SerializedName("start") val start: Start = Start(0.0,0.0, Date()),
    @SerializedName("stop_reason") val stopReason: String = "",
    @SerializedName("tag_drive") val tagDrive: Boolean = false,
    @SerializedName("tag_mac_address") val tagmacaddress: String = "",
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("utc_offset") val utcOffset: String = "",
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("transportation_mode") val transportationMode: String = "",
    @SerializedName("waypoints") val waypoints: List<Waypoint> = emptyList()
) : Parcelable {
    // Holds the final latitude, longitude and timestamp of the drive, in the same layout as Start.
    data class End(
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double,
        @SerializedName("ts") val ts: Date
    ) : Parcelable {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
            // Date is Serializable, so the timestamp goes in as a serialized object and
            // createFromParcel casts it back to Date.
            parcel.writeSerializable(ts)
        }

        companion object CREATOR : Parcelable.Creator<End> {
            override fun createFromParcel(parcel: Parcel): End {
                // Kotlin evaluates arguments left to right, so the first readDouble gets lat and
                // the second gets lon, matching the write order.
                return End(parcel.readDouble(),parcel.readDouble(), parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<End?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Holds one driving event. The nullable fields can be absent, and speedDeltaKmh and
    // durationForSpeedDeltaSec fall back to -1f when a caller leaves them out of the Kotlin
    // constructor.
    data class Event(
        @SerializedName("event_type") val eventType: Int,
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double,
        @SerializedName("severe") val severe: Boolean,
        @SerializedName("speed_kmh") var speedKmh: Double?,
        @SerializedName("ts") val ts: Date,
        @SerializedName("value") val value: Double,
        @SerializedName("duration_sec") var durationSec: Float?,
        @SerializedName("speed_delta_kmh") var speedDeltaKmh: Float? = -1f,
        @SerializedName("duration_for_speed_delta_sec") var durationForSpeedDeltaSec: Float? = -1f,
        @SerializedName("turn_dps") var turnDps: Float? = null,
        @SerializedName("max_mss") var maxmss: Float? = null,
        @SerializedName("speed_limit_kmh") var speedlimitkmh: Double? = null,
        @SerializedName("max_speed_quantile") var maxspeedquantile: Float? = null,
        @SerializedName("sub_type") var subtype: String? = null
    ) : Parcelable {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(eventType)
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
            parcel.writeInt(if (severe) 1 else 0)
            // Each nullable number is written as a presence int, 0 for null or 1 followed by the
            // value. For example, a null speedKmh writes only 0, while 42.5 writes 1 and then
            // 42.5.
            if(speedKmh==null) {
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeDouble(speedKmh!!)
            }
            // ts sits between speedKmh and value here, so the reader must take the Date at this
            // same point.
            parcel.writeSerializable(ts)
            parcel.writeDouble(value)
            if(durationSec==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeFloat(durationSec!!)
            }
            if(speedDeltaKmh==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeFloat(speedDeltaKmh!!)
            }
            if(durationForSpeedDeltaSec==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeFloat(durationForSpeedDeltaSec!!)
            }
            if(turnDps==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeFloat(turnDps!!)
            }
            if(maxmss==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeFloat(maxmss!!)
            }
            if(speedlimitkmh==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeDouble(speedlimitkmh!!)
            }
            if(maxspeedquantile==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeFloat(maxspeedquantile!!)
            }
            // writeString accepts null, and the paired readString can give null back, which fits
            // the nullable subtype without a flag.
            parcel.writeString(subtype)
        }

        companion object CREATOR : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                // The arguments are read left to right in write order. Each "readInt()==0" check
                // reads the presence flag and reads the value only when the flag is 1, so a null
                // field uses one int of the parcel, not two values.
                return Event(
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt()!=0,
                    if(parcel.readInt()==0) null else parcel.readDouble(),
                    parcel.readSerializable() as Date,
                    parcel.readDouble(),
                    if(parcel.readInt()==0) null else parcel.readFloat(),
                    if(parcel.readInt()==0) null else parcel.readFloat(),
                    if(parcel.readInt()==0) null else parcel.readFloat(),
                    if(parcel.readInt()==0) null else parcel.readFloat(),
                    if(parcel.readInt()==0) null else parcel.readFloat(),
                    if(parcel.readInt()==0) null else parcel.readDouble(),
                    if(parcel.readInt()==0) null else parcel.readFloat(),
                    parcel.readString()
                )
            }

            /**
             * Gives the framework an array of nulls to fill when it unparcels arrays of this type.
             */
            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Holds the drive's self link string.
    data class Links(
        @SerializedName("self") val self: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * self is a non-null String, so the value written here is never null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        companion object CREATOR : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel): Links {
                // The !! would throw if the parcel held a null string here. The writer above puts
                // a non-null string in this position.
                return Links(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Links?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Holds the starting latitude, longitude and timestamp, laid out exactly like End, so both
    // types read and write lat, lon and then ts.
    data class Start(
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double,
        @SerializedName("ts") val ts: Date
    ) : Parcelable {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
            // The Date is written as a Serializable and is cast back to Date by the paired read
            // below.
            parcel.writeSerializable(ts)
        }

        companion object CREATOR : Parcelable.Creator<Start> {
            override fun createFromParcel(parcel: Parcel): Start {
                // Reads lat, then lon, then the serialized Date, the same order writeToParcel
                // uses.
                return Start(parcel.readDouble(),parcel.readDouble(), parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<Start?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Holds one map-matched track point with speeds, a speed limit and an optional list of display
    // codes.
    data class Waypoint(
        @SerializedName("avg_moving_speed_kmh") val avgMovingSpeedKmh: Double,
        @SerializedName("display_code") val displayCode: List<Int>?,
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double,
        @SerializedName("link_id") val linkId: Int,
        @SerializedName("max_speed_kmh") val maxSpeedKmh: Double,
        @SerializedName("speed_limit_kmh") val speedLimitKmh: Double,
        @SerializedName("ts") val ts: Date,
        @SerializedName("phone_motion") val phonemotion: Int = 0,
        @SerializedName("prepended") val prepended: Boolean = false
    ) : Parcelable {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(avgMovingSpeedKmh)
            // A present list is written as 1, then its size, then each int. For example, [3, 7]
            // writes 1, 2, 3, 7, and an empty list writes 1, 0. A null list writes only 0.
            displayCode?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    parcel.writeInt(it)
                }
            }?:kotlin.run {
                parcel.writeInt(0)
            }
            // The remaining fields follow the display-code block, so the reader can only reach lat
            // after it has used up that whole block.
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
            parcel.writeInt(linkId)
            parcel.writeDouble(maxSpeedKmh)
            parcel.writeDouble(speedLimitKmh)
            parcel.writeSerializable(ts)
            // prepended is stored as an int, 1 for true and 0 for false, and the reader turns any
            // non-zero value back into true.
            parcel.writeInt(phonemotion)
            parcel.writeInt(if (prepended) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Waypoint> {
            override fun createFromParcel(parcel: Parcel): Waypoint {
                // avgMovingSpeedKmh goes into a local first because it comes before the
                // display-code block in the parcel, and that block must be read before the
                // constructor call takes the later fields.
                val avgMovingSpeedKmh = parcel.readDouble()
                // A flag of 0 means the list was null, and no size or elements follow.
                val displayCodeList = if(parcel.readInt()==0) null else {
                    val size=parcel.readInt()
                    // The list is created with the written size as its capacity and then gets
                    // exactly that many ints.
                    val arrayList = ArrayList<Int>(size)
                    (0 until size).forEach { _ ->
                        arrayList.add(parcel.readInt())
                    }
                    arrayList
                }
                // Constructor arguments go on from lat onward in write order and end with the
                // int-to-Boolean change for prepended.
                return Waypoint(
                    avgMovingSpeedKmh,
                    displayCodeList,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readSerializable() as Date,
                    parcel.readInt(),
                    parcel.readInt()!=0
                )
            }

            /**
             * Gives the framework an array of nulls to fill when it unparcels arrays of waypoints.
             */
            override fun newArray(size: Int): Array<Waypoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0 because no file descriptors are written, whether by this class or by its nested
    // types.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields mostly in declaration order and places each nested object inline. No null
    // markers or class names are written, so the reader must know each nested type at its exact
    // position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(classificationConfidence)
        // The String fields are non-null, so the reader can use !! on each matching readString.
        parcel.writeString(classificationlabel)
        parcel.writeInt(datasetId)
        parcel.writeDouble(distanceMapmatchedKm)
        // end is written inline with its own layout, and the reader calls End.createFromParcel at
        // this same point.
        end.writeToParcel(parcel,flags)
        // A list is written as its element count followed by each element. For example, an empty
        // events list writes just 0.
        parcel.writeInt(events.size)
        events.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(if (hide) 1 else 0)
        parcel.writeString(id)
        // links goes right after id, so Links.createFromParcel must be called after the id string
        // is read.
        links.writeToParcel(parcel,flags)
        parcel.writeDouble(passengerRisk)
        parcel.writeDouble(passengerScore)
        parcel.writeInt(passengerStarRating)
        parcel.writeInt(phoneMotionSec)
        parcel.writeDouble(risk)
        parcel.writeDouble(score)
        parcel.writeInt(speedingSec)
        parcel.writeInt(starRating)
        parcel.writeInt(starRatingAccel)
        parcel.writeInt(starRatingAwareness)
        parcel.writeInt(starRatingBrake)
        parcel.writeInt(starRatingNight)
        parcel.writeInt(starRatingPhoneMotion)
        parcel.writeInt(starRatingRoads)
        parcel.writeInt(starRatingSmoothness)
        parcel.writeInt(starRatingSpeeding)
        parcel.writeInt(starRatingTurn)
        // start comes after all the star ratings, not next to end, and the reader keeps this same
        // placement.
        start.writeToParcel(parcel,flags)
        parcel.writeString(stopReason)
        parcel.writeInt(if (tagDrive) 1 else 0)
        parcel.writeString(tagmacaddress)
        parcel.writeInt(userId)
        parcel.writeString(utcOffset)
        parcel.writeInt(vehicleId)
        parcel.writeInt(version)
        parcel.writeString(transportationMode)
        // waypoints is the last field written, so the reader must consume the waypoint count and
        // its elements last.
        parcel.writeInt(waypoints.size)
        waypoints.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    // Rebuilds a DriveObj by reading the parcel in exactly the sequence writeToParcel produced.
    companion object CREATOR : Parcelable.Creator<DriveObj> {
        override fun createFromParcel(parcel: Parcel): DriveObj {

            // Positional arguments line up with the constructor parameters in declaration order,
            // and Kotlin evaluates them left to right, so each read matches the write at the same
            // place.
            return DriveObj(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                End.createFromParcel(parcel),
                ArrayList<Event>().apply {
                    // repeat runs once for each written count, so a count of 0 gives an empty
                    // list, and each Event consumes its own variable-length share of the parcel.
                    repeat(parcel.readInt()){
                        add(Event.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readString()!!,
                Links.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                Start.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                ArrayList<Waypoint>().apply {
                    // Waypoints are rebuilt the same way, each one reading its own display-code
                    // block before its other fields.
                    repeat(parcel.readInt()){
                        add(Waypoint.createFromParcel(parcel))
                    }
                },
                )
        }

        /**
         * Gives the framework an array of nulls to fill when it unparcels arrays of drives.
         */
        override fun newArray(size: Int): Array<DriveObj?> {
            return arrayOfNulls(size)
        }
    }
}
