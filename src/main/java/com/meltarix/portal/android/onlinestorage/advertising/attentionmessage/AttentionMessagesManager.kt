/*
 * Chooses which attention message, if any, to offer for a host account, and keeps host-side
 * dismissals in step with the store. getAttentionMessage filters the catalogue by priority,
 * enabled state, display state and expiry, and offers the onboarding dot only when total storage
 * usage across all accounts is small. The first message that passes every filter is returned.
 * onAttentionIndicatorDisplayed records a display so that message is not offered again.
 * applyRemoteConfiguration saves the enabled IDs first and then asks the host to dismiss expired
 * or disabled messages.
 */
package com.meltarix.portal.android.onlinestorage.advertising.attentionmessage

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime

class AttentionMessagesManager(
    private val store: AttentionMessageStore,
    private val hostApi: HostApi,
    private val currentTime: CurrentTime,
    private val quotaRepository: QuotaRepository,
    private val onlineStorageAccountManager: OnlineStorageAccountManager
) {
    suspend fun getAttentionMessage(hostAccount: HostAccount): AttentionMessage? {
        return if (hostAccount.capabilities.contains(Capability.CLOUD)) {
            // Usage is totalled once per call, before filtering, even when the onboarding dot is
            // not enabled.
            val storageIsNotUsed = storageIsNotUsedForAllAccounts()
            // Sorting by priority ordinal puts priorities declared earlier first. Expiry is
            // strict: at exactly expirationDate the message is no longer offered.
            AttentionMessages.values()
                .map { it.attentionMessage }
                // ordered by priority
                .sortedBy { it.priority.ordinal }
                .filter { store.isAttentionMessageEnabled(it.id) }
                .filter { !store.isAttentionIndicatorDisplayed(it.id) }
                .filter { !(it == AttentionMessages.ONBOARDING_DOT.attentionMessage && !storageIsNotUsed) }
                .firstOrNull { currentTime.millis < it.expirationDate }
        } else {
            null
        }
    }

    fun onAttentionIndicatorDisplayed(id: Int) {
        store.setAttentionIndicatorDisplayed(id)
    }

    fun applyRemoteConfiguration(enabledMessageIds: List<Int>) {
        // This must run before the dismissal pass, which reads the enabled state back from the
        // store.
        store.storeRemoteConfiguration(enabledMessageIds)

        // A message is dismissed when its expiry has passed or its ID is not in the new enabled
        // list. At exactly expirationDate it is neither dismissed here nor offered by
        // getAttentionMessage.
        AttentionMessages.values()
            .map { it.attentionMessage }
            .filter { currentTime.millis > it.expirationDate || !store.isAttentionMessageEnabled(it.id) }
            .forEach { hostApi.dismissAttentionMessage(it.id) }
    }

    /**
     * Usage is summed over a snapshot of the account list. For example, 600,000 + 400,000 bytes =
     * 1,000,000, which is within 1,048,576, so storage counts as not used. An empty account list
     * sums to 0 and also counts as not used.
     */
    private suspend fun storageIsNotUsedForAllAccounts() = onlineStorageAccountManager.listOfAccounts.toList()
        .sumOf { quotaRepository.getStorageUsageInBytes(it) } <= STORAGE_USAGE_THRESHOLD

    /**
     * The threshold is 1024 * 1024 = 1,048,576 bytes, compared inclusively.
     */
    companion object {
        // total usage in bytes up to which the storage counts as not used
        const val STORAGE_USAGE_THRESHOLD = 1024 * 1024
    }
}
