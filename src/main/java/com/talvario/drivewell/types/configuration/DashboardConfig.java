/*
 * Holds the dashboard card names from the card_names JSON key and offers them as a set for
 * membership checks.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;

//list of dashboard cards
public class DashboardConfig extends ConfigurableContainer {
    @SerializedName("card_names")
    public ArrayList<String> cardNames = null;

    public DashboardConfig() {
        cardNames = new ArrayList<String>();
    }

    /**
     * Copies the list into a new set, which drops duplicates and order; cardNames must not be null
     * here.
     */
    public HashSet<String> getItemSet() {
        HashSet ret = new HashSet<String>();
        for (String name : cardNames) {
            ret.add(name);
        }
        return ret;
    }

    @Override
    public String toString() {
        return "{card_names:"+cardNames+"}";
    }

}
