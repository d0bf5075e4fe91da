package com.talvario.sdk.util

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK runs on: work on [default] or [io], callbacks to the app on [main].
 */
class Dispatchers(
    val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main,
    val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default,
    val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO,
)
