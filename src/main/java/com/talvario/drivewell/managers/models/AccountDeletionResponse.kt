package com.talvario.drivewell.managers.models

import com.talvario.sdk.types.AppServerResponse

/**
 * The reply to an account deletion request; only its HTTP code is read.
 */
class AccountDeletionResponse : AppServerResponse()
