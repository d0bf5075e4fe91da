/*
 * Returns the targetSdkVersion of the app's own package, looked up through PackageManager by the
 * context's package name with flags 0.
 */
package app.sensing

import android.content.Context
import android.content.pm.PackageManager

class PackageTargetSdkProvider(
    private val packageManager: PackageManager,
    private val context: Context
) : TargetSdkSource {

    override fun getData(): Int {
        val packageName = context.packageName
        return packageManager.getApplicationInfo(packageName, 0).targetSdkVersion
    }
}
