/*
 * Stores a configuration as one JSON envelope with four entries: the config type name, the last
 * sync time in milliseconds, a DATA object holding the settings, and a KEY-TYPES object mapping
 * each key to a Java class name. DATA and KEY-TYPES are held both inside the envelope and as
 * fields, so put methods update both at once and toJSONString serializes the current state. Three
 * constructors build an empty envelope, parse a full serialized envelope, or wrap raw settings
 * JSON and infer key types. fromConfig copies any ClientConfiguration key by key using its
 * recorded types.
 */
package com.talvario.drivewell.app.configuration;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONClientConfiguration implements ClientConfiguration {
    public static final String BASE_KEY_CONFIG_TYPE = "CONFIG-TYPE";
    public static final String BASE_KEY_DATA = "DATA";
    public static final String BASE_KEY_KEY_TYPES = "KEY-TYPES";
    public static final String BASE_KEY_LAST_SYNCH = "LAST-SYNC";
    JSONObject mBaseObject;
    JSONObject mConfigData;
    JSONObject mKeyTypeMap;
    long mLastSynch;
    ConfigType mType;

    /**
     * Each key's recorded type picks the matching getter and put method, and the source sync time
     * is kept; a key with any other type throws, as does a key with no recorded type.
     */
    public static JSONClientConfiguration fromConfig(ClientConfiguration src) {
        JSONClientConfiguration dst = new JSONClientConfiguration(src.getConfigType(), src.getSynchTime());
        for (String key : src.getAllKeys()) {
            if (src.getKeyPreferredType(key) == String.class) {
                dst.putString(key, src.getString(key));
            } else if (src.getKeyPreferredType(key) == Integer.class) {
                dst.putInt(key, src.getInteger(key).intValue());
            } else if (src.getKeyPreferredType(key) == Boolean.class) {
                dst.putBoolean(key, src.getBoolean(key).booleanValue());
            } else if (src.getKeyPreferredType(key) == JSONObject.class) {
                dst.putJSON(key, src.getJSON(key));
            } else {
                throw new IllegalArgumentException("Unsupported JSONClientConfiguration key type: key = " + key + " type = " + src.getKeyPreferredType(key).toString());
            }
        }
        return dst;
    }

    /**
     * The sync time is taken as the current time in milliseconds.
     */
    public JSONClientConfiguration(ConfigType configType) {
        this(configType, System.currentTimeMillis());
    }

    public JSONClientConfiguration(ConfigType configType, long synchTime) {
        try {
            this.mBaseObject = new JSONObject();
            this.mConfigData = new JSONObject();
            this.mBaseObject.put(BASE_KEY_DATA, this.mConfigData);
            this.mBaseObject.put(BASE_KEY_LAST_SYNCH, synchTime);
            this.mBaseObject.put(BASE_KEY_CONFIG_TYPE, configType.name());
            this.mKeyTypeMap = new JSONObject();
            this.mBaseObject.put(BASE_KEY_KEY_TYPES, this.mKeyTypeMap);
            this.mType = configType;
            this.mLastSynch = synchTime;
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Parses the output of toJSONString; a missing entry or an unknown config type name throws a
     * RuntimeException.
     */
    public JSONClientConfiguration(String allConfigJSONEncoded) {
        try {
            this.mBaseObject = new JSONObject(allConfigJSONEncoded);
            this.mLastSynch = this.mBaseObject.getLong(BASE_KEY_LAST_SYNCH);
            this.mType = ConfigType.valueOf(this.mBaseObject.getString(BASE_KEY_CONFIG_TYPE));
            this.mConfigData = this.mBaseObject.getJSONObject(BASE_KEY_DATA);
            this.mKeyTypeMap = this.mBaseObject.getJSONObject(BASE_KEY_KEY_TYPES);
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Wraps raw settings JSON without type entries, building the KEY-TYPES map by inspecting each
     * value.
     */
    public JSONClientConfiguration(String configDataJSONEncoded, ConfigType configType, long synchTime) {
        try {
            this.mBaseObject = new JSONObject();
            this.mType = configType;
            this.mLastSynch = synchTime;
            this.mConfigData = new JSONObject(configDataJSONEncoded);
            this.mKeyTypeMap = new JSONObject();
            this.mBaseObject.put(BASE_KEY_LAST_SYNCH, synchTime);
            this.mBaseObject.put(BASE_KEY_CONFIG_TYPE, configType.name());
            this.mBaseObject.put(BASE_KEY_DATA, this.mConfigData);
            this.mBaseObject.put(BASE_KEY_KEY_TYPES, this.mKeyTypeMap);
            // Infer each key's type from its value; string values may hold numbers or booleans.
            Iterator<String> keys = this.mConfigData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = this.mConfigData.get(key);
                if (value instanceof String) {
                    String valueStr = (String) value;
                    try {
                        // For example, "42" is recorded as Integer, "TRUE" as Boolean and "1.5" as
                        // String, since parseInt rejects decimals.
                        Integer.parseInt(valueStr);
                        this.mKeyTypeMap.put(key, Integer.class.getName());
                    } catch (NumberFormatException e) {
                        if ("true".equalsIgnoreCase(valueStr) || "false".equalsIgnoreCase(valueStr)) {
                            this.mKeyTypeMap.put(key, Boolean.class.getName());
                        } else {
                            this.mKeyTypeMap.put(key, String.class.getName());
                        }
                    }
                } else if (value instanceof JSONObject) {
                    this.mKeyTypeMap.put(key, JSONObject.class.getName());
                } else if (value instanceof Integer) {
                    this.mKeyTypeMap.put(key, Integer.class.getName());
                } else if (value instanceof Boolean) {
                    this.mKeyTypeMap.put(key, Boolean.class.getName());
                } else {
                    throw new RuntimeException("Unsupported config key: " + key + " type: " + value.getClass().getName());
                }
            }
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Records the type before storing the value, so a later put of another type on the same key
     * overwrites both; returns this for chaining.
     */
    public JSONClientConfiguration putInt(String key, int value) {
        try {
            this.mKeyTypeMap.put(key, Integer.class.getName());
            this.mConfigData.put(key, value);
            return this;
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    public JSONClientConfiguration putBoolean(String key, boolean value) {
        try {
            this.mKeyTypeMap.put(key, Boolean.class.getName());
            this.mConfigData.put(key, value);
            return this;
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    public JSONClientConfiguration putJSON(String key, JSONObject value) {
        try {
            this.mKeyTypeMap.put(key, JSONObject.class.getName());
            this.mConfigData.put(key, value);
            return this;
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Text that is not a valid JSON object throws a RuntimeException.
     */
    public JSONClientConfiguration putJSON(String key, String value) {
        try {
            return putJSON(key, new JSONObject(value));
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    public JSONClientConfiguration putString(String key, String value) {
        try {
            this.mKeyTypeMap.put(key, String.class.getName());
            this.mConfigData.put(key, value);
            return this;
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public boolean hasKey(String key) {
        // Checks only the settings data, not the type map.
        return this.mConfigData.has(key);
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public Boolean getBoolean(String key) {
        try {
            // org.json also accepts the strings "true" and "false" here, matching the Boolean
            // inference for string values; a missing key throws.
            return Boolean.valueOf(this.mConfigData.getBoolean(key));
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public Integer getInteger(String key) {
        try {
            // Numeric strings are coerced, so a value stored as "42" and inferred as Integer reads
            // back as 42.
            return Integer.valueOf(this.mConfigData.getInt(key));
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public String getString(String key) {
        try {
            return this.mConfigData.getString(key);
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public JSONObject getJSON(String key) {
        try {
            // The stored value is read as text and parsed again, so each call returns a new
            // object, and edits to it do not change this configuration.
            return new JSONObject(this.mConfigData.getString(key));
        } catch (JSONException err) {
            throw new RuntimeException(err);
        }
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public List<String> getAllKeys() {
        // Keys come from the settings data in the JSONObject's iteration order.
        List<String> ret = new LinkedList<>();
        Iterator<String> keys = this.mConfigData.keys();
        while (keys.hasNext()) {
            ret.add(keys.next());
        }
        return ret;
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public long getSynchTime() {
        return this.mLastSynch;
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public Class getKeyPreferredType(String key) {
        try {
            // Loads the class named in the type map; a key without a type entry, or an unloadable
            // name, throws a RuntimeException.
            return Class.forName(this.mKeyTypeMap.getString(key));
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    @Override // com.talvario.drivewell.app.configuration.ClientConfiguration
    public ConfigType getConfigType() {
        return this.mType;
    }

    public String toJSONString() {
        // The result can be passed back to the single-string constructor to rebuild this
        // configuration.
        return this.mBaseObject.toString();
    }

    public String toString() {
        return toJSONString();
    }
}
