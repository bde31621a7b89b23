/*
 * Turns each selected account id from the source flow into a nullable string read from the
 * matching stored account, emitting one value per upstream id, in order.
 */
package com.meltarix.portal.core

import com.meltarix.portal.account.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedStateRepositoryImplSpecialInlinedMapClosure(
    private val source: Flow<Long>,
    private val preferences: Preferences
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { selectedAccountId ->
            // The id -100 is resolved to the default account, if there is one
            val correctedAccountId = if (selectedAccountId == -100L) {
                // With no default account set, -100 passes through unchanged and is then looked up
                // as is.
                preferences.defaultAccount?.id ?: selectedAccountId
            } else {
                selectedAccountId
            }
            // Null is emitted rather than skipped when no account matches or the field is null, so
            // collectors still see one value per upstream id.
            val obfuscatedId = preferences.getAccount(correctedAccountId)?.obfuscatedUserIdForIAP
            collector.emit(obfuscatedId)
        }
    }
}
