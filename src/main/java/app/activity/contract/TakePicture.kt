/*
 * Builds an image-capture intent with the input Uri as EXTRA_OUTPUT and never answers
 * synchronously; success means resultCode equals RESULT_OK, and the returned Intent is not read.
 */
package app.activity.contract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity

class TakePicture : ActivityResultContract<Uri, Boolean>() {
  override fun createIntent(context: ComponentActivity, input: Uri): Intent {
    return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
      .putExtra(MediaStore.EXTRA_OUTPUT, input)
  }

  override fun createSynchronousResult(context: ComponentActivity, input: Uri): SyncResult<Boolean>? = null

  override fun parseResult(intent: Intent?, resultCode: Int): Boolean {
    return resultCode == Activity.RESULT_OK
  }

}
