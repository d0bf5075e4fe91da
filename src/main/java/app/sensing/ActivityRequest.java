package app.sensing;

/**
 * Base of every collector configuration a detection state asks for. Subtypes carry their own
 * settings; collectors pick the request type they handle by its runtime class.
 */
public abstract class ActivityRequest {
}
