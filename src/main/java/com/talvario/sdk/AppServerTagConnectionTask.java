package com.talvario.sdk;

import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;

/**
 * Reports a tag connection to the server, which answers with the log chunks it still lacks.
 */
public class AppServerTagConnectionTask extends AppServerTask<TagConnectionRequest, TagConnectionResponse> {
    public AppServerTagConnectionTask(CoreEnv env, TagConnectionRequest request) {
        super(PassThruRequester.REQUEST_METHOD.POST, "/mobile/v3/register_tag_connection", request, TagConnectionResponse.class);
    }
}
