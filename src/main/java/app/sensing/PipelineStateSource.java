package app.sensing;

/**
 * The pipeline state PipelineFactory hands PipelineController. No caller reads one, so it declares
 * no members.
 */
public interface PipelineStateSource {
}
