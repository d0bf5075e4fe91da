package app.sensing;

/**
 * The file source SensorManagerFactory hands FileFilterRunner. No caller calls it, so it declares
 * no members.
 */
public interface FileSystemSource {
}
