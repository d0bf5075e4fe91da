/*
 * Gives each ViewModel that needs an IStreaksService a new StreaksService. The provider has no
 * scope annotation, so every injection creates its own instance.
 */
package com.talvario.drivewell.features.streaks.di

import com.talvario.drivewell.features.streaks.data.IStreaksService
import com.talvario.drivewell.features.streaks.data.StreaksService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class StreaksModule {

    @Provides
    fun providesStreaksService(): IStreaksService = StreaksService()
}
