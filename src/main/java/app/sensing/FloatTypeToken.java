package app.sensing;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the Float type under which GsonFactory2 registers FloatAdapter.
 */
public final class FloatTypeToken extends TypeToken<Float> {
   public FloatTypeToken() {
      super();
   }
}
