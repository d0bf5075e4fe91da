/*
 * Gson type token that keeps the Map<String, ? extends Object> type past erasure so Gson can
 * deserialize into it.
 */
package app.sensing;

import java.util.Map;

public final class MapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, ? extends Object>> {
}
