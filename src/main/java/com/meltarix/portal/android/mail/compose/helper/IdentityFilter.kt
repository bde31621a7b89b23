package com.meltarix.portal.android.mail.compose.helper

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import java.util.Locale
import javax.inject.Inject

/**
 * Picks the sender identity for a compose screen from the account's identities.
 */
class IdentityFilter @Inject constructor(private val addressParser: AddressParser) {

    /**
     * For an answer or forward: the identity the mail was sent to (To, then Cc), else the one it
     * was sent from, else the first identity.
     */
    fun getCorrectIdentity(mailEntity: MailEntity, identities: List<ComposeIdentity>): ComposeIdentity {
        val candidates = addresses(mailEntity.to) + addresses(mailEntity.cc) + addresses(mailEntity.from)
        return findIdentity(candidates, identities) ?: identities.firstOrNull() ?: ComposeIdentity()
    }

    /**
     * For a draft: the identity matching its From address, else the first identity.
     */
    fun getCorrectIdentityForDraft(mailEntity: MailEntity, identities: List<ComposeIdentity>): ComposeIdentity =
        findIdentity(addresses(mailEntity.from), identities) ?: identities.firstOrNull() ?: ComposeIdentity()

    fun getCorrectIdentityForDraft(draft: DraftRepresentation, identities: List<ComposeIdentity>): ComposeIdentity =
        findIdentity(addresses(draft.from), identities) ?: identities.firstOrNull() ?: ComposeIdentity()

    private fun addresses(header: String?): List<String> =
        addressParser.parseUnencoded(header).map { it.address.orEmpty().lowercase(Locale.US) }

    private fun findIdentity(candidates: List<String>, identities: List<ComposeIdentity>): ComposeIdentity? {
        for (candidate in candidates) {
            identities.firstOrNull { it.address.lowercase(Locale.US) == candidate }?.let { return it }
        }
        return null
    }
}
