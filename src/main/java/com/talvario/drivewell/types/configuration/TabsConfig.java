/*
 * Lists the tab names from the tabs_to_show key and returns them as a set. The list is
 * package-private and starts empty from the constructor.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;

public class TabsConfig extends ConfigurableContainer {

    @SerializedName("tabs_to_show")
    ArrayList<String> tabsToShow = null;

    public TabsConfig() {
        tabsToShow = new ArrayList<String>();
    }

    /**
     * Duplicates collapse, so the list [a, b, a] gives the set {a, b}.
     */
    public HashSet<String> getItemSet() {
        HashSet ret = new HashSet<String>();
        for (String name : tabsToShow) {
            ret.add(name);
        }
        return ret;
    }

    @Override
    public String toString() {
        return String.format("{tabs_to_show:%1$s}", tabsToShow);
    }
}
