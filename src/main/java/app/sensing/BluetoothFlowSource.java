/*
 * Exposes a coroutine Flow that emits NamedItem sets for a given since value.
 */
package app.sensing;

import java.util.Set;

public interface BluetoothFlowSource {
	kotlinx.coroutines.flow.Flow<Set<NamedItem>> flowSince(long since);
}
