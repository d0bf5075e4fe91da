/*
 * Maps state configuration parameters to a ConfiguredState in a single call.
 */
package app.sensing;

public interface ConfiguredStateMapper {
    ConfiguredState map(StateConfigParams adaptiveConfig);
}
