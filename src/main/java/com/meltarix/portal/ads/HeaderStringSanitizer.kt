/*
 * Removes surrounding whitespace and every tab, carriage return and newline from a string,
 * including ones inside it.
 */
package com.meltarix.portal.ads

object HeaderStringSanitizer {

    @JvmStatic
    fun removeLineBreaks(string: String): String {
        return string
            .trim()
            .replace("\t", "")
            .replace("\r", "")
            .replace("\n", "")
    }
}
