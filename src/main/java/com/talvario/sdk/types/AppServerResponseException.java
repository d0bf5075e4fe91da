/*
 * Holds a server error body as an exception, so it can be stored in AppServerResponse.errorResult
 * or thrown. The class-level JsonAdapter sends Gson to the nested Deserializer, which reads each
 * key by hand and builds the exception through the full constructor with HTTP status 0.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * An error answer of the app server: {"error_code": int, "error_message": str, "error_details": str}.
 */
@JsonAdapter(AppServerResponseException.Deserializer.class)
public class AppServerResponseException extends NetworkException {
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
        super(httpCode);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    /**
     * Callers that read getMessage see the server's error_message; it is null when the body had
     * none.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AppServerResponseException{httpCode=" + httpCode + ", errorCode=" + errorCode
                + ", errorMessage=" + errorMessage + ", errorDetails=" + errorDetails + ", errorInfo=" + errorInfo + "}";
    }

    /**
     * Reads the error body field by field: an exception's own fields (message, stack) are not
     * Gson's to fill.
     */
    public static class Deserializer implements JsonDeserializer<AppServerResponseException> {
        @Override
        public AppServerResponseException deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // A non-object body cannot hold the named keys, so it fails as a parse error instead
            // of giving an empty exception.
            if (!json.isJsonObject()) {
                throw new JsonParseException("Error body is not an object: " + json);
            }
            JsonObject o = json.getAsJsonObject();
            // A missing or JSON-null key leaves its field null; error_code goes through fromKey,
            // so 9 becomes POLICY_NOT_UNIQUE and 42 becomes UNKNOWN.
            AppServerErrorCode code = o.has("error_code") && !o.get("error_code").isJsonNull()
                    ? AppServerErrorCode.fromKey(o.get("error_code").getAsInt()) : null;
            // error_info is parsed only when it is an object; any other shape becomes null instead
            // of failing.
            AppServerErrorInfo info = o.has("error_info") && o.get("error_info").isJsonObject()
                    ? context.<AppServerErrorInfo>deserialize(o.get("error_info"), AppServerErrorInfo.class) : null;
            String message = o.has("error_message") && !o.get("error_message").isJsonNull() ? o.get("error_message").getAsString() : null;
            // A primitive is kept as its text, anything else as its JSON text, e.g. {"f":1} is
            // stored as that string.
            String details = o.has("error_details") && !o.get("error_details").isJsonNull() ? (o.get("error_details").isJsonPrimitive() ? o.get("error_details").getAsString() : o.get("error_details").toString()) : null;
            return new AppServerResponseException(0, code, info, message, details);
        }
    }
}
