/*
 * Orders Wi-Fi scan results by signal level, strongest first.
 */
package app.sensing;

import android.net.wifi.ScanResult;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScanResultLevelComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // The arguments are swapped to get that order. For levels -40 and -70, compareValues(-70,
      // -40) is negative, so -40 sorts first.
      return ComparisonsKt.compareValues(((ScanResult)second).level, ((ScanResult)first).level);
   }
}
