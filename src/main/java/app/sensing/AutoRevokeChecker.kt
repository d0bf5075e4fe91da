/*
 * Ranks auto-revoke exemption. It gives -1 when the provider's data is below
 * Build.VERSION_CODES.R. Otherwise it gives 1 if the package manager reports the app whitelisted,
 * and 0 if not.
 */
package app.sensing

import android.content.pm.PackageManager
import android.os.Build

class AutoRevokeChecker(
    val packageManager: PackageManager,
    val applicationInfoProvider: TargetSdkSource,
) : Prioritized {

    override fun priority(): Int = when {
        applicationInfoProvider.data >= Build.VERSION_CODES.R -> {
            if (packageManager.isAutoRevokeWhitelisted) {
                1
            } else {
                0
            }
        }
        else -> -1
    }
}
