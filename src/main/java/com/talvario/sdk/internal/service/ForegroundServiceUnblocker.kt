package com.talvario.sdk.internal.service

/** Tells a launcher when Android lets a foreground service start again. */
interface ForegroundServiceUnblocker {
    fun register(launcher: ForegroundServiceLauncher)

    fun unregister()
}
