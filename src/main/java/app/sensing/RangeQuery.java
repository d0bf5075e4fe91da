/*
 * Suspending lookup turning a TableRange into a DataRange, written with an explicit Continuation
 * parameter.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataRange;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableRange;

public interface RangeQuery {
    Object fetchDataRange(TableRange tableRange, kotlin.coroutines.Continuation<? super DataRange> query);
}
