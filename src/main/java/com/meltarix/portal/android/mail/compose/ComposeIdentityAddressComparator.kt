/*
 * Orders compose identities by address alone using compareValues, so identities sharing an address
 * compare as equal.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

class ComposeIdentityAddressComparator : Comparator<ComposeIdentity> {
    override fun compare(o1: ComposeIdentity, o2: ComposeIdentity): Int {
        return compareValues(o1.address, o2.address)
    }
}
