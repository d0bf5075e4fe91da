/*
 * Gives each ViewModel that needs an ITrendsService a new TrendsService. The provider has no scope
 * annotation, so every injection builds a separate instance of its own.
 */
package com.talvario.drivewell.features.trends.di

import com.talvario.drivewell.features.trends.data.service.ITrendsService
import com.talvario.drivewell.features.trends.data.service.TrendsService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class TrendsModule {

    @Provides
    fun providesTrendsService(): ITrendsService = TrendsService()
}
