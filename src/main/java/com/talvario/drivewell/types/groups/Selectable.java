package com.talvario.drivewell.types.groups;

/**
 * A groups API item that has its own id and a link to its full object.
 */
public interface Selectable extends SerializableToJSON {

    Integer getId();

    String getSelfUrl();
}
