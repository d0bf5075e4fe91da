/*
 * Supplies an Android Handler to callers that need to post work through one.
 */
package app.sensing;

import android.os.Handler;

public interface HandlerProvider {
    Handler getHandler();
}
