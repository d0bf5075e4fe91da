package app.sensing;

/**
 * The boxed accessors can carry null. The primitive ones cannot represent it.
 */
public interface NullableLongHolder {
    Long getLong();

    long getPrimitiveLong();

    void setBoxedLong(Long l);

    void setLong(long j);
}
