/*
 * Passes the caller's Intent through unchanged and wraps the result code and returned Intent in an
 * ActivityResult, with no synchronous result.
 */
package app.activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {

  override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

  override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
    return ActivityResult(resultCode, intent)
  }

}
