package app.sensing

/**
 * The one collector of type [T] among the engine's collectors; throws NoSuchElementException when
 * none is of that type.
 */
inline fun <reified T> CollectorFlows.required(): T =
    (primaryCollectors.value + secondaryCollectors.value).filterIsInstance<T>().first()
