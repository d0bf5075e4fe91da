/*
 * In its constructor, sets up a Gson builder that uses DoubleSerializer for Double values and
 * FloatSerializer for Float values, keyed by the reflected types from the two type tokens, then
 * calls create().
 */
package app.sensing;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class FloatingPointSerializerFactory implements SerializerFactory {
   public FloatingPointSerializerFactory() {
      GsonBuilder builder = new GsonBuilder();
      Type doubleType = (new DoubleTypeToken()).getType();
      DoubleSerializer doubleAdapter = new DoubleSerializer();
      builder.registerTypeAdapter(doubleType, doubleAdapter);
      Type floatType = (new FloatTypeToken()).getType();
      FloatSerializer floatAdapter = new FloatSerializer();
      builder.registerTypeAdapter(floatType, floatAdapter);
      // Without this setting, Gson leaves fields whose value is null out of the output.
      builder.serializeNulls();
      builder.create();
   }
}
