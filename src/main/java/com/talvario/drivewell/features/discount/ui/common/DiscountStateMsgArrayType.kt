/*
 * Gson type token that DiscountUtils uses to parse marketing-material label JSON into
 * DiscountJsonFormatter.
 */
package com.talvario.drivewell.features.discount.ui.common

import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter
import com.google.gson.reflect.TypeToken

class DiscountStateMsgArrayType : TypeToken<DiscountJsonFormatter>() {
}
