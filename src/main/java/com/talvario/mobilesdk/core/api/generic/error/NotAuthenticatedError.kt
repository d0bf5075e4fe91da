package com.talvario.mobilesdk.core.api.generic.error

import java.io.IOException

/**
 * A call that needs a session was made while no user is logged in.
 */
class NotAuthenticatedError : IOException("Not authenticated")
