/*
 * Pairs a suspending flush with a flow of PlantingState updates for observers.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PlantingState;

import kotlinx.coroutines.flow.Flow;

public interface FlushableSource {
    Object flush(kotlin.coroutines.Continuation<? super kotlin.Unit> flush);

    Flow<PlantingState> getUpdates();
}
