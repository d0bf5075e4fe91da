/*
 * Retrofit endpoint that POSTs a byte body of reports for one device. The device id goes into the
 * path, and content type, encoding, network type, user agent and language are sent as headers. The
 * version is sent as a query parameter. It is a suspend call whose result is a Gson JsonObject.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReportApi {
    @POST("mobile/v2/device/{device_id}/reports")
    Object uploadReports(@Body ByteRequestBody body, @Header("Content-Type") String contentType, @Header("Content-Encoding") String contentEncoding, @Header("Network-Type") String networkType, @Path("device_id") String deviceId, @Header("User-Agent") String userAgent, @Header("Accept-Language") String acceptLanguage, @Query("version") int version, Continuation<? super com.google.gson.JsonObject> continuation);
}
