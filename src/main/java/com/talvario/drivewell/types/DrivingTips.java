/*
 * Wraps the server's list of driving tips for paging, exposing positional access and a count.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The driving tips of the server, shown one a page.
 */
public class DrivingTips extends AppServerResponse {
    public List<DrivingTip> tips;

    public DrivingTips(List<DrivingTip> tips) {
        this.tips = tips != null ? tips : new ArrayList<DrivingTip>();
    }

    public DrivingTip get(int position) {
        return tips.get(position);
    }

    public int size() {
        // Null-checked again since the public field can be reassigned after the constructor
        // swapped a null list for an empty one.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public String toString() {
        return "DrivingTips [tips=" + tips + "] " + super.toString();
    }
}
