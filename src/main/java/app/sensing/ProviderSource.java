package app.sensing;

import app.core.UserProfile;

/**
 * Supplies a name and a UserProfile record.
 */
public interface ProviderSource {
    String getName();

    UserProfile getRecord();

}
