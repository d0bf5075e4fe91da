/*
 * Returns a coroutine Flow of Intent values for the given string keys.
 */
package app.sensing;

import android.content.Intent;

import kotlinx.coroutines.flow.Flow;

public interface CallbackFlowFactory {
    Flow<Intent> flowOf(String... keys);
}
