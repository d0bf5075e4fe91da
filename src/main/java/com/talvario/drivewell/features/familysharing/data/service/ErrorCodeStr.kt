package com.talvario.drivewell.features.familysharing.data.service

import org.json.JSONObject

/**
 * The server's error_code_str from an error body, e.g. INVALID_INVITATION_CODE, which callers
 * match; a body that does not carry one is given back whole.
 */
internal fun errorCodeStrOrBody(body: String?): String? =
    runCatching { JSONObject(body).getString("error_code_str") }.getOrElse { body }
