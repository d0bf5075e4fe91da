/*
 * Models one page of score history from the app server, as Gson builds it from JSON, and exposes
 * it as legacy ScoreHistory lists. The companion Type tokens describe the class and its
 * ResultSegment wrapper for generic deserialization. Both lazy properties convert the results
 * through FamilyUtils and differ only in the flag they pass.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.types.ResultSegment
import com.talvario.drivewell.types.groups.SerializableToJSON
import com.talvario.drivewell.types.v2.AppServerResponseV2
import com.talvario.sdk.util.GsonHelper
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

data class ScoreHistoryResponse(
    @SerializedName("count") private val count: kotlin.Int,
    @SerializedName("_links") private val links: Links,
    @SerializedName("next") private val next: kotlin.String,
    @SerializedName("previous") private val previous: kotlin.String,
    @SerializedName("results") private var results: kotlin.collections.List<com.talvario.drivewell.features.familysharing.data.model.Score>
) : AppServerResponseV2(), SerializableToJSON {
    override fun getSerializableType() = SERIALIZABLE_TYPE

    override fun getResultSegmentType() = RESULT_SEGMENT_TYPE

    /**
     * Passes the runtime class, so Gson serializes the declared fields of this instance.
     */
    override fun toJSONString(): String = GsonHelper.getGson().toJson(this, this.javaClass)

    /**
     * Computed on first read and cached, so later changes to results are not reflected.
     */
    val scoreHistory: List<ScoreHistory> by lazy {
        with(FamilyUtils) { results.convertToLegacyScoreHistory(false) }
    }

    val cumulativeScoreHistory: List<ScoreHistory> by lazy {
        with(FamilyUtils) { results.convertToLegacyScoreHistory(true) }
    }

    /**
     * Gives Gson a no-argument constructor, so the lazy delegates are initialized before JSON
     * values overwrite these defaults.
     */
    @Suppress("unused")
    constructor() : this(0, Links(""), "", "", listOf())

    data class Links(
        @SerializedName("self") val self: kotlin.String
    )

    companion object {
        @JvmField
        var SERIALIZABLE_TYPE: Type = object : TypeToken<ScoreHistoryResponse>() {}.type

        @JvmField
        var RESULT_SEGMENT_TYPE: Type = object : TypeToken<ResultSegment<ScoreHistoryResponse>>() {}.type
    }
}
