package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.DisplaySpy;

/**
 * Builds a DisplaySpy from a connection spec and a context.
 */
public interface ConnectionFactory {
   DisplaySpy create(ConnectionSpec spec, ConnectionContext context);
}
