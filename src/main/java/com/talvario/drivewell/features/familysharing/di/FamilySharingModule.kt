/*
 * Hilt module, installed in the singleton component, that supplies FamilySharingSDKServiceHandler
 * wherever a FamliySharingSDKService is injected.
 */
package com.talvario.drivewell.features.familysharing.di

import com.talvario.drivewell.features.familysharing.data.service.FamilySharingSDKServiceHandler
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class FamilySharingModule {

    /**
     * This binding has no scope annotation, so each injection builds a new handler instance.
     */
    @Provides
    fun provideFamilySharingService(): FamliySharingSDKService = FamilySharingSDKServiceHandler()
}
