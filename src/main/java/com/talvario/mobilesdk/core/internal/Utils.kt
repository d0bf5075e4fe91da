package com.talvario.mobilesdk.core.internal

/**
 * The core's helper object the DI module builds, one per call.
 */
class Utils
