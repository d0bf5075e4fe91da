package com.talvario.drivewell.app.configuration;

import java.util.List;

import org.json.JSONObject;

/**
 * One layer of client configuration (embedded, remote company or user): typed values by key, the
 * layer's type and the time it was last synchronised.
 */
public interface ClientConfiguration {
    boolean hasKey(String key);

    Boolean getBoolean(String key);

    Integer getInteger(String key);

    String getString(String key);

    JSONObject getJSON(String key);

    List<String> getAllKeys();

    long getSynchTime();

    Class getKeyPreferredType(String key);

    ConfigType getConfigType();
}
