package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details of an error answer: which fields clashed with an existing account.
 */
public class AppServerErrorInfo {
    @SerializedName("conflict_fields")
    public List<String> conflictFields;

    public AppServerErrorInfo() {
    }

    @Override
    public String toString() {
        return "AppServerErrorInfo{conflictFields=" + conflictFields + "}";
    }
}
