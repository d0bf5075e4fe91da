/*
 * Factory whose get() returns a new DefaultInstance each time. One shared factory lives in
 * InstanceHolder.
 */
package app.sensing;

public final class DefaultInstanceProvider implements dagger.internal.Factory {
   @Override
   public final Object get() {
      return new DefaultInstance();
   }

   public static final class InstanceHolder {
      public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();
   }
}
