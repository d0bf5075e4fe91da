package com.talvario.drivewell.adapters;

public class FaqItem {
    public String title;

    // local drawable, used only when iconUrl is empty; a negative value means no local icon
    public int iconResId;

    public String handle;
    /**
     * When non-null and non-empty, this URL is shown instead of iconResId.
     */
    public String iconUrl;

    public FaqItem(String title, int iconResId, String handle, String iconUrl) {
        this.title = title;
        this.iconResId = iconResId;
        this.handle = handle;
        this.iconUrl = iconUrl;
    }
}
