/*
 * Dagger factory whose get() returns a fresh EngineService each time, with one shared factory
 * instance held in InstanceHolder.
 */
package app.sensing;

import dagger.internal.Factory;

import com.dratetec.mobilesdk.sensorengine.internal.EngineService;

public final class EngineServiceFactory implements Factory {

    public static final class InstanceHolder {

        public static final EngineServiceFactory instance = new EngineServiceFactory();
    }

    @Override
    public final Object get() {
        return new EngineService();
    }
}
