/*
 * Builds a FilterConfigResult from a RecordingConfiguration and a map of named variables.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration;

import java.util.Map;

public interface SessionBuilder {
	FilterConfigResult build(
			RecordingConfiguration configuration,
			Map<String, ? extends Object> vars
	);
}
