/*
 * Chooses which module, if any, gets an attention badge. A stored, unexpired message wins and is
 * badged unless it maps to the current module, while an expired one is cleared. With nothing
 * stored, one active message from another enabled module is picked at random, passed to the model
 * and reported to its module.
 */
package com.meltarix.portal.ui.hostactivity

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.modules.ModulesAdapter
import java.util.Date

/**
 * Shows the badge for a stored attention message, or otherwise picks a random active
 * attention message from the enabled modules that is not for the current module.
 */
@Suppress("ComplexMethod", "ReturnCount")
suspend fun checkAttentionMessageInModules(
    hostAccount: HostAccount?,
    model: HostActivityViewModel,
    currentModuleType: ModuleType,
    orderedEnabledModules: List<ModulesAdapter>,
) {
    hostAccount ?: return
    if (!model.isHighlightModuleFeatureEnabled()) return

    val highlightPrefs = model.attentionMessageSharedPreferences
    val currentType: AttentionMessage.Type? = highlightPrefs.getCurrentAttentionMessageType()
    if (currentType != null) {
        val expiration = highlightPrefs.currentAttentionMessageExpiration
        // Expiry is compared in epoch milliseconds, and after clearing, no replacement is picked
        // in this call.
        if (expiration < Date().time) {
            model.clearAttentionMessage()
            return
        }
        val moduleType = currentType.toModuleType()
        if (moduleType != currentModuleType) {
            model.showBadgeLiveData.postValue(moduleType)
        }
        return
    }

    // Null results are skipped, and messages for the current module are dropped before the expiry
    // filter.
    val attentionMessages: List<AttentionMessage> = orderedEnabledModules
        .mapNotNull { it.getAttentionMessage(hostAccount) }
        .filter { message -> message.type.toModuleType() != currentModuleType }

    val activeMessages: List<AttentionMessage> =
        attentionMessages.filter { System.currentTimeMillis() < it.expirationDate }

    if (activeMessages.isNotEmpty()) {
        // random() throws on an empty list, which the check above prevents.
        val activeMessage = activeMessages.random()
        model.setAttentionMessage(activeMessage)
        orderedEnabledModules.find { it.moduleType == activeMessage.type.toModuleType() }
            ?.onAttentionMessageDisplayed(activeMessage.id)
    }
}
