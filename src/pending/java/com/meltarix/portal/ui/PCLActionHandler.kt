/*
 * Connects callbacks from the PCL action executor to the hosting activity: it starts intents,
 * resolves which account to use, launches the in-app purchase flow and handles a completed
 * purchase. The constructor casts the account id getter to ComponentActivity, so the getter must
 * be that activity. registerLauncher has to run before any purchase is launched, because the
 * launch callback reads the lateinit launcher. Purchase results come back through
 * onPurchaseSuccess, which may open provisioning and then queues follow-up workers.
 */
package com.meltarix.portal.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.ui.model.asIntent
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.mail.R
import com.meltarix.portal.pcl.MailPCLActionExecutor
import com.meltarix.portal.pcl.RequestPCLWorker
import com.meltarix.portal.ui.inapppurchase.IapIntentData
import com.meltarix.portal.ui.inapppurchase.IapJavaAdapter
import com.meltarix.portal.worker.PacsRequestWorker
import com.meltarix.portal.worker.TracoUpdateWorker
import timber.log.Timber

class PCLActionHandler(private val accountIdGetter: AccountIdGetter,
                       private val activityIapDelegate: IapJavaAdapter,
                       private val injectedPreferences: Preferences,
                       private val navigationFactory: PremiumProvisionNavigationFactory,
                       private val upsellFeature: UpsellFeature) : MailPCLActionExecutor.PCLActionExecutorCallback
{

    // The account id getter is expected to be the hosting activity
    private val activity: ComponentActivity = accountIdGetter as ComponentActivity
    // Set only by registerLauncher; reading it before that throws
    // UninitializedPropertyAccessException.
    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>

    fun registerLauncher()
    {
        inAppPurchaseActivityLauncher = activity.setupInAppPurchaseActivityLauncher(::onPurchaseSuccess)
    }

    internal fun onPurchaseSuccess(purchasedSkuInformation: PurchasedSkuInformation)
    {
        // Only provisional purchases open the provisioning activity, and only when the factory
        // returns an intent.
        if (purchasedSkuInformation is PurchasedSkuInformation.Provisional)
        {
            navigationFactory.createIntentBlocking(activity)?.let(activity::startActivity)
        }
        // The PACS request uses the getter's id in every case, but the Traco update is queued only
        // when an account was found.
        val account = getAccount()
        PacsRequestWorker.Enqueuer(activity.applicationContext)
                .enqueue(accountIdGetter.accountId, true)
        account?.let { TracoUpdateWorker.Enqueuer(activity.applicationContext).enqueueDelayed(AccountId(it.uuid, it.id)) }
        RequestPCLWorker.Enqueuer(activity.applicationContext)
                .enqueueDelayed()
    }

    override fun startActivityIntent(intent: Intent)
    {
        // A missing target activity is logged as a warning; other failures are caught too and
        // logged as errors.
        runCatching { activity.startActivity(intent) }.onFailure {
            if (it is ActivityNotFoundException)
            {
                Timber.w(it, "No activity found")
            }
            else
            {
                Timber.e(it, "Could not start activity")
            }
        }
    }

    // A null id with any entry point other than MAIL_TRACK_FREE uses the current account. With
    // MAIL_TRACK_FREE the id is force-unwrapped, so a null id throws NullPointerException.
    @Deprecated("") override fun startInAppPurchaseActivity(accountId: Long?, entrypoint: String, mediaCode: Int?)
    {
        (if (accountId == null && entrypoint != EntryPoint.MAIL_TRACK_FREE.entryPointId)
        {
            getAccount()
        }
        else
        {
            getAccount(accountId!!)
        })?.let { startInAppPurchaseActivity(it, entrypoint, mediaCode) }
    }

    // An empty UUID selects the current account, except for MAIL_TRACK_FREE, where the lookup
    // always uses the given UUID, even if it is empty.
    override fun startInAppPurchaseActivity(accountUuid: String, entrypoint: String)
    {
        (if (accountUuid.isNotEmpty() || entrypoint == EntryPoint.MAIL_TRACK_FREE.entryPointId)
        {
            getAccountByUUID(accountUuid)
        }
        else
        {
            getAccount()
        })?.let { startInAppPurchaseActivity(it, entrypoint) }
    }

    fun startInAppPurchaseActivity(account: Account, entrypoint: String, mediaCode: Int? = null)
    {
        // If upsell is not possible for this account, the call is only logged. Otherwise the
        // adapter gets a success callback that launches the registered launcher and an error
        // callback.
        if (upsellFeature.isUpsellPossibleBlocking(AccountValue.from(account)))
        {
            activityIapDelegate.createIapData(
                    IapIntentData(account, entrypoint, mediaCode),
                    { inAppPurchaseActivityLauncher.launch(it.asIntent()) },
                    ::onIapLaunchError)
        }
        else
        {
            Timber.e("Start IAP called with account that doesnt allow it")
        }
    }

    private fun onIapLaunchError(throwable: Throwable)
    {
        if (throwable is IapLaunchFailure.ObfuscatedUuidNotAvailable)
        {
            val iapErrorMessage = activity.getString(R.string.iap_error_user_id_empty)
            showColoredSnackbar(iapErrorMessage)
        }
        else
        {
            Timber.d(throwable)
        }
    }

    private fun showColoredSnackbar(message: String)
    {
        val view = activity.findViewById<View>(android.R.id.content)
        // If the content view is not found, no message is shown.
        if (view != null)
        {
            val snackbar = ColoredSnackbar.make(view, message, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    // An explicit id is tried first; if it is null or finds no account, the getter's id is used.
    // For example, getAccount(42) with no account 42 returns the current account.
    private fun getAccount(accountId: Long? = null): Account? = accountId?.let(injectedPreferences::getAccount)
            ?: injectedPreferences.getAccount(accountIdGetter.accountId)

    // No fallback here: an unknown UUID gives null, and the caller then does nothing.
    private fun getAccountByUUID(accountUuid: String): Account? = injectedPreferences.getAccount(accountUuid)
}
