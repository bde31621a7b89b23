package com.meltarix.portal.android.mail.compose.identities

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

/**
 * Output holds twice the input size, in input order. Shifting each copy's id by the size keeps it
 * clear of the originals only when the input ids run from 0 to size minus 1; for example, ids 0
 * and 1 yield copies 2 and 3.
 */
internal suspend fun Collection<Identity>.toComposeIdentities(): List<ComposeIdentity> =
    flatMap { identity ->
        listOf(
            // Each identity is followed by a copy with its id shifted by the collection size and an empty uri.
            identity,
            identity.copy(id = (identity.id + this.size), uri = "")
        )
    }.map { it.toComposeIdentity() }
