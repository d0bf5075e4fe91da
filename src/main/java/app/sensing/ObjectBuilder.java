/*
 * Builds a MarkerInterface from the JsonPacker it is given.
 */
package app.sensing;

public interface ObjectBuilder {
    MarkerInterface build(packing.JsonPacker jsonPacker);
}
