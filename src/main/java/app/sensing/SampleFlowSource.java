/*
 * Supplies three flows: two keyed by a since value and one by an enabled flag.
 */
package app.sensing;

import kotlinx.coroutines.flow.Flow;

public interface SampleFlowSource {
    Flow<PeriodInfo> observeRange(long since);

    Flow<ArrayListProvider> observeEnabled(boolean enabled);

    Flow<PeriodInfo> observeSamples(long since);
}
