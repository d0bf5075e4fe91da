package app.sensing;

/**
 * Reports an enabled flag as a boxed Boolean that may be null, plus an int status code.
 */
public interface StatusProbe {
    Boolean isEnabled();

    int getStatusCode();
}
