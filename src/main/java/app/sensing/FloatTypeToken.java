package app.sensing;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the Float type under which FloatingPointSerializerFactory registers FloatSerializer.
 */
public final class FloatTypeToken extends TypeToken<Float> {
   public FloatTypeToken() {
      super();
   }
}
