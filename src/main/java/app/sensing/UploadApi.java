package app.sensing;

import kotlin.Unit;

import http.Body;
import http.Header;
import http.Headers;
import http.Post;

import okhttp3.RequestBody;

/**
 * The Content-Encoding header is fixed to bzip2, so the body must already be compressed that way.
 */
public interface UploadApi {
    @Post(value="mobile-upload/v1/upload")
    @Headers(value={"Content-Encoding: bzip2"})
    public Object upload(@Header(value="filename") String fileName, @Body RequestBody body, kotlin.coroutines.Continuation<? super Unit> continuation);
}
