/*
 * Holds one Dagger factory. An int of 1 selects the Kalman filter singleton, and any other int
 * selects the phone data mapper singleton. The other constructor stores the given ModuleProvider.
 */
package app.sensing;

public final class DependencyHolder {
    public final dagger.internal.Factory factory;

    public DependencyHolder(int i) {
        if (i != 1) {
            this.factory = PhoneDataMapperFactory.SingletonHolder.instance;
        } else {
            this.factory = KalmanFilterFactory.KalmanFilterFactoryHolder.INSTANCE;
        }
    }

    public DependencyHolder(ModuleProvider moduleA) {
        this.factory = moduleA;
    }
}
