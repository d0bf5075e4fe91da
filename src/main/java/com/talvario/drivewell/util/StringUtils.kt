package com.talvario.drivewell.util

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import com.talvario.drivewell.widgets.bullet.DWBulletSpan
import kotlin.math.max
import kotlin.math.min

/**
 * Parses the given HTML and replaces the spans of the requested classes
 * (currently only [BulletSpan]) with the app's own versions.
 */
fun String.fromHtml(context: Context, spanClasses: Array<Class<out Any>>): Spanned {
    var html = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    val spannable = SpannableStringBuilder(html)
    // Only BulletSpan is recognised. Any other class passed in leaves its spans as parsed.
    spanClasses.map {
        if (it == BulletSpan::class.java) {
            spannable.setBulletSpan(context = context)
        }
    }
    html = spannable
    return html
}

/**
 *
 * Gets a subsequence of the given sequence with the
 * given length starting from the left.
 *
 * Given a null string, null is returned.
 *
 * StringUtils.left("abc", 0)   = ""
 * StringUtils.left("abc", 2)   = "ab"
 * StringUtils.left("abc", 4)   = "abc"
 *
 * @param sequence the String to get the leftmost characters from, may be null
 * @param requiredLength the required length of the subsequence
 * @return the requested subsequence, `null` if null String input
 */
fun left(sequence: String?, requiredLength: Int): String? {
    // A negative requiredLength makes substring throw instead of returning "".
    return sequence?.substring(0, min(sequence.length, requiredLength))
}

/**
 *
 * Generate a string representation of the given map
 *
 *
 * This is a human-readable form suitable for logging
 *
 * @param map    map to print
 * @return A string representation of the given map
 */
fun <K, V> prettyPrintMap(map: Map<K, V>?): String {
    // Null and empty maps get distinct markers so they can be told apart in logs.
    if (map == null) {
        return "null"
    }
    if (map.isEmpty()) {
        return "[]"
    }

    // Entries follow the map's own iteration order, e.g. "a=[1], b=[null]".
    val sb = StringBuilder()
    val it = map.entries.iterator()
    while (it.hasNext()) {
        val (key, value) = it.next()
        sb.append(key)
        sb.append("=[")
        sb.append(value ?: "null")
        sb.append(']')
        if (it.hasNext()) {
            sb.append(", ")
        }
    }
    return sb.toString()
}

/**
 *
 * Gets a subsequence of the given sequence with the
 * given length starting from the right.
 *
 * Given a null string, null is returned.
 *
 * StringUtils.right("abc", 0)   = ""
 * StringUtils.right("abc", 2)   = "bc"
 * StringUtils.right("abc", 4)   = "abc"
 *
 * @param sequence the String to get the rightmost characters from, may be null
 * @param requiredLength the required length of the subsequence
 * @return the requested subsequence, `null` if null String input
 */
fun right(sequence: String?, requiredLength: Int): String? {
    if (sequence == null) {
        return null
    }
    val length = sequence.length
    // A negative requiredLength gives an offset past the end, e.g. "abc" with -1 gives offset 4,
    // and substring throws.
    val offset = max(0, length - requiredLength)
    return sequence.substring(offset, length)
}

/**
 * Helper function to apply bullet spans to SpannableStringBuilder
 * keeping previous position of bullets
 *
 * @receiver SpannableStringBuilder in which bullet spans must be applied
 * @param context to access resources
 */
internal fun SpannableStringBuilder.setBulletSpan(context: Context) {
    // getSpans returns an array snapshot, so removing spans while iterating over it does not skip
    // any.
    val bullets = getSpans(
        0,
        length,
        BulletSpan::class.java
    )
    bullets.forEach { bullet ->
        val start = getSpanStart(bullet)
        val end = getSpanEnd(bullet)
        removeSpan(bullet)
        // The original range is kept, but the original flags are replaced with
        // SPAN_INCLUSIVE_EXCLUSIVE.
        setSpan(
            DWBulletSpan(
                context
            ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * This function is used to convert Integer color
 * to a corresponding HEX string.
 *
 * @property argb holds a color value.
 * @property withAlpha whether or not to include alpha channel.
 *
 */
fun getColorHEXString(argb: Int, withAlpha: Boolean): String {
    // Each channel is 0 to 255, and toHexString gives one or two lowercase digits. Prefixing "0"
    // and keeping the last two pads them, e.g. 5 gives "05" and 171 gives "ab". Opaque red gives
    // "#ffff0000" with alpha, or "#ff0000" without.
    val sb = StringBuilder()
    sb.append("#")
    if (withAlpha) {
        sb.append(
            right("0" + Integer.toHexString(Color.alpha(argb)), 2)
        )
    }
    sb.append(
        right(
            "0" + Integer.toHexString(Color.red(argb)),
            2
        )
    )
    sb.append(
        right(
            "0" + Integer.toHexString(Color.green(argb)),
            2
        )
    )
    sb.append(
        right(
            "0" + Integer.toHexString(Color.blue(argb)),
            2
        )
    )
    return sb.toString()
}
