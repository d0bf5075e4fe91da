package app.sensing;

public final class ZeroBasedEntity extends IndexedBase {
    public ZeroBasedEntity() {
        // Always passes 0 to IndexedBase. No other starting value is possible through this class.
        super(0);
    }
}
