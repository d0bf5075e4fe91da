/*
 * Holds two values read differently by its two callbacks. On map load, a is the fragment and b a
 * camera update that moves its map. As a function, a is SQL text and b the bind arguments, run on
 * the given database, and it returns null.
 */
package androidx.room;

import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;

public final class f_2 implements androidx.arch.core.util.Function, com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
    public final Object a;
    public final Object b;

    public f_2(Object obj, Object obj2) {
        this.a = obj;
        this.b = obj2;
    }

    @Override
    public final void onMapLoaded() {
        ((FamilySharingDetailsFragment) this.a).getMMap().moveCamera((com.google.android.gms.maps.CameraUpdate) this.b);
    }

    @Override
    public final Object apply(Object obj) {
        ((androidx.sqlite.db.SupportSQLiteDatabase) obj).execSQL((String) this.a, (Object[]) this.b);
        return null;
    }
}
