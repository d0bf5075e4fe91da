/*
 * Immutable value that pairs a sample rate with a writingTuples flag. equals, hashCode and
 * toString all use both fields, so two instances with the same rate and flag act as the same map
 * key.
 */
package app.sensing;

public final class FilterEngineConfiguration extends FilterState {
    public final int rate;
    public final boolean writingTuples;

    // This constructor always fails; instances come from the (rate, writingTuples) one.
    public FilterEngineConfiguration() {
        throw null;
    }

    public FilterEngineConfiguration(int rate, boolean writingTuples) {
        this.rate = rate;
        this.writingTuples = writingTuples;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterEngineConfiguration)) {
            return false;
        }
        FilterEngineConfiguration filterEngineConfiguration = (FilterEngineConfiguration) obj;
        return this.rate == filterEngineConfiguration.rate && this.writingTuples == filterEngineConfiguration.writingTuples;
    }

    public final int hashCode() {
        // Integer.hashCode returns the rate itself, so rate 10 with writingTuples true hashes to
        // 10*31+1 = 311, and with false to 310.
        return (Integer.hashCode(this.rate) * 31) + (this.writingTuples ? 1 : 0);
    }

    public final String toString() {
        return new StringBuilder("FilterEngineConfiguration(rate=").append(this.rate).append(", writingTuples=").append(this.writingTuples).append(')').toString();
    }
}
