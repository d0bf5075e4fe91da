/*
 * Represents a failed group request as an unchecked exception that carries the HTTP response code
 * and the raw body. The body is parsed with Gson into an Error holding a string code and a
 * description. Error.code maps that string onto the ERROR_CODE enum through a set of known names.
 * Unknown or missing codes give null, so callers can branch only on recognised failures.
 */
package com.talvario.drivewell.groups

import com.talvario.sdk.util.GsonHelper
import com.google.gson.annotations.SerializedName

import java.util.HashSet

open class GroupException : RuntimeException {
    var body: String
    var responseCode: Int = 0

     var userMessage:String?=null
      var error: Error

    /**
     * Parses body as JSON right away; a body that is not a JSON error leaves an empty Error.
     */
    constructor(code:Int,body: String) : super(body) {
        this.body = body
        responseCode = code

        error = try {
            // fromJson returns null for an empty body, which is why the code falls back to an
            // empty Error. Malformed JSON lands in the catch block.
            GsonHelper.getGson().fromJson<Error>(this.body, GroupExceptionErrorType().type) ?: Error()
        } catch (e: Exception) {
            Error()
        }
    }



    override fun toString(): String {
        return error.toString()
    }

    class Error {
        @SerializedName(value = "error_code_str")
        var errorCode: String? = null

        @SerializedName(value = "error_detail")
        var errorDetail: ErrorDetail? = null

        val code:ERROR_CODE?
            get(){
                return ERROR_CODE.parse(errorCode)
            }
        override fun toString(): String {
            return "{error_detail: " + errorDetail + ", " + "error_code: " + errorCode + '}'.toString()
        }
    }

    class ErrorDetail {
        var description: String? = null

        override fun toString(): String {
            return "{description: " + description + '}'.toString()
        }
    }

    enum class ERROR_CODE{
        INTERNAL_SERVER_ERROR,REMOTE_SERVER_ERROR, NOT_SUPPORTED, VALIDATION_ERROR,
CREATE_FORBIDDEN, UPDATE_FORBIDDEN,DELETE_FORBIDDEN,DUPLICATE_INVITATION,PARSE_ERROR,
ADMIN_INVITE_ONLY,INVITATION_CODE_EXPIRED,INVITATION_CODE_LIMIT_EXCEEDED,
WRONG_USER_USED_INVITATION_CODE,ADMIN_PROMOTE_ONLY,
CANNOT_CHANGE_MEMBERSHIP_STATUS, CANNOT_DELETE_ADMIN,INVALID_INVITATION_CODE,MUST_SPECIFY_GROUP_OR_INVITATION_CODE;

/**
 * Each constant also registers its own name. The outer companion loop adds the same names, and the
 * set ignores the duplicates.
 */
init {
    _keySet.add(name)
}

companion object{
    fun parse(code:String?):ERROR_CODE?{
        // valueOf alone would throw on an unknown name. Checking _keySet first turns that case
        // into null: "PARSE_ERROR" gives the constant, while null or any unlisted string gives
        // null.
        return if (_keySet.contains(code?:"")) valueOf(code?:"") else null
    }
}
    }
    companion object{


        var _keySet=HashSet<String>()
        init{
            for(xx in ERROR_CODE.values()){
                _keySet.add(xx.name)
            }
        }

    }
}
