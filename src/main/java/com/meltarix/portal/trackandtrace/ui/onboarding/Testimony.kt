/*
 * Empty strings and a photoRes of -1 mean absent; the has flags are computed once, at
 * construction.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

data class Testimony(
    val name: String = "",
    val text: String = "",
    val photoRes: Int = -1,
) {
    val hasName = name.isNotEmpty()
    val hasText = text.isNotEmpty()
    val hasPhoto = photoRes != -1
}
