/*
 * Holds one account uuid together with an IndicatorType value, as an immutable data class.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.android.looksui.components.accountspicker.IndicatorType

data class AccountUuidIndicators(
    val accountUuid: String,
    val indicatorType: IndicatorType
)
