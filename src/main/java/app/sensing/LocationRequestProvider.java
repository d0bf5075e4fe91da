/*
 * Declares a method that returns a Google Play services FusedLocationProviderClient.
 */
package app.sensing;

public interface LocationRequestProvider {
public abstract com.google.android.gms.location.FusedLocationProviderClient createRequest();
}
