/*
 * Holds one label with a numeric value and its display text, all public and mutable.
 */
package com.talvario.drivewell.types;

/**
 * Category ranking within a leaderboard
 *
 * DO NOT USE!!!!!!!!!!!!!!!!!!!!
 *
 */
@Deprecated
public class CategoryRanking {
    public String label;
    public float value;
    public String valueText;

    public CategoryRanking(String label, float value, String valueText) {
        this.label = label;
        this.value = value;
        this.valueText = valueText;
    }

    @Override
    public String toString() {
        return "CategoryRanking{" +
                "label='" + label + '\'' +
                ", value=" + value +
                ", valueText='" + valueText + '\'' +
                '}';
    }

    /**
     * Copies the three fields one by one; reassigning a field on either object afterwards does not
     * affect the other.
     */
    public CategoryRanking(CategoryRanking source) {
        this.label = source.label;
        this.value = source.value;
        this.valueText = source.valueText;
    }
}
