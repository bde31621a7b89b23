/*
 * Maps a brand string to a maximum folder-name length and a character pattern, with any
 * unrecognised brand falling back to COMMON. WEBDE's pattern matches any text, so for that brand
 * the pattern rejects nothing.
 */
package com.meltarix.portal.ui.foldermanagement.view

import kotlin.text.Regex

internal enum class FolderNamePolicy(val maxLength: Int, val validChars: Regex) {
    EUE(
        128,
        Regex("[a-zA-Z0-9äöüÄÖÜß@ _\\-.]+")
    ),
    GMX(
        60,
        Regex("[a-zA-Z0-9\\u00a1-\\u00ff .\\-_@]+")
    ),
    WEBDE(
        128,
        Regex(".*")
    ),

    COMMON(
        60,
        Regex("[a-zA-Z0-9äöüÄÖÜß@ _\\-.]+")
    );

    companion object {

        @JvmStatic
        fun ofBrand(brand: String) = when (brand) {
            "gmxcom", "gmxde", "mailcom" -> GMX
            "eue" -> EUE
            "webde" -> WEBDE
            else -> COMMON
        }
    }
}
