package androidx.room;

import java.util.Set;

public final class b0 extends r_2.c_2 {
    public final a0_2 b;

    public b0(a0_2 liveData, String[] tableNames) {
        super(tableNames);
        this.b = liveData;
    }

    /**
     * Any change in the watched tables goes to j; the set of changed table names is ignored.
     */
    @Override
    public final void a(Set<String> tables) {
        k.c_2 instance = k.c_2.F0();
        Runnable runnable = this.b.j;
        if (instance.G0()) {
            runnable.run();
        } else {
            instance.H0(runnable);
        }
    }
}
