/*
 * Sends a gzip-encoded msgpack report body through a lazily obtained ReportApi. Each call builds
 * the user-agent string, the wifi or cell mode and the language tag afresh.
 */
package app.sensing

import android.os.Build
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody
import dagger.Lazy
import java.util.Locale

class UploaderClient(
    val uploaderApi: Lazy<ReportApi>,
    val versionInfo: AppInfo,
    val wifiInfo: WifiAvailability
) {
    suspend fun upload(data: ByteArray, auth: String) {
        // The API object is resolved on the first upload, and dagger.Lazy returns that same
        // instance on later calls.
        val api = uploaderApi.get()
        val requestBody = ByteRequestBody(data)
        val connectivityMode = if (wifiInfo.isAvailable()) "wifi" else "cell"
        val userAgent = buildString {
            append("kit_version=4.1.1")
            append(" app_version=")
            append(versionInfo.appVersion)
            append(" device_type=")
            append("ANDROID")
            append(" device_model=")
            val model = Build.MODEL
            // Spaces are removed so the model stays one token in the space-separated agent string;
            // for example, "Pixel 7" becomes "Pixel7".
            append(model.replace(" ", ""))
            append(" os_version=")
            append(Build.VERSION.RELEASE)
        }
        // Produces a tag such as "en-US". A locale with no country gives "en-".
        val locale: Locale = Locale.getDefault()
        // Java interface: arguments by position (body, content type, encoding, network type,
        // device id path, user agent, language, version).
        api.uploadReports(
            requestBody,
            "application/x-msgpack",
            "gzip",
            connectivityMode,
            auth,
            userAgent,
            locale.language + "-" + locale.country,
            2
        )
    }
}
