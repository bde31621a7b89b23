package com.meltarix.portal.modules

import android.content.Intent
import android.text.TextUtils
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import timber.log.Timber

/**
 * This class provides a central point to interact with modules.
 *
 * @constructor by all modules, of which only the enabled ones are kept, in their given order
 */
class ModulesManager(allModules: List<ModulesAdapter>) {

    /**
     * Computed once at construction; enabled state changing later has no effect, and positions
     * follow the order of the provided list.
     */
    val orderedEnabledModules = allModules.filter { it.isEnabled }

    fun getEnabledModule(moduleType: ModuleType): ModulesAdapter? {
        // Returns the first match, so with duplicate module types only the earliest enabled one is
        // found; disabled modules always give null.
        return orderedEnabledModules.firstOrNull {
            it.moduleType == moduleType
        }
    }

    /**
     * Register all modules based on the provided token.
     *
     * @param registrationId the provided token.
     */
    fun registerAllModulesForPush(registrationId: String?) {
        orderedEnabledModules.forEach { module ->
            Timber.d("registerAllModulesForPush - %s", module.tabName)
            // Throws NullPointerException on a null token, and modules after the failing point are
            // not registered.
            module.registerPush(registrationId!!)
        }
    }

    /**
     * Check the received [pushMessage] content and, if the content has a [PUSH_MESSAGE_TYPE] in it,
     * passes the message to each module whose supported type matches the received type of message.
     *
     * @param pushMessage the received push message.
     * @return [Boolean] indicating whether the push message was handled by any module.
     */
    fun passPushMessageToAllModules(pushMessage: Intent): Boolean {
        var messageHandled = false
        // Without this extra no module is asked, and the result stays false.
        if (pushMessage.hasExtra(PUSH_MESSAGE_TYPE)) {
            orderedEnabledModules.forEach { module ->
                val fcmType = module.supportedFCMType
                // TextUtils.equals treats two nulls as equal, so a module with no supported type
                // would match a null "type" value. Every matching module handles the message, not
                // just the first.
                if (TextUtils.equals(fcmType, pushMessage.extras!!.getString(PUSH_MESSAGE_TYPE))) {
                    module.handlePushMessage(pushMessage)
                    messageHandled = true
                }
            }
        }
        return messageHandled
    }

    /**
     * Iterates through each registered module and triggers their `onAccountDeleted` behavior.
     *
     * @param account the [HostAccount] data which was deleted.
     */
    fun deleteAccount(account: HostAccount) {
        orderedEnabledModules.forEach { module ->
            module.onAccountDeleted(account)
        }
    }

    /**
     * Iterates through each registered module and triggers their `onAccountAdded` behavior.
     *
     * @param account the [HostAccount] data added.
     */
    fun addAccount(account: HostAccount) {
        orderedEnabledModules.forEach { module ->
            module.onAccountAdded(account)
        }
    }

    /**
     * Iterates through each registered module and triggers their `onTokenRefreshed` behavior.
     *
     * @param account the [HostAccount] data which received a new token.
     */
    fun refreshedLoginToken(account: HostAccount) {
        orderedEnabledModules.forEach { module ->
            module.onTokenRefreshed(account)
        }
    }

    /**
     * Iterates through each registered module and triggers their `onAccountSelected` behavior.
     *
     * @param account the new [HostAccount] currently selected.
     */
    fun onAccountSelected(account: HostAccount?) {
        account ?: return
        orderedEnabledModules.forEach { module ->
            module.onAccountSelected(account)
        }
    }

    /**
     * Iterates through each registered module and triggers their `onPinLockingConfigured` behavior.
     *
     * @param configured the new status of PIN.
     */
    fun onPinLockingConfigured(configured: Boolean?) {
        // A null status fails inside the first module's adapter, so no module is notified.
        orderedEnabledModules.forEach { module ->
            module.onPinLockingConfigured(configured)
        }
    }

    fun getModuleAt(position: Int): ModulesAdapter {
        // Positions index only enabled modules, e.g. with file storage disabled position 1 is
        // mobile bundle; out of range throws IndexOutOfBoundsException.
        return orderedEnabledModules[position]
    }

    companion object {
        const val PUSH_MESSAGE_TYPE = "type"
    }
}
