package com.meltarix.portal.ui.hostactivity

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.modules.ModulesAdapter
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Check in all the registered modules do we have some ready AttentionMessage.
 *
 * Fetch all the available AttentionMessages, drop the ones of the current module and the 'expired messages'
 * and pick a random one if the list is not empty.
 * If we received a random one, we set that on the view model and notify its module that it was displayed.
 */
internal class HostActivityViewModelCheckForAttentionMessageInModulesClosure(
    private val hostAccount: HostAccount?,
    private val viewModel: HostActivityViewModel,
    private val currentModuleType: ModuleType,
    private val orderedEnabledModules: List<ModulesAdapter>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        hostAccount?.let {
            if (viewModel.isHighlightModuleFeatureEnabled()) {
                viewModel.attentionMessageSharedPreferences.currentAttentionMessageType?.let {
                    // An expired stored message is cleared instead of shown, and no new message is
                    // fetched in this same run.
                    if (viewModel.attentionMessageSharedPreferences.currentAttentionMessageExpiration < Date().time) {
                        //Clear it! It's Expired!
                        viewModel.clearAttentionMessage()

                    } else {
                        //Marks the module of the current attention message as Badged if it is not the current module.
                        val moduleType = it.toModuleType()
                        // No badge is posted for the module already on screen.
                        if (moduleType != currentModuleType) {
                            viewModel.showBadgeLiveData.postValue(moduleType)
                        }
                    }

                } ?: run {
                    //NO storage for previous Attention Message, fetch new one
                    orderedEnabledModules
                        .mapNotNull { modulesAdapter ->
                            modulesAdapter.getAttentionMessage(it)
                        }
                        .filter {
                            // Messages belonging to the current module are skipped, matching the
                            // badge rule above.
                            it.type.toModuleType() != currentModuleType
                        }
                        .filter {
                            // Only messages whose expiration is still in the future qualify; one
                            // expiring exactly now is dropped.
                            System.currentTimeMillis() < it.expirationDate
                        }
                        .randomOrNull()
                        ?.run {
                            // Nothing happens when no candidate remains, because randomOrNull
                            // returns null on an empty list.
                            viewModel.setAttentionMessage(this)
                            // Only the first module of the matching type is told the message was
                            // displayed.
                            orderedEnabledModules.firstOrNull {
                                it.moduleType == type.toModuleType()
                            }?.apply {
                                onAttentionMessageDisplayed(this@run.id)
                            }
                        }
                }
            }
        }
    }
}
