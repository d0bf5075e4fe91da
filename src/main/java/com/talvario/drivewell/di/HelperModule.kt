/*
 * Returns the application-wide Context of the given Application rather than an Activity context.
 */
package com.talvario.drivewell.di

import android.app.Application
import android.content.Context

class HelperModule {

    fun provideContext(application: Application): Context {
        return application.applicationContext
    }
}
