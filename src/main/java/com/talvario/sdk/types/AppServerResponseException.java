package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * An error answer of the app server: {"error_code": int, "error_message": str, "error_details": str}.
 */
public class AppServerResponseException extends RuntimeException {
    public transient int httpCode;
    @SerializedName("error_code")
    public AppServerErrorCode errorCode;
    @SerializedName("error_info")
    public AppServerErrorInfo errorInfo;
    @SerializedName("error_message")
    public String errorMessage;
    @SerializedName("error_details")
    public String errorDetails;

    public AppServerResponseException() {
    }

    public AppServerResponseException(int httpCode, AppServerErrorCode errorCode, AppServerErrorInfo errorInfo,
                                      String errorMessage, String errorDetails) {
        super(errorMessage);
        this.httpCode = httpCode;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AppServerResponseException{httpCode=" + httpCode + ", errorCode=" + errorCode
                + ", errorMessage=" + errorMessage + ", errorDetails=" + errorDetails + ", errorInfo=" + errorInfo + "}";
    }
}
