/*
 * Retrofit declaration of a suspending POST to the upload endpoint. It sends the request body with
 * a filename header and a fixed bzip2 Content-Encoding header.
 */
package app.sensing;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface UploadApi {
    /**
     * Retrofit does not compress the body, so because of the fixed header the body must already be
     * bzip2-compressed.
     */
    @POST(value="mobile-upload/v1/upload")
    @Headers(value={"Content-Encoding: bzip2"})
    public Object upload(@Header(value="filename") String fileName, @Body RequestBody body, kotlin.coroutines.Continuation<? super Unit> continuation);
}
