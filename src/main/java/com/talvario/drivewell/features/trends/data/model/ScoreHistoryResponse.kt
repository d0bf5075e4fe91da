/*
 * Models a paged score-history reply from the app server, read and written with Gson, and converts
 * its Score results to the older ScoreHistory list form. The companion Type tokens let callers
 * deserialize either this response or a ResultSegment wrapping it, exposed through the two type
 * getters. The converted lists are built lazily on first read, and their delegates are transient,
 * so default Gson settings leave them out of toJSONString output.
 */
package com.talvario.drivewell.features.trends.data.model

import com.talvario.drivewell.types.ResultSegment
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.types.groups.Score
import com.talvario.drivewell.types.groups.SerializableToJSON
import com.talvario.drivewell.types.v2.AppServerResponseV2
import com.talvario.drivewell.util.TrendsUtils.Companion.convertToLegacyScoreHistory
import com.talvario.sdk.util.GsonHelper
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class ScoreHistoryResponse(
    @field:SerializedName("count") private val count : Int,
    @field:SerializedName("_links") private val links: Links,
    @field:SerializedName("next") private val next : String,
    @field:SerializedName("previous") private val previous : String,
    @field:SerializedName("results") private var results : List<Score>
) : AppServerResponseV2(), SerializableToJSON {

    /**
     * A no-argument constructor gives Gson something to call, so the lazy delegates are
     * initialized before fields are filled in.
     */
    constructor() : this(0, Links(""), "", "", emptyList())

    companion object {
        @JvmField
        var SERIALIZABLE_TYPE: Type =
            object : TypeToken<ScoreHistoryResponse>() {
            }.type

        @JvmField
        var RESULT_SEGMENT_TYPE: Type =
            object : TypeToken<ResultSegment<ScoreHistoryResponse>>() {
            }.type
    }

    /**
     * Computed on first access and cached, so results must already be populated. Later changes to
     * results are not reflected.
     */
    @delegate:Transient val scoreHistory: List<ScoreHistory> by lazy {
        results.convertToLegacyScoreHistory(false)
    }

    /**
     * Same conversion as scoreHistory but with the flag set to true, and cached separately.
     */
    @delegate:Transient val cumulativeScoreHistory: List<ScoreHistory> by lazy {
        results.convertToLegacyScoreHistory(true)
    }

    override fun getResultSegmentType(): Type {
        return RESULT_SEGMENT_TYPE
    }

    override fun getSerializableType(): Type {
        return SERIALIZABLE_TYPE
    }

    override fun toJSONString(): String {
        // Serializes with the runtime class, so a subclass's own fields are included too.
        return GsonHelper.getGson().toJson(this, javaClass)
    }

    data class Links(
        @field:SerializedName("self") val self : String
    )
}
