/*
 * Holds the display settings of an engagement banner as read from JSON, with a default for every
 * mapped field, plus accessors. Gson fills fields through the implicit no-argument constructor, so
 * the initializers stay in place for any key the JSON leaves out.
 */
package com.talvario.drivewell.managers.models;

import com.google.gson.annotations.SerializedName;

public class EngagementBannerConfiguration {

    private String configKey;

    @SerializedName("screens")
    private String[] screens = new String[]{"dash"};

    @SerializedName("icon")
    private String iconKey = "";

    @SerializedName("bg_color")
    private String backgroundColor = "#AD6500"; // Dark Orange

    /**
     * Colors are kept as "#RRGGBB" strings; the default here is white.
     */
    @SerializedName("text_color")
    private String textColor = "#FFFFFF";

    @SerializedName("text")
    private String textKey = "";

    /**
     * Kept apart from textKey so the JSON can give a separate Android text key; both default to
     * empty.
     */
    @SerializedName("text_android")
    private String textKeyAndroid = "";

    @SerializedName("text_size")
    private Integer textSize = 15;

    @SerializedName("text_alignment")
    private String textAlignment = "left";

    @SerializedName("min_lines")
    private Integer minLines = 2;

    @SerializedName("max_lines")
    private Integer maxLines = 4;

    @SerializedName("priority")
    private Integer priority = 0;

    @SerializedName("title_text")
    private String titleTextKey = "";

    @SerializedName("title_text_size")
    private Integer titleTextSize = 18;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getIconKey() { return iconKey; }

    public Integer getMaxLines() {
        return maxLines;
    }

    public Integer getMinLines() {
        return minLines;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this configuration.
     */
    public String[] getScreens() {
        return screens;
    }

    public String getTextAlignment() {
        return textAlignment;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextKey() {
        return textKey;
    }

    public String getTextKeyAndroid() {
        return textKeyAndroid;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public String getTitleTextKey() {
        return titleTextKey;
    }

    public Integer getTitleTextSize() {
        return titleTextSize;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setIconKey(String iconKey) { this.iconKey = iconKey; }

    public void setMaxLines(Integer maxLines) {
        this.maxLines = maxLines;
    }

    public void setMinLines(Integer minLines) {
        this.minLines = minLines;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setScreens(String[] screens) {
        this.screens = screens;
    }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextKey(String textKey) {
        this.textKey = textKey;
    }

    public void setTextKeyAndroid(String textKeyAndroid) {
        this.textKeyAndroid = textKeyAndroid;
    }

    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    public void setTitleTextKey(String titleTextKey) {
        this.titleTextKey = titleTextKey;
    }

    public void setTitleTextSize(Integer titleTextSize) {
        this.titleTextSize = titleTextSize;
    }
}
