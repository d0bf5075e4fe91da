/*
 * Shares a string-keyed LRU bitmap cache capped at 120 entries, plus an unbuffered channel whose
 * sends suspend until a consumer receives each map request.
 */
package com.talvario.drivewell.features.familysharing.ui.common

import android.graphics.Bitmap

import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment

import kotlinx.coroutines.channels.Channel

import androidx.collection.LruCache

object MapHandler{

    const val STATIC_MAP_CACHE_SIZE_ITEMS = 120
    var mCache: LruCache<String, Bitmap> = LruCache(STATIC_MAP_CACHE_SIZE_ITEMS)

    val thumbnailRequests = Channel<FSMemberTripsFragment.MapRequest>()
}
