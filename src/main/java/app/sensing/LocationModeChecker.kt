/*
 * Reports location as on when the secure location_mode setting is any value other than 0.
 */
package app.sensing

import android.content.ContentResolver
import android.provider.Settings

class LocationModeChecker(private val contentResolver: ContentResolver) : LocationModeSetting {

    override fun isEnabled(): Boolean {
        return Settings.Secure.getInt(contentResolver, "location_mode") != 0
    }
}
