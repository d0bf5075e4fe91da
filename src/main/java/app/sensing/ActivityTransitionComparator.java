/*
 * Orders activity transition tuples by their timestamp, earliest first, using Kotlin's
 * compareValues on the two timestamps.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionTuple;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ActivityTransitionComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Both arguments must be UserActivityTransitionTuple objects, or the casts throw
      // ClassCastException.
      return ComparisonsKt.compareValues(((UserActivityTransitionTuple)first).getTimestamp(), ((UserActivityTransitionTuple)second).getTimestamp());
   }
}
