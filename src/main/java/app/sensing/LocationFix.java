/*
 * One location sample together with battery and charging readings. Its id can be changed, and
 * distanceTo measures against another fix.
 */
package app.sensing;

public interface LocationFix {
    String getSource();

    boolean isStale();

    float distanceTo(LocationFix other);

    long getId();

    void setId(long id);

    boolean isCharging();

    double getLatitude();

    boolean isEnabled();

    float getSpeed();

    boolean isMoving();

    float getVerticalAccuracy();

    float getHorizontalAccuracy();

    float getBearing();

    float getBatteryLevel();

    boolean hasSpeed();

    double getLongitude();

    boolean hasBearing();

    long getTime();

    float getSpeedAccuracy();

    double getAltitude();

    boolean isMock();
}
