/*
 * Adds a tie-break on share expiration time to a given comparator, so items it ranks equal sort
 * earliest-expiring first.
 */
package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem

class SharesRepositoryGetSharesWithSectionFromDbInlinedThenByClosure2<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {

    override fun compare(lhs: T, rhs: T): Int =
        comparator.compare(lhs, rhs).takeIf { it != 0 } ?: run {
            // Only a zero from the wrapped comparator reaches here; e.g. expirations 1000 and 2000
            // give a negative result, keeping 1000 first.
            compareValues(
                (lhs as InternalShareListItem.Resource).resource.shareExpirationDateMillis,
                (rhs as InternalShareListItem.Resource).resource.shareExpirationDateMillis
            )
        }
}
