/*
 * Picks the PCL message to show for an account and screen location from the local store. The
 * public method looks up the account through preferences. The private method loads the shared
 * pclDisplayFilterValidator with that account's state and the location, then asks pclProvider for
 * a message. It drops any message that iapPclValidator rejects, and tells mailPclActionExecutor
 * the id of any message it returns.
 */
package com.meltarix.portal.pcl

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.util.Optional

class MailPclMessageProvider(val pclProvider: PCLProvider, val mailPclActionExecutor: MailPCLActionExecutor,
                             private val preferences: Preferences,
                             private val pclDisplayFilterValidator: PCLDisplayFilterValidator,
                             private val iapPclValidator: IapPclValidator) {

    /**
     * A null account still gives a complete filter account: the unified-account uuid, empty
     * capabilities, false flags and 0f storage percentage.
     */
    private suspend fun loadPclFromLocalDatabase(account: Account?, location: PclLocation): Optional<PCLMessage> {
        val accountUuid = account?.uuid ?: "com.meltarix.portal.ui.database.MailProvider.unified_account"
        val accountCapabilities = account?.capabilities ?: emptySet()
        // The validator's fields are overwritten on every call, so they must be set before
        // getMessageToDisplay to describe this request.
        pclDisplayFilterValidator.currentAccount = PclFilterValidatorAccount(
                accountUuid,
                accountCapabilities,
                account?.isOneInboxChosen ?: false,
                account?.hasUsedOneInbox() ?: false,
                account?.mailaccountQuota?.mailStorageFullPercentageFormatted ?: 0f)

        pclDisplayFilterValidator.pclLocation = location

        val pclMessageOpt = pclProvider.getMessageToDisplay(pclDisplayFilterValidator)

        if (!pclMessageOpt.isPresent) {
            return pclMessageOpt
        }
        val pclMessage = pclMessageOpt.value
        // A rejected message returns empty, and mailPclActionExecutor keeps its previous
        // associated id.
        if (iapPclValidator.isInvalidIapPcl(pclMessage)) {
            return Optional.empty()
        }

        mailPclActionExecutor.setAssociatedPclId(pclMessage.id)

        return pclMessageOpt
    }

    /**
     * If getAccount yields null, the unified-account defaults from the private overload apply.
     */
    suspend fun loadPclFromLocalDatabase(accountId: Long, location: PclLocation): Optional<PCLMessage>  {
        val account = preferences.getAccount(accountId)
        return loadPclFromLocalDatabase(account, location)
    }

}
