package app.sensing;

/**
 * Concrete module with no overrides, so all behaviour comes from SensorModule.
 */
public final class DefaultSensorModule extends SensorModule {}
