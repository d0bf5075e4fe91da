/*
 * Hilt module, installed in the singleton component, that supplies DiscountServiceHandler wherever
 * a DiscountService is injected.
 */
package com.talvario.drivewell.features.discount.di

import com.talvario.drivewell.features.discount.data.service.DiscountService
import com.talvario.drivewell.features.discount.data.service.DiscountServiceHandler

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DiscountModule {

    /**
     * This binding has no scope annotation, so each injection builds a new DiscountServiceHandler.
     */
    @Provides
    fun provideDiscountService(): DiscountService = DiscountServiceHandler()
}
