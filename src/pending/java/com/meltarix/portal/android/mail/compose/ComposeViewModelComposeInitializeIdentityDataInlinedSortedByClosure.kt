/*
 * Comparator that orders compose identities by address using compareValues, where a null address
 * sorts before any non-null one.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

class ComposeViewModelComposeInitializeIdentityDataInlinedSortedByClosure : Comparator<ComposeIdentity> {
    override fun compare(o1: ComposeIdentity, o2: ComposeIdentity) =
        compareValues(o1.address, o2.address)
}
