/*
 * Builds an ACTION_GET_CONTENT intent for openable content of the MIME type given as input, never
 * answers synchronously, and returns the reply's data Uri only on RESULT_OK, otherwise null.
 */
package app.activity.contract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity

class GetContent : ActivityResultContract<String, Uri?>() {

  override fun createIntent(context: ComponentActivity, input: String): Intent {
    return Intent(Intent.ACTION_GET_CONTENT)
      .addCategory(Intent.CATEGORY_OPENABLE)
      .setType(input)
  }

  override fun createSynchronousResult(context: ComponentActivity, input: String): SyncResult<Uri?>? = null

  override fun parseResult(intent: Intent?, resultCode: Int): Uri? {
    return when (resultCode) {
      Activity.RESULT_OK -> intent?.data
      else -> null
    }
  }
}
