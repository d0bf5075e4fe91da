package com.talvario.drivewell.features.familysharing.ui.profile

/**
 * Receives the result of a map snapshot request: the image, or why there is none.
 */
interface MapObserver<T> {
    fun onResponse(t: T)

    fun onError(e: Throwable)
}
