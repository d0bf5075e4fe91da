/*
 * Marketing content as text, a URL, HTML and a list of text lines. toString prints html last.
 */
package com.talvario.drivewell.types

class MarketingMaterial (
        var text: String,
        var url: String,
        var html: String,
        var text_array: List<String>
) {
        override fun toString(): String {
                return "MarketingMaterial [text=$text, url=$url, text_array=$text_array, html=${html}]"
        }
}
