package com.talvario.drivewell.types.groups;

import java.lang.reflect.Type;

/**
 * A model of the groups API that Gson reads alone or in a result segment, and writes back as
 * JSON.
 */
public interface SerializableToJSON {

    Type getSerializableType();

    Type getResultSegmentType();

    String toJSONString();
}
