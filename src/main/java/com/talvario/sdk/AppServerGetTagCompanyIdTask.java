package com.talvario.sdk;

import com.talvario.sdk.internal.types.TagCompanyIdResponse;

/**
 * Asks the server which maker a tag belongs to.
 */
public class AppServerGetTagCompanyIdTask extends AppServerTask<Void, TagCompanyIdResponse> {
    public AppServerGetTagCompanyIdTask(CoreEnv env, String tagMacAddress) {
        super(PassThruRequester.REQUEST_METHOD.GET, "/mobile/v3/get_tag_company_id?tag_mac_address=" + tagMacAddress,
                null, TagCompanyIdResponse.class);
    }
}
