/*
 * Persists two trip timestamps in SharedPreferences: a nullable potential-start value and a plain
 * end value.
 */
package app.sensing

import android.content.SharedPreferences

internal class SharedPreferencesTripStore(
    private val sharedPreferences: SharedPreferences
) : NullableLongHolder {

    /**
     * Null means the key is absent; the -1 default is never returned, since contains is checked
     * first.
     */
    override var long: Long?
        get() = if (sharedPreferences.contains(LAST_POTENTIAL_START_KEY)) {
            sharedPreferences.getLong(LAST_POTENTIAL_START_KEY, -1)
        } else {
            null
        }
        set(value) {
            if (value != null) {
                sharedPreferences.edit().putLong(LAST_POTENTIAL_START_KEY, value).apply()
            } else {
                // Removing the key, rather than storing a marker, makes the next read return null.
                sharedPreferences.edit().remove(LAST_POTENTIAL_START_KEY).apply()
            }
        }

    /**
     * Returns -1 until a value has been written.
     */
    override var primitiveLong: Long
        get() = sharedPreferences.getLong(LAST_END_KEY, -1)
        set(value) = sharedPreferences.edit().putLong(LAST_END_KEY, value).apply()

    companion object {
        private const val LAST_END_KEY = "last_end"
        private const val LAST_POTENTIAL_START_KEY = "last_potential_start"
    }
}
