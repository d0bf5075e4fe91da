package com.talvario.mobilesdk.core.internal.profile;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.Profile;

public final class ProfileFactory implements Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final Profile provide() {
        return create();
    }

    public static ProfileFactory getInstance() {
        return ProfileFactory.Holder.getInstance();
    }

    /**
     * Returns a fresh Profile per call, so state set on one instance is not seen through another.
     */
    public static Profile create() {
        return new Profile();
    }

    public static final class Holder {
        private static final ProfileFactory INSTANCE = new ProfileFactory();

        private Holder() {
        }

        public static ProfileFactory getInstance() {
            return INSTANCE;
        }
    }
}
