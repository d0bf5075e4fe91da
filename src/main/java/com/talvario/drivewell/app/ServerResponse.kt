/*
 * Sealed server result: either Success with its data, or Error with an optional code, message and
 * partial response.
 */
package com.talvario.drivewell.app

sealed class ServerResponse<T> {

    data class Success<T>(val data: T) : ServerResponse<T>()
    data class Error<T>(val errorCode: Int?, val message: String? = null, val response: T? = null) : ServerResponse<T>()

}
