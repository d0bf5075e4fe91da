/*
 * Checks a list of keys against a predicate. When any key fails, it runs PollUntilNothingMissing
 * inside a coroutine scope and gives it both this filter and the list. The permissions manager and
 * the unit flow are public fields, so that block can reach them through this filter.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PollUntilNothingMissing;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class StringListFilter implements StringListHandler {
    public final api.PermissionsManager configStore;
    public final StringPredicate predicate;
    public final Flow<kotlin.Unit> flow;

    public StringListFilter(api.PermissionsManager permissionsManager, StringPredicate stringPredicate,
            Flow<kotlin.Unit> flow) {
        this.configStore = permissionsManager;
        this.predicate = stringPredicate;
        this.flow = flow;
    }

    @Override
    public Object processKeys(List<String> list, Continuation<? super kotlin.Unit> continuation) {
        // Nothing to do when every key already passes the predicate.
        boolean allAccepted = true;
        // The loop stops at the first rejected key. An empty list leaves allAccepted true, so the
        // method returns at once.
        for (String key : list) {
            if (!this.predicate.test(key)) {
                allAccepted = false;
                break;
            }
        }
        if (allAccepted) {
            return kotlin.Unit.INSTANCE;
        }
        // coroutineScope finishes only after the polling block and any children it starts have
        // completed.
        Object result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new PollUntilNothingMissing(this, list), continuation);
        // The suspended marker is passed up so the caller resumes later, and otherwise the block's
        // result is replaced with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
