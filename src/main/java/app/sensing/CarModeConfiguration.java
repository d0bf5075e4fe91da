/*
 * A car-mode request type that adds no fields or behavior to ActivityRequest.
 */
package app.sensing;

public final class CarModeConfiguration extends ActivityRequest {
}
