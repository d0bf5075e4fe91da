package com.talvario.mobilesdk.core.internal

import java.util.Locale

/**
 * The value of the X-Cmt-Locale header: the device's locale, e.g. "en_US".
 */
internal class LocaleInfo {
    fun locale(): String = Locale.getDefault().toString()
}
