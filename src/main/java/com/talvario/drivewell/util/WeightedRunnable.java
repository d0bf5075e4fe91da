/*
 * Runnable carrying a fixed weight, with a comparator that orders heavier runnables first.
 */
package com.talvario.drivewell.util;

import java.util.Comparator;

/**
 * A queued action with a weight; the heavier action runs first.
 */
public abstract class WeightedRunnable implements Runnable {
    private final float weight;

    public WeightedRunnable(float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }

    public static Comparator<WeightedRunnable> getComparator() {
        return new Comparator<WeightedRunnable>() {
            @Override
            public int compare(WeightedRunnable first, WeightedRunnable second) {
                // Arguments swapped for descending order: with 0.5 as first and 2.0 as second this
                // is Float.compare(2.0, 0.5) = 1, so 2.0 sorts ahead.
                return Float.compare(second.weight, first.weight);
            }
        };
    }
}
