/*
 * Holds the expiry text shown for a share, the chosen expiration period and the periods offered.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

import com.meltarix.portal.android.lib.string.StringValue
import kotlinx.collections.immutable.PersistentList

data class ExpirationPeriodState(
    val expiryInfo: StringValue,
    val selected: ExpirationPeriod,
    val options: PersistentList<ExpirationPeriod>,
)
