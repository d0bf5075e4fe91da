/*
 * Dagger factory that supplies a Utils object; get and provide go through the static create, and
 * the nested Holder keeps one shared factory instance.
 */
package com.talvario.mobilesdk.core.internal.util;

import com.talvario.mobilesdk.core.internal.Utils;

public final class UtilFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final Utils provide() {
        return create();
    }

    public static UtilFactory getInstance() {
        return UtilFactory.Holder.getInstance();
    }

    /**
     * Creates a new Utils on every call rather than reusing one.
     */
    public static Utils create() {
        return new Utils();
    }

    public static final class Holder {
        /**
         * Created when Holder is first touched, so the factory exists once even though each create
         * call builds a new Utils.
         */
        private static final UtilFactory INSTANCE = new UtilFactory();

        private Holder() {
        }

        public static UtilFactory getInstance() {
            return INSTANCE;
        }
    }
}
