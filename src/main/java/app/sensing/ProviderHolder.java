/*
 * Holds a javax.inject Provider of TimestampSource passed in at construction.
 */
package app.sensing;

public final class ProviderHolder {
    public final javax.inject.Provider<TimestampSource> provider;

    public ProviderHolder(javax.inject.Provider provider) {
        this.provider = provider;
    }
}
