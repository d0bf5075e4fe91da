/*
 * Describes a query through three fixed flags for caching, freshness and per-item cache updates,
 * an insertion-ordered parameter map and an abstract per-item processItem hook.
 */
package com.talvario.drivewell.types.groups

abstract class QuerySpec<T> @JvmOverloads constructor(private val forceCache: Boolean, private val forceFresh: Boolean, private val updateCachePerItem: Boolean, queryParams: Map<String, String>? = null) {
    open val queryParams: MutableMap<String, String> = LinkedHashMap()

    open val isForceFresh: Boolean
        get() = forceFresh

    open fun shouldCache(): Boolean {
        return forceCache
    }

    open fun shouldUpdateCachePerItem(): Boolean {
        return updateCachePerItem
    }

    abstract fun processItem(item: T, itemNumber: Int): Boolean

    init {
        // A null map leaves the parameters empty.
        if (queryParams != null) {
            this.queryParams.putAll(queryParams)
        }
    }
}
