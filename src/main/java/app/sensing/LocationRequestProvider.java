package app.sensing;

public interface LocationRequestProvider {
/**
 * Implementations return the location request to use.
 */
public abstract com.google.android.gms.internal.location.j_2 createRequest();
}
