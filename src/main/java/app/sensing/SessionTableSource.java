/*
 * Suspending read of one table described by TableWithSessionInfo, with a Serializable return type.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableWithSessionInfo;

import java.io.Serializable;

public interface SessionTableSource {
    Serializable readTable(TableWithSessionInfo table, kotlin.coroutines.Continuation continuation);
}
