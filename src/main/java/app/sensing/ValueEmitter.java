/*
 * Merges incoming maps into one insertion-ordered map and publishes that map on a shared flow that
 * replays its latest emission. accept copies each entry, overwriting keys already present, then
 * offers the map with tryEmit; with replay 1 and DROP_OLDEST, the emit never suspends and the new
 * value replaces the replayed one.
 */
package app.sensing;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ValueEmitter implements PropertyStore, MapConsumer {
    public final LinkedHashMap values;
    public final kotlinx.coroutines.flow.MutableSharedFlow mutableState;

    @Override
    public final void accept(Map<String, ? extends Object> data) {
        Set entries = data.entrySet();
        LinkedHashMap linkedHashMap = this.values;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry entryValue = (Map.Entry) iterator.next();
            linkedHashMap.put(entryValue.getKey(), entryValue.getValue());
        }
        // The map emitted is the live field, so later accept calls change the object that
        // collectors already received.
        this.mutableState.tryEmit(linkedHashMap);
    }

    public ValueEmitter() {
        this.values = new LinkedHashMap();
        BufferOverflow overflow = BufferOverflow.DROP_OLDEST;
        this.mutableState = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, overflow);
        // A second flow is created here but never kept.
        kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, overflow);
    }
}
