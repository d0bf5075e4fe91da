package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.Scope;
import com.talvario.mobilesdk.core.internal.ScopeImpl;

/**
 * Despite its name, this factory supplies Scope objects, a new ScopeImpl on every call.
 */
public final class TaskFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final Scope provide() {
        return create();
    }

    public static Scope create() {
        return new ScopeImpl();
    }

    public static TaskFactory getInstance() {
        return Holder.getInstance();
    }

    public static final class Holder {
        private static final TaskFactory INSTANCE = new TaskFactory();

        private Holder() {
        }

        public static TaskFactory getInstance() {
            return INSTANCE;
        }
    }
}
