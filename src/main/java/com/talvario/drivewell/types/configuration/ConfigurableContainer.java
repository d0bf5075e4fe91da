package com.talvario.drivewell.types.configuration;

/**
 * A part of the client configuration that screens subscribe to by its class.
 */
public abstract class ConfigurableContainer {
}
