/*
 * Models one profile field as Gson reads and writes it: ids, a field name and value, an access
 * type kept as raw text, and a nested pair of link URLs. Through its overrides it reports an Int
 * id, a self URL taken from the links, Gson Types for a single field and for a ResultSegment of
 * fields, and its own JSON text built by GsonHelper's Gson.
 */
package com.talvario.drivewell.types.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.sdk.util.GsonHelper

import com.google.gson.annotations.SerializedName

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class ProfileField : Selectable
{

    // Constant names are lower snake case, so name returns strings such as first_name or
    // birth_date exactly as written.
    enum class DEFAULT_FIELDS_NAMES {
        email,
        first_name,
        last_name,
        mobile,
        gender,
        province,
        photo_url,
        username,
        user_state,
        city,
        zip,
        birth_date
    }

    enum class ACCESS_TYPE {
        PRIVATE, PUBLIC, FAMILY
    }

    @JvmField
    @SerializedName("user_id")
    var userId : Long? = null

    @JvmField
    @SerializedName("id")
    var id : Long? = null

    @JvmField
    @SerializedName("field_name")
    var fieldName : String? = null

    @JvmField
    @SerializedName("field_value")
    var fieldValue : String? = null

    @JvmField
    @SerializedName("access_type")
    var accessType : String? = null

    @SerializedName("_links")
    var links: Link? = null


    constructor()
    {
    }

    override fun toString(): String
    {
        return "{id = '" + id + "'" +
                ", userId = '" + userId + "'" +
                ", fieldName = '" + fieldName + "'" +
                ", fieldValue = '" + fieldValue + "'" +
                ", accessType = '" + accessType + "'" +
                ", _links = '" + links + "'}"
    }

    class Link
    {
        @SerializedName("detail")
        var detail: String? = null
        var self: String? = null

        override fun toString(): String
        {
            return "{ detail = '" + detail + "', self = '" + self + "'}"
        }
    }

    // Narrows the Long with toInt, which keeps only the low 32 bits: an id of 4294967297 yields 1,
    // and a null id yields null.
    override fun getId(): Int? = this.id?.toInt()

    override fun getSelfUrl(): String?
    {
        // Prefers the detail link over the self link.
        if (links != null) {
            // The result is null when links is absent or when both URLs are null.
            var self = links!!.detail ?: links!!.self
            if (self !== null) return self
        }
        return null
    }

    override fun getSerializableType(): Type
    {
        return SERIALIZABLE_TYPE
    }

    override fun getResultSegmentType(): Type
    {
        return RESULTSEGMENT_TYPE
    }

    override fun toJSONString(): String
    {
        val gson = GsonHelper.getGson()
        return gson.toJson(this, ProfileField::class.java)
    }

    companion object
    {
        // Anonymous TypeToken subclasses keep the generic arguments that erasure would otherwise
        // drop, so Gson can decode a ResultSegment of ProfileField rather than raw maps.
        var SERIALIZABLE_TYPE: Type = object : TypeToken<ProfileField?>()
        {
        }.type

        @JvmField
        var RESULTSEGMENT_TYPE: Type = object : TypeToken<ResultSegment<ProfileField?>?>()
        {
        }.type
    }
}
