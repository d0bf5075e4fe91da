package com.talvario.drivewell.types.v2;

import com.talvario.drivewell.discount.Discount;

/**
 * The discounts endpoint's reply as the deprecated discount screen reads it.
 */
@Deprecated
public class DiscountResponse extends AppServerResponseV2 {
    public Discount[] results;
}
