/*
 * Swaps a signature that is still blank or matches the older default text for the current default,
 * first on the account and then on all of its compose identities. The account is saved only when
 * its own signature changed, and the identity step is decided apart from the account step. All
 * work runs inside withContext on the given dispatcher.
 */
package com.meltarix.portal.helper

import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.mail.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class MailSignatureUpdater(
    private val preferences: Preferences,
    private val context: Context,
    private val identityRepo: IdentityRepo
) {

    /**
     * Dispatchers.IO is used unless a caller passes another context.
     */
    suspend fun updateMailSignatureIfNecessary(account: Account, backgroundDispatcher: CoroutineContext = Dispatchers.IO) {
        withContext(backgroundDispatcher) {
            val oldSignature = context.getString(R.string.default_signature_old)
            if (isOldSignature(account.signature, oldSignature)) {
                account.signature = context.getString(R.string.default_signature)
                account.save(preferences)
            }

            val identities = identityRepo.getComposeIdentities()
            val validIdentities = mutableListOf<ComposeIdentity>()
            identities.forEach {
                if (it.accountId == account.id) {
                    validIdentities.add(it)
                }
            }

            // Updates every identity of the account at once, so it runs only when all of them still
            // have the old signature.
            if (validIdentities.isNotEmpty() &&
                validIdentities.all { isOldSignature(it.signature, oldSignature) }
            ) {
                identityRepo.updateIdentitiesSignatureBlocking(
                    account.id,
                    context.getString(R.string.default_signature)
                )
            }
        }
    }

    /**
     * Null counts as old, and trimming lets a copy with extra leading or trailing spaces or
     * newlines still match; oldSignature itself is not trimmed.
     */
    private fun isOldSignature(signature: String?, oldSignature: String): Boolean =
        signature == null ||
            signature == oldSignature ||
            signature.trim() == oldSignature
}
