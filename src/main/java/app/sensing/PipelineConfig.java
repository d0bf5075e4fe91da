package app.sensing;

/**
 * The pipeline configuration ProviderSet holds a provider of. No caller reads one, so it declares
 * no members.
 */
public interface PipelineConfig {
}
