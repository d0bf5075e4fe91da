package com.talvario.drivewell.app.configuration;

/** The configuration layers, from the resources built in, the company's server copy and the user's. */
public enum ConfigType {
    EMBEDDED_COMPANY_CONFIG,
    REMOTE_COMPANY_CONFIG,
    USER_CONFIG
}
