/*
 * Comparator that orders compose identities by address; compareValues puts a null address before
 * any non-null one.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

class MailComposeViewModelInitializeIdentityDataInlinedSortedByClosure : Comparator<ComposeIdentity> {
    override fun compare(first: ComposeIdentity, second: ComposeIdentity): Int {
        return compareValues(first.address, second.address)
    }
}
