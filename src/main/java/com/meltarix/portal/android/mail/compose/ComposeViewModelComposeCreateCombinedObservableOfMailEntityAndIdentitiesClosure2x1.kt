/*
 * Pairs the mail entity captured at construction with each list of compose identities it receives.
 * The mail stays the same for every call, so a later step gets the mail and its current identities
 * together.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

class ComposeViewModelComposeCreateCombinedObservableOfMailEntityAndIdentitiesClosure2x1(
    private val mailEntity: MailEntity
) :
    (List<ComposeIdentity>) -> Pair<MailEntity, List<ComposeIdentity>> {
    override fun invoke(composeIdentities: List<ComposeIdentity>): Pair<MailEntity, List<ComposeIdentity>> {
        return mailEntity to composeIdentities
    }
}
