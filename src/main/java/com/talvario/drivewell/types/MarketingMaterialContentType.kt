/*
 * Kinds of marketing content source: URL, text, HTML or local.
 */
package com.talvario.drivewell.types

enum class MarketingMaterialContentType {
    URL,
    TEXT,
    HTML,
    LOCAL
}
