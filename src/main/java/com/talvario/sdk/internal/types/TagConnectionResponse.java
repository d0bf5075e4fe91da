package com.talvario.sdk.internal.types;

import java.util.List;

/**
 * The server's answer to a tag connection report: the tag maker and the log chunks it still lacks.
 */
public class TagConnectionResponse {
    public short tagCompanyId;
    public List<LogChunkDesc> missingLogChunks;
}
