/*
 * Base response holding an HTTP status code and a raw body, both transient so Gson and Java
 * serialization skip them; toString prints both.
 */
package com.talvario.drivewell.types.v2;

public class AppServerResponseV2 {
    public transient int httpCode = 0;
    public transient String rawBody;

    public String toString() {
        StringBuilder builder = new StringBuilder("AppServerResponse [httpCode=");
        builder.append(this.httpCode);
        builder.append(", rawBody=");
        builder.append(this.rawBody);
        builder.append("]");
        return builder.toString();
    }
}
