/*
 * Holds the class names of the More-menu items from the item_classes key and returns them as a set
 * without duplicates.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;

public class MoreMenuConfig extends ConfigurableContainer {

    @SerializedName("item_classes")
    public ArrayList<String> itemClasses= new ArrayList<>();

    /**
     * Each call builds a new set, so callers can change it without touching itemClasses.
     */
    public HashSet<String> getItemSet() {
        HashSet ret = new HashSet<String>();
        for (String name : itemClasses) {
            ret.add(name);
        }
        return ret;
    }

    @Override
    public String toString() {
        return String.format("{item_classes:%1$s}", itemClasses);
    }

}
