/*
 * Immutable value holding one flag, isLocationRequested. Two instances are equal exactly when
 * their flags match, and the hash and string forms follow that flag alone.
 */
package app.sensing;

public final class PabloRequest {
    public final boolean isLocationRequested;

    public PabloRequest(boolean isLocationRequested) {
        this.isLocationRequested = isLocationRequested;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PabloRequest)) {
            return false;
        }
        PabloRequest pabloRequest = (PabloRequest) obj;
        return isLocationRequested == pabloRequest.isLocationRequested;
    }

    @Override
    public final int hashCode() {
        // This yields 1 for true and 0 for false. The following line leaves both values unchanged,
        // so equal objects always hash alike.
        int value = this.isLocationRequested ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PabloRequest(isLocationRequested=").append(isLocationRequested).append(')').toString();
    }

}
