/*
 * Immutable state of the purchase screen. Callers must supply identity, source, entry point,
 * product, fallback data and media code, while the expose flag, error code, offers, content and
 * navigation start as false, null or None.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Offer
import com.meltarix.portal.android.inapppurchase.fallback.FallbackData

internal data class State(
    val accountUuid: String,
    val displayName: String,
    val source: Source,
    val entryPointId: String,
    val obfuscatedAccountId: String,
    val activeProductId: String,
    val fallbackData: FallbackData,
    val mediaCode: String,
    val forceExposeEvent: Boolean = false,
    val errorCode: Int? = null,
    val allOffers: List<Offer>? = null,
    val uiContent: UiContentBase? = null,
    val navigationEvent: NavigationEvent = NavigationEvent.None,
)
