/*
 * Single-method writer taking a long value and a raw LinkedHashMap.
 */
package app.sensing;

import java.util.LinkedHashMap;

public interface LongMapWriter {
	void write(long j, LinkedHashMap linkedHashMap);
}
