/*
 * Orders File objects by the key FileStorage.sortKeyOf computes for each file with the held
 * engine.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.FileStorage;

import java.io.File;
import java.util.Comparator;

public final class FileComparator<T> implements Comparator {
    public final FileStorage engine;

    public FileComparator(FileStorage engine) {
        this.engine = engine;
    }

    @Override
    public final int compare(Object a, Object b) {
        File fileA = (File) a;
        FileStorage engine = this.engine;
        // Both arguments are cast to File, and Kotlin's compareValues places a null key before any
        // non-null key.
        return kotlin.comparisons.ComparisonsKt.compareValues(FileStorage.sortKeyOf(engine, fileA), FileStorage.sortKeyOf(engine, (File) b));
    }
}
