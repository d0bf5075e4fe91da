package app.sensing;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class GsonFactory2 implements SerializerFactory {
   public GsonFactory2() {
      GsonBuilder builder = new GsonBuilder();
      Type doubleType = (new DoubleTypeToken()).getType();
      DoubleAdapter doubleAdapter = new DoubleAdapter();
      // Adapters are registered under the reflected Double and Float types taken from the type
      // tokens.
      builder.b(doubleAdapter, doubleType);
      Type floatType = (new FloatTypeToken()).getType();
      FloatAdapter floatAdapter = new FloatAdapter();
      builder.b(floatAdapter, floatType);
      builder.g = true;
      builder.a();
   }
}
