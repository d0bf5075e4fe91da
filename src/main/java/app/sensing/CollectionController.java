package app.sensing;

/**
 * configure takes settings. Starting and stopping each take a continuation typed to Unit.
 */
public interface CollectionController {
    Object configure(com.dratetec.mobilesdk.sensorengine.internal.CollectionSettings config);

    Object startCollection(kotlin.coroutines.Continuation<? super kotlin.Unit> collection);

    Object stopCollection(kotlin.coroutines.Continuation<? super kotlin.Unit> updateConfig);
}
