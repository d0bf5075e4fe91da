/*
 * Dagger factory that supplies an HttpClient; get and provide call the static create, and the
 * nested Holder keeps one shared factory instance.
 */
package com.talvario.mobilesdk.core.internal.network;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.HttpClient;

public final class NetworkFactory implements Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final HttpClient provide() {
        return create();
    }

    public static NetworkFactory getInstance() {
        return NetworkFactory.Holder.getInstance();
    }

    public static HttpClient create() {
        // Builds a new HttpClient each time, so reusing one client across requests depends on how
        // the component scopes this binding.
        return new HttpClient();
    }

    public static final class Holder {
        private static final NetworkFactory INSTANCE = new NetworkFactory();

        private Holder() {
        }

        public static NetworkFactory getInstance() {
            return INSTANCE;
        }
    }
}
