package com.talvario.drivewell.common.di

import javax.inject.Qualifier

/**
 * Marks the DataStore that holds the app user's own preferences.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppUserPreferences
