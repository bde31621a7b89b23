package com.meltarix.portal.android.looksui

/**
 * The brands the Looks design system has palettes for.
 */
enum class LooksBrand {
    GMX,
    WEBDE,
    EUE,
    MAILCOM;

    companion object {
        /**
         * Brand of this app (its flavor is GMX); the default of [LooksTheme].
         */
        val brand: LooksBrand = GMX
    }
}
