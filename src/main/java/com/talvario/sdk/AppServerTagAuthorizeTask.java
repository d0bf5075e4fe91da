package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.TagAuthorizationRequest;
import com.talvario.sdk.internal.types.TagAuthorizationResponse;

/**
 * Sends a tag's challenge to the server, which answers with a session key and its install writes.
 */
public class AppServerTagAuthorizeTask extends AppServerTask<TagAuthorizationRequest, TagAuthorizationResponse> {
    public AppServerTagAuthorizeTask(Context context, TagAuthorizationRequest request) {
        super(PassThruRequester.REQUEST_METHOD.POST, "/mobile/v3/authorize_tag", request, TagAuthorizationResponse.class);
    }
}
