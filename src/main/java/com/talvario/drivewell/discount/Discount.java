/*
 * Holds one discount record that Gson fills from JSON, using the keys named in the @SerializedName
 * annotations. A primary and a secondary discount value sit side by side, each with its own unit.
 * The Boolean-taking getters pick one of the pair, so callers can switch between them with a
 * single flag. The type is marked deprecated, and its fields are only read through getters and
 * toString.
 */
package com.talvario.drivewell.discount;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Deprecated
public class Discount {


    @SerializedName("id")
    private long id;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("last_modified_date")
    private String lastModifiedDate;

    @SerializedName("custom_discount_key")
    private String customDiscountKey;

    @SerializedName("tracking_ratio")
    private double trackingRatio;

    @SerializedName("score")
    private double score;

    @SerializedName("score_secondary")
    private double secondaryScore;

    /**
     * The two discount values are boxed Double, so they stay null when the JSON omits them. The
     * score fields are primitive and read as 0 when missing.
     */
    @SerializedName("discount")
    private Double discount;

    @SerializedName("discount_secondary")
    private Double secondaryDiscount;

    @SerializedName("discount_secondary_date")
    private Date discountSecondaryDate;

    @SerializedName("discount_unit")
    private String discountUnit;

    @SerializedName("discount_secondary_unit")
    private String secondaryDiscountUnit;


    public Double getDiscount() {
        return discount;
    }


    public Date getDiscountSecondaryDate() {
        return discountSecondaryDate;
    }

    public String getDiscountUnit() {
        return discountUnit;
    }

    public double getScore() {
        return score;
    }

    public Double getSecondaryDiscount() {
        return secondaryDiscount;
    }

    public String getSecondaryDiscountUnit() {
        return secondaryDiscountUnit;
    }

    @Override
    public String toString() {
        // A null discount or secondaryDiscount prints as "null" under %f, because Formatter prints
        // null arguments that way instead of failing.
        return String.format("{id='%d', customDiscountKey='%s', createdDate='%s', lastModifiedDate='%s', " +
                        "discount='%f', secondaryDiscount='%f', discountSecondaryDate='%s' ," +
                        "score='%f', scoreSecondary='%f', trackingRation='%f', userId='%d'}",
                id, customDiscountKey, createdDate, lastModifiedDate, discount, secondaryDiscount,
                discountSecondaryDate, score, secondaryScore, trackingRatio, userId);

    }


    /**
     * The Boolean parameter is unboxed in the if, so passing null throws NullPointerException.
     * True returns the secondary value and false returns the primary one.
     */
    public Double getDiscount(Boolean wantsSecondary) {
        if (wantsSecondary) {
            return secondaryDiscount;
        }
        return discount;

    }

    /**
     * Picks a unit the same way as getDiscount(Boolean), so a caller passing the same flag gets a
     * value and unit from the same pair.
     */
    public String getDiscountUnit(Boolean wantsSecondary) {
        if (wantsSecondary) {
            return secondaryDiscountUnit;
        }
        return discountUnit;
    }
}
