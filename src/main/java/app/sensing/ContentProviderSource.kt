package app.sensing

import android.content.ContentResolver
import android.net.Uri
import com.google.gson.Gson

class ContentProviderSource(
    @JvmField val contentResolver: ContentResolver,
    @JvmField val gson: Gson
) : ValueProvider {
    override fun getValue(): JsonRecordingReader {
        // uri is never set, so this always throws NullPointerException
        val uri: Uri? = null
        uri!!
        return JsonRecordingReader(contentResolver, gson)
    }
}
