/*
 * Retrofit interface for a suspend call that posts a request body to upload, sending the user id
 * as a header and the filename as a query parameter.
 */
package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UploadService {
    /**
     * The annotation only sets the Content-Encoding header, so callers must pass a body that is
     * already bzip2 data.
     */
    @Headers({"Content-Encoding: bzip2"})
    @POST("upload")
    Object upload(
        @Header("X-Cmt-Userid") String userId,
        @Query("filename") String filename, @Body RequestBody body,
        Continuation<? super Unit> continuation);
}
