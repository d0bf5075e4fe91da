package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PollUntilNothingMissing;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class StringListFilter implements StringListHandler {
    public final m7.PermissionsManager configStore;
    public final StringPredicate predicate;
    public final Flow<kotlin.Unit> flow;

    public StringListFilter(m7.PermissionsManager permissionsManager, StringPredicate stringPredicate,
            kotlinx.coroutines.flow.s_2 flow) {
        this.configStore = permissionsManager;
        this.predicate = stringPredicate;
        this.flow = flow;
    }

    @Override
    public Object processKeys(List<String> list, Continuation<? super kotlin.Unit> continuation) {
        // Nothing to do when every key already passes the predicate.
        boolean allAccepted = true;
        // Stops at the first rejected key. An empty list counts as all accepted, so it returns at
        // once.
        for (String key : list) {
            if (!this.predicate.test(key)) {
                allAccepted = false;
                break;
            }
        }
        if (allAccepted) {
            return kotlin.Unit.INSTANCE;
        }
        // The whole list is handed to PollUntilNothingMissing, not only the rejected keys.
        Object result = a6.CoroutineUtils.runInScope(new PollUntilNothingMissing(this, list, null), continuation);
        // A suspension marker is passed up so the caller resumes later; any other result collapses
        // to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
