/*
 * Reports whether the app holds a named permission, such as android.permission.CAMERA. Any result
 * other than PERMISSION_GRANTED gives false.
 */
package app.sensing

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionChecker(
    val context: Context,
) : StringPredicate {
  override fun test(permission: String): Boolean =
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
