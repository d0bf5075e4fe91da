/*
 * Provides a single app-wide Preferences DataStore to Hilt under the @AppUserPreferences
 * qualifier, stored in the "appUserPreferences" preferences file in the application's files. Hilt
 * creates it once, because the module is installed in SingletonComponent and the method is
 * @Singleton.
 */
package com.talvario.drivewell.common.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStoreFile

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    @Singleton
    @AppUserPreferences
    @Provides
    fun providePreferenceDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> {
        // If the file cannot be read as preferences, it is replaced with empty preferences instead
        // of the read failing.
        val handler = ReplaceFileCorruptionHandler<Preferences> {
            emptyPreferences()
        }
        // The DataStore runs its file work on this IO scope; SupervisorJob keeps one failed child
        // from cancelling the whole scope.
        val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
        return PreferenceDataStoreFactory.create(
            corruptionHandler = handler,
            scope = scope
        ) {
            appContext.preferencesDataStoreFile("appUserPreferences")
        }
    }
}
