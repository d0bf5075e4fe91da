package com.talvario.drivewell.types;

import java.util.List;

/**
 * Claims the badges with these handles.
 */
public class ClaimBadgesRequest {
    public final List<String> handles;

    public ClaimBadgesRequest(List<String> handles) {
        this.handles = handles;
    }
}
