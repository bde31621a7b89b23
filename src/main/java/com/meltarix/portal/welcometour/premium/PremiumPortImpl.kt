/*
 * Decides whether the welcome tour should show a premium upsell tip, and builds the in-app
 * purchase launch request for that tip. Both public suspend functions switch to the injected IO
 * dispatcher. Both start from the last entered account, read from the lazily resolved
 * AccountManager. Without such an account the tip check yields false and the request yields a
 * failed Result. The purchase availability repository is fetched from the application's component
 * on each use instead of being injected.
 */
package com.meltarix.portal.welcometour.premium

import android.content.Context

import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.repository.InAppPurchaseAvailabilityRepo
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.android.mail.welcometour.ports.premium.PremiumPort
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.mail.R

import dagger.Lazy

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PremiumPortImpl(
    private val appContext: Context,
    private val accountManagerLazy: Lazy<AccountManager>,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val upsellFeature: UpsellFeature,
    private val ioDispatcher: CoroutineDispatcher,
) : PremiumPort {

    /**
     * The checks run in order and the first failing one returns false: upsell is possible for the
     * account, the brand supports in-app purchase, purchases are available at all, and the account
     * is not already paid. Only an account that passes all four yields true.
     */
    override suspend fun isPremiumTipShouldBeShown(): Boolean = withContext(ioDispatcher) {
        val account = getAccount() ?: return@withContext false
        if (!isIapFeatureAvailable(account.accountId)) return@withContext false
        if (!account.capabilities.isIapSupportedBrand()) return@withContext false
        if (!getInAppPurchaseAvailabilityRepo().isIapAvailable()) return@withContext false
        if (getInAppPurchaseAvailabilityRepo().isPaidAccount(account.accountId.uuid)) return@withContext false
        return@withContext true
    }

    override suspend fun createIapRequestData(): Result<IapLaunchRequest> = withContext(ioDispatcher) {
        // A missing account becomes a failed Result holding a NullPointerException rather than a
        // thrown exception, so callers must inspect the Result.
        val account = getAccount() ?: return@withContext Result.failure(NullPointerException("Account can't be null"))
        // The request is tagged with the mail onboarding tip entry point and the onboarding upsell
        // media code string resource.
        iapEntryPointDataCreator.createEntryPointData(
            account = account.accountInterfaceJava as Account,
            entryPointId = EntryPoint.MAIL_ONBOARDING_TIP.entryPointId,
            mediaCode = R.string.mc_mail_onboarding_general_upsell,
        )
    }

    private suspend fun isIapFeatureAvailable(accountId: AccountId): Boolean {
        // The upsell toggle identifies the account by its database id, while the paid-account
        // check above uses its UUID.
        val accountValue = AccountValue.from(accountId.databaseId)
        return upsellFeature.isUpsellPossible(accountValue = accountValue)
    }

    private fun getInAppPurchaseAvailabilityRepo(): InAppPurchaseAvailabilityRepo {
        return (appContext.applicationContext as MailApplication)
            .iapAvailabilityComponent
            .inAppPurchaseAvailabilityRepo()
    }

    private fun getAccount(): Account2? {
        return accountManagerLazy.get().getLastEnteredAccount()
    }
}
