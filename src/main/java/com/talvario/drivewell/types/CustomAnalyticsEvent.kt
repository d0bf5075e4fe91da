/*
 * Wraps an event name as an analytics screen whose category is that name.
 */
package com.talvario.drivewell.types

import com.talvario.sdk.types.AppAnalyticsScreen

class CustomAnalyticsEvent (val event: String) : AppAnalyticsScreen {
    override fun getCategory(): String {
        return event
    }

}
