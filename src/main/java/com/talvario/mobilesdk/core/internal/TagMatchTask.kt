package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.apilog.ApiLogger

/** The logger of the core's public API calls, as the API log factory makes it. */
internal class TagMatchTask : ApiLogger("API.CmtCore")
