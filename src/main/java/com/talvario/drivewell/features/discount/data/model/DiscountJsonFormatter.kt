/*
 * Holds an immutable list of label strings as a data class.
 */
package com.talvario.drivewell.features.discount.data.model

data class DiscountJsonFormatter(val labels: List<String>)
