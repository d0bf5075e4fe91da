package app.sensing;

/**
 * Maps ModeConfigParams to a ConfiguredMode in a single transform call.
 */
public interface Transformer {
    ConfiguredMode transform(ModeConfigParams modeConfigParams);
}
