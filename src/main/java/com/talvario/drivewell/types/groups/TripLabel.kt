/*
 * Holds a trip label as Gson maps it. The constructor takes an optional id, transportation mode,
 * business flag and note; version and _links are set afterwards through their properties. The
 * label supplies Gson Types for one label or a ResultSegment of labels and writes itself to JSON
 * with GsonHelper's Gson.
 */
package com.talvario.drivewell.types.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.sdk.types.UserTransportationMode
import com.talvario.sdk.util.GsonHelper

import com.google.gson.annotations.SerializedName

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Every parameter has a default, so TripLabel() also works as an empty instance.
 */
class TripLabel constructor(
        var id: String? = null,
        var userTransportationMode: UserTransportationMode? = null,
        var business: Boolean? = null,
        var businessNote: String? = null
) : SerializableToJSON {

    var version: Int? = null

    @SerializedName("_links")
    var links: Link? = null

    override fun getResultSegmentType(): Type = RESULTSEGMENT_TYPE

    override fun getSerializableType(): Type = SERIALIZABLE_TYPE

    override fun toJSONString(): String {
        val gson = GsonHelper.getGson()
        return gson.toJson(this, TripLabel::class.java)
    }

    override fun toString(): String {
        return "TripLabel [version = ${version}, id=${id}, userTransportationMode=${userTransportationMode}, business=${business}, businessNote=${businessNote}, links = ${links}]"
    }

    companion object {
        var SERIALIZABLE_TYPE: Type = object : TypeToken<TripLabel?>() {

        }.type

        var RESULTSEGMENT_TYPE: Type = object : TypeToken<ResultSegment<TripLabel?>?>() {

        }.type
    }

    class Link {
        @SerializedName("detail")
        var detail: String? = null

        @SerializedName("self")
        var self: String? = null

        override fun toString(): String {
            return "{ detail = '" + detail + "', self = '" + self + "'}"
        }
    }
}
