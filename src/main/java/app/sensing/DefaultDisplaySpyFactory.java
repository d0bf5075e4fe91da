/*
 * Builds a DisplaySpy from a display state source and a payload sink, taking the display state
 * mapper from the holder's factory on each create call.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.DisplaySpy;

public final class DefaultDisplaySpyFactory implements ConnectionFactory {
    public final DependencyHolder holder;

    public DefaultDisplaySpyFactory(DependencyHolder holder) {
        this.holder = holder;
    }

    @Override
    public final DisplaySpy create(DisplayStateSource displayStateSource, PayloadSink payloadSink) {
        // The cast fails with ClassCastException if that factory yields any other type.
        DisplayStateMapper displayStateMapper = (DisplayStateMapper) holder.factory.get();
        return new DisplaySpy(displayStateSource, payloadSink, displayStateMapper);
    }
}
