package com.talvario.sdk.internal.di

import javax.inject.Qualifier

/**
 * Marks the process-wide coroutine scope, which outlives every screen.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GlobalScope
