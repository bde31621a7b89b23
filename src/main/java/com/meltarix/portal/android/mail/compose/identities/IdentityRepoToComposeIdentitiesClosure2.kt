/*
 * Turns a collection of identities into compose identities by placing each identity directly
 * before an altered copy of itself, so the result is twice the input size.
 */
package com.meltarix.portal.android.mail.compose.identities

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

import kotlinx.coroutines.CoroutineScope

internal class IdentityRepoToComposeIdentitiesClosure2(
    private val identities: Collection<Identity>
) : suspend (CoroutineScope) -> List<ComposeIdentity> {

    override suspend fun invoke(scope: CoroutineScope): List<ComposeIdentity> {
        val temporaryIdentities = mutableListOf<Identity>()
        // For two identities with ids 0 and 1, the list holds ids 0, 2, 1, 3.
        identities.forEach {
            temporaryIdentities.addAll(
                listOf(
                    it,
                    // Copy with an id shifted past the original ids and an emptied third field
                    it.copy(identities.size + it.id, it.accountId, "")
                )
            )
        }
        return temporaryIdentities.map { it.toComposeIdentity() }
    }
}
