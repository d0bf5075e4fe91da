/*
 * Holds one page of a paginated result: a total count, next and previous page strings, the page's
 * items and a self link. It implements SerializableToJSON itself and serializes through the shared
 * Gson instance, using the annotated key names such as "_links".
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ResultSegment<T extends SerializableToJSON> implements SerializableToJSON
{
    @SerializedName("count")
    public int count;
    @SerializedName("next")
    public String next;
    @SerializedName("previous")
    public String previous;

    @SerializedName("results")
    public List<T> results;
    @SerializedName("_links")
    Link links;

    @Override
    public Type getResultSegmentType() {
        return getSerializableType();
    }

    @Override
    public Type getSerializableType()
    {
        // T is a type variable here, so the captured Type holds T rather than a concrete element
        // class; element types supply concrete ResultSegment types through their own constants.
        return new TypeToken<ResultSegment<T>>(){}.getType();
    }

    @Override
    public String toJSONString()
    {
        return GsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString()
    {
        return String.format("{count = %d, next = '%s', previous = '%s', results = %s" +
                        ", _links = %s}",
                count, next, previous, results, links);
    }

    public static class Link {
        @SerializedName("self")
        public String self;

        @Override
        public String toString() {
            return String.format("{ self = '%s'}", self);
        }
    }
}
