/*
 * Keeps an in-memory cache of JSON-serializable items keyed by string, each stamped with the time
 * it was stored. setValue stores an item and returns it. getValue reads an item back either
 * regardless of age or only while it is fresh against the current clock or a caller-supplied one.
 * The clearCache overloads drop one key or every entry.
 */
package com.talvario.drivewell.groups

import com.talvario.drivewell.types.groups.SerializableToJSON

import java.util.Collections
import java.util.LinkedHashMap

open class GroupDataManager {
    class Timestamped<out T>(val item: T, time: Long) {

        val lastUpdatedTS: Long = time
    }
    /**
     * The synchronized wrapper guards single calls only, and insertion order is kept. Items are
     * stored as Any and cast back to the caller's T on read.
     */
    private val lastUrlResponseCacheMap = Collections.synchronizedMap(LinkedHashMap<String, Timestamped<Any>>())

    fun clearCache(cacheKey:String) {
        lastUrlResponseCacheMap.remove(cacheKey)
    }
    fun clearCache() {
        lastUrlResponseCacheMap.clear()
    }

    // Returns the cached item regardless of its age.
    @Suppress("UNCHECKED_CAST")
    fun <T : SerializableToJSON> getValue(cacheKey:String): T? {
        val x = lastUrlResponseCacheMap.get(cacheKey)
        return x?.item as? T
    }

    fun <T : SerializableToJSON> getValue(cacheKey:String, maxAgeMS: Long): T? {
        return getValue(cacheKey, maxAgeMS, System.currentTimeMillis())
    }

    // Returns the cached item only if it is at most maxAgeMS old; a maxAgeMS of 0 always yields null.
    @Suppress("UNCHECKED_CAST")
    fun <T : SerializableToJSON> getValue(cacheKey:String, maxAgeMS: Long, nowMS: Long
    ): T? {
        val x = lastUrlResponseCacheMap.get(cacheKey)
        // Example: an item stored at 1000 and read with nowMS 1500 and maxAgeMS 500 is returned,
        // because its age equals the limit. The same read at nowMS 1501 gives null.
        return (if (maxAgeMS == 0L || x == null || nowMS - x.lastUpdatedTS > maxAgeMS) null
        else x.item) as? T
    }

    fun <T:SerializableToJSON> setValue(cacheKey:String, newItem:T): T {
        return setValue(cacheKey, newItem, System.currentTimeMillis())
    }

    fun <T:SerializableToJSON> setValue(cacheKey:String, newItem:T
                                        , timeStampMS: Long)
            : T {

        // Replaces any earlier entry for the key, which resets its timestamp.
        lastUrlResponseCacheMap.put(cacheKey, Timestamped<Any>(newItem,timeStampMS))
        return newItem
    }
}
