package com.talvario.sdk;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.util.GsonHelper;

/**
 * One request to the app server made on the calling thread: the request body, the HTTP code and
 * the parsed answer.
 *
 * @param <Req> the request body, sent as JSON (null for none)
 * @param <Resp> the answer's type
 */
public abstract class AppServerTask<Req, Resp> {
    private static final String TAG = "AppServerTask";

    private final PassThruRequester.REQUEST_METHOD method;
    private final String path;
    private final Req request;
    private final Class<Resp> responseClass;
    private int code;
    private Resp response;

    protected AppServerTask(PassThruRequester.REQUEST_METHOD method, String path, Req request, Class<Resp> responseClass) {
        this.method = method;
        this.path = path;
        this.request = request;
        this.responseClass = responseClass;
    }

    /** Sends the request and keeps the answer; never throws. */
    public NetworkResultStatus makeRequest() {
        try {
            String body = request == null ? null : GsonHelper.getGson().toJson(request);
            PassThruRequester.SynchronousResponse result =
                    Sdk.core().getPassThruRequester().synchronousRequest(method, path, null, null, body, false);
            code = result.httpCode;
            if (!isSuccess()) {
                return NetworkResultStatus.SERVER_ERROR;
            }
            response = GsonHelper.getGson().fromJson(result.response, responseClass);
            return NetworkResultStatus.SUCCESS;
        } catch (AppServerResponseException e) {
            code = e.httpCode;
            CLog.w(TAG, path + " refused: " + code);
            return NetworkResultStatus.SERVER_ERROR;
        } catch (Exception e) {
            CLog.w(TAG, path + " failed: " + e);
            return NetworkResultStatus.NETWORK_FAILURE;
        }
    }

    /** The HTTP code of the answer; 0 before one came. */
    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    /** The parsed answer, or null when the request failed. */
    public Resp getResponse() {
        return response;
    }
}
