package app.sensing;

public abstract class SensorBase extends BaseElement {
    /**
     * The argument is ignored, and BaseElement always receives 0.
     */
    public SensorBase(int ignored) {
        super(0);
    }
}
