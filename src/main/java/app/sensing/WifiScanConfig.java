/*
 * Value object for Wi-Fi scan list settings: at most five access points and a 60000 ms heartbeat.
 * Equality and hashCode depend only on these two fields.
 */
package app.sensing;

public final class WifiScanConfig extends ActivityRequest {
   public final int maxApNum;
   public final long heartbeatMillis;
   public WifiScanConfig(int mask) {
      this.maxApNum = 5;
      this.heartbeatMillis = 60000L;
   }

   public WifiScanConfig() {
      this(0);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WifiScanConfig)) {
         return false;
      } else {
         WifiScanConfig config = (WifiScanConfig)other;
         if (this.maxApNum != config.maxApNum) {
            return false;
         } else {
            return this.heartbeatMillis == config.heartbeatMillis;
         }
      }
   }

   public int hashCode() {
      // Uses the usual multiplier of 31. For 5 and 60000 ms: 5*31 + Long.hashCode(60000) = 155 +
      // 60000 = 60155.
      int hash = Integer.hashCode(this.maxApNum) * 31;
      return hash + Long.hashCode(this.heartbeatMillis);
   }

   /**
    * The output uses the labels maxLoggerApNum and heartbeatDurationMillis instead of the field
    * names.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("WifiScanListTupleConfiguration(maxLoggerApNum=");
      builder.append(this.maxApNum);
      builder.append(", heartbeatDurationMillis=");
      return builder.append(this.heartbeatMillis).append(')').toString();
   }
}
