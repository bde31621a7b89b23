/*
 * Comparator sorting compose identities by address via compareValues, which orders nulls first and
 * otherwise uses natural ordering.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

class MailComposeViewModelUpdateIdentitiesInvokeSuspendInlinedSortedByClosure1x1 : Comparator<ComposeIdentity> {
    override fun compare(first: ComposeIdentity, second: ComposeIdentity): Int {
        return compareValues(first.address, second.address)
    }
}
