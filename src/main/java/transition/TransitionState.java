package transition;

/**
 * A state of the engine's detection state machine, known by its name (the value stored as the
 * tracking state of the rows written while it is active).
 */
public abstract class TransitionState {
    private final String name;

    protected TransitionState() {
        this.name = getClass().getSimpleName();
    }

    protected TransitionState(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
