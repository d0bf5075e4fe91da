/*
 * Requests permissions through an Intent that carries their names in an extra, and parses the
 * reply's name and grant-result arrays into a map from name to granted. createSynchronousResult
 * returns an empty map for no permissions and an all-true map when every permission is already
 * granted. In any other case it returns null, and the answer comes from createIntent and
 * parseResult.
 */
package app.activity.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import java.io.Serializable

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

  override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
    return Intent(ACTION_REQUEST_PERMISSIONS)
      .putExtra(EXTRA_PERMISSIONS, input)
  }

  override fun createSynchronousResult(
    context: ComponentActivity,
    input: Array<String>
  ): SyncResult<Map<String, Boolean>>? {
    input.ifEmpty {
      return SyncResult(emptyMap<String, Boolean>() as Serializable)
    }
    val allGranted = input.all {
      androidx.core.content.ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
    if (allGranted) {
      return SyncResult(input.associateWith { true } as Serializable)
    }
    // If even one permission is not yet granted, no partial map is returned.
    return null
  }

  override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
    // A cancelled request or a missing intent yields an empty map rather than every permission
    // marked as denied.
    if (resultCode != Activity.RESULT_OK || intent == null) {
      return emptyMap()
    }
    val givenPermissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
    val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
    if (grantResults == null || givenPermissions == null) {
      return emptyMap()
    }
    val grantResultsEquals = grantResults.map { (it == PackageManager.PERMISSION_GRANTED) }
    // zip stops at the shorter array, so a name without a result is dropped, and a duplicate name
    // keeps its last result.
    return givenPermissions.toMutableList().zip(grantResultsEquals).toMap()
  }

  companion object {
    private const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
    private const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
    private const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
  }

}
