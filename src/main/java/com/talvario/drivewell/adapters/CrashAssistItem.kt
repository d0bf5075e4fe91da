/*
 * Holds one crash-assist row and resolves its title and optional section text from string
 * resources at construction; a sectionNameId of 0 means no section header.
 */
package com.talvario.drivewell.adapters

import android.content.Context

class CrashAssistItem(
    val context: Context,
    val tag: String?,
    titleResId: Int,
    sectionNameId: Int,
    iconId: Int,
) {
    val text: String = context.resources.getString(titleResId)
    var iconResId = iconId
    val section: String? =
        if (sectionNameId != 0) context.getString(sectionNameId) else null

}
