/*
 * Dagger factory that is shared through its holder and returns a new DisplayStateMapper on every
 * get.
 */
package app.sensing;

public final class KalmanFilterFactory implements dagger.internal.Factory {

    public KalmanFilterFactory() {}

    @Override
    public Object get() {
        return new DisplayStateMapper();
    }

    public static final class KalmanFilterFactoryHolder {
        public static final KalmanFilterFactory INSTANCE = new KalmanFilterFactory();
    }
}
