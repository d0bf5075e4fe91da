/*
 * Supplies a name string and a UserProfile record through two getters.
 */
package app.sensing;

import api.UserProfile;

public interface ProviderSource {
    String getName();

    UserProfile getRecord();

}
