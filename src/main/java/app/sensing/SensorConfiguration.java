/*
 * Abstract ActivityRequest for sensors that adds only a sampling rate in hertz.
 */
package app.sensing;

public abstract class SensorConfiguration extends ActivityRequest {
    public abstract double getHertz();
}
