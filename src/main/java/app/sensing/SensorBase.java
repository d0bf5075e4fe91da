package app.sensing;

public abstract class SensorBase extends IndexedBase {
    /**
     * The argument is ignored, and IndexedBase always receives 0.
     */
    public SensorBase(int ignored) {
        super(0);
    }
}
