/*
 * Base for JSON records that carry an id, a user id and a links object, and report their own Gson
 * types. The element type is read back by reflection from the subclass declaration and feeds both
 * type methods, while toJSONString serializes by runtime class so subclass fields are written too.
 */
package com.talvario.drivewell.managers.models;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class BaseUserIdWithLinks<T extends SerializableToJSON> implements SerializableToJSON {
    @SerializedName("id")
    public Integer id;
    @SerializedName("user_id")
    public Long userId;
    @SerializedName("_links")
    public Link links;

    @Override
    public Type getResultSegmentType() {
        return TypeToken.getParameterized(ResultSegment.class, elementType()).getType();
    }

    @Override
    public Type getSerializableType() {
        return elementType();
    }

    private Type elementType() {
        // Climbs from the runtime class toward this base and stops at the first class that extends
        // it with a type argument. For A extends BaseUserIdWithLinks<A> this yields A. A raw
        // extends, as in UserGroup, is not a ParameterizedType, so the loop runs out and the
        // runtime class is returned.
        for (Class<?> c = getClass(); c != BaseUserIdWithLinks.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == BaseUserIdWithLinks.class) {
                Type arg = ((ParameterizedType) s).getActualTypeArguments()[0];
                // A type variable passed on by a generic subclass names no concrete class, so the
                // search ends and getClass() is used instead.
                if (!(arg instanceof TypeVariable)) return arg;
                break;
            }
        }
        return getClass();
    }

    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this, getClass());
    }

    public static class Link {
        @SerializedName("self")
        public String self;
        @SerializedName("detail")
        public String detail;

        @Override public String toString() {
            return String.format("{ detail = '%s', self = '%s'}",detail,self);
        }
    }
}
