/*
 * Dagger factory with no dependencies that supplies a new TagMatchTask on each get(); the factory
 * itself is a lazily created singleton held in InstanceHolder.
 */
package com.talvario.mobilesdk.core.internal.apilog;

import com.talvario.mobilesdk.core.internal.TagMatchTask;

public final class ApiLogFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final ApiLogFactory instance = new ApiLogFactory();
    }

    public static ApiLogFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static TagMatchTask createLogger() {
        return new TagMatchTask();
    }

    @Override
    public final TagMatchTask get() {
        return createLogger();
    }
}
