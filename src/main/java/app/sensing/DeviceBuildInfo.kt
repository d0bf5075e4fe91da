/*
 * Exposes the running device's OS level and build identifiers through BuildMaster. The isAtLeast
 * flags compare SDK_INT on each read. The other values are copied from Build once, when the
 * instance is created, and nullable string fields fall back to an empty string.
 */
package app.sensing

import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES

class DeviceBuildInfo : BuildMaster {
    /**
     * Each flag is true on that release and every later one, so on API 30 isAtLeastQ is true and
     * isAtLeastS is false.
     */
    override val isAtLeastO: Boolean get() = SDK_INT >= VERSION_CODES.O
    override val isAtLeastP: Boolean get() = SDK_INT >= VERSION_CODES.P
    override val isAtLeastQ: Boolean get() = SDK_INT >= VERSION_CODES.Q
    override val isAtLeastS: Boolean get() = SDK_INT >= VERSION_CODES.S
    override val isAtLeastT: Boolean get() = SDK_INT >= VERSION_CODES.TIRAMISU
    override val release = VERSION.RELEASE ?: ""
    override val model = Build.MODEL
    override val brand = Build.BRAND
    override val manufacturer = Build.MANUFACTURER
    override val radioVersion = Build.getRadioVersion()
    override val sdkInt = VERSION.SDK_INT
    override val codename = VERSION.CODENAME
    override val product = Build.PRODUCT
    override val incremental = VERSION.INCREMENTAL
    override val buildId = Build.ID
    override val hardware: String = Build.HARDWARE ?: ""
    override val board: String = Build.BOARD ?: ""
    override val device: String = Build.DEVICE ?: ""
    override val fingerprint: String = Build.FINGERPRINT ?: ""
    override val tags: String = Build.TAGS ?: ""
    override val type: String = Build.TYPE ?: ""
    override val display: String = Build.DISPLAY ?: ""
}
