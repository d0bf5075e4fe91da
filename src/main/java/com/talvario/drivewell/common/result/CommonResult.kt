/*
 * Holds either a Success value of type T or an Error's raw response of type U.
 */
package com.talvario.drivewell.common.result

sealed interface CommonResult<out T: Any, out U: Any> {
    data class Success<out T: Any>(val data: T): CommonResult<T, Nothing>
    data class Error<out U: Any>(val rawRespose: U): CommonResult<Nothing, U>
}
