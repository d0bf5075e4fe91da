package app.sensing;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the Double type under which FloatingPointSerializerFactory registers DoubleSerializer.
 */
public final class DoubleTypeToken extends TypeToken<Double> {
   public DoubleTypeToken() {
      super();
   }
}
