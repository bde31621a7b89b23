/*
 * Display states for a quota notice: hidden, shown, or shown with an upgrade offer.
 */
package com.meltarix.portal.android.mail.compose

enum class QuotaExceededUiState {
    HIDE,
    SHOW,
    SHOW_WITH_UPSELL,
}
