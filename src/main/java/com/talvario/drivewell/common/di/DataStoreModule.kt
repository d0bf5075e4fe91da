package com.talvario.drivewell.common.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences

import com.talvario.drivewell.common.di.AppUserPreferences

import a6.CoroutineUtils

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

import t1.JobFactory

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    /**
     * DataStore allows only one active instance per file, hence the singleton.
     */
    @Singleton
    @AppUserPreferences
    @Provides
    fun providePreferenceDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> {
        // A corrupted file yields empty preferences rather than an error, dropping the stored
        // values.
        val handler = ReplaceFileCorruptionHandler<Preferences> {
            emptyPreferences()
        }
        val scope = CoroutineUtils.createScope(Dispatchers.IO.plus(JobFactory.newJob()))
        return PreferenceDataStoreFactory.create(
            corruptionHandler = handler,
            scope = scope
        ) {
            // Renaming this file leaves existing stored preferences unread.
            CoroutineUtils.dataStoreFile(appContext, "appUserPreferences")
        }
    }
}
