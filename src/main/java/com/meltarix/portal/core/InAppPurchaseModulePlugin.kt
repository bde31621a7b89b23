/*
 * Decides whether the mail compose screen may offer an in-app purchase upsell for an account,
 * starts that upsell when the user accepts it, and records a completed purchase. Both upsell
 * methods branch the same way. When the personalized-entry-points feature is on and the mapped
 * entry point is supported, per-account info from the lazily obtained EntryPointManager drives the
 * result. Otherwise the code checks the upsell feature, the purchase library's entry point
 * availability and PayMailManager.
 */
package com.meltarix.portal.core

import android.content.Context
import android.net.Uri
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.data.toEntryPoint
import com.meltarix.portal.android.mail.premium.EntryPoint as PremiumEntryPoint
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.iap.EntryPointProvider
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.mail.R
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.worker.PacsRequestWorker
import dagger.Lazy
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * EntryPointManager is held in dagger.Lazy, so it is only created when the personalized branch
 * first calls get().
 */
class InAppPurchaseModulePlugin(
    private val anaGeneralResolver: AnaGeneralResolver,
    private val applicationContext: Context,
    private val entryPointManager: dagger.Lazy<EntryPointManager>,
    private val entryPointProvider: EntryPointProvider,
    private val featureManager: FeatureManager,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val payMailManager: PayMailManager,
    private val preferences: Preferences,
    private val upsellFeature: UpsellFeature,
) : ComposeModule.InAppPurchaseModulePlugin {

    /**
     * The two branches never combine: with the feature on and a supported entry point, the upsell
     * feature, library and PayMailManager checks below are skipped entirely.
     */
    override suspend fun isUpsellPossible(accountId: Long, entryPoint: ComposeIapEntryPoint): Boolean {
        val entryPointParam = entryPoint.toEntryPoint()
        if (featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS) &&
            EntryPoint.isEntryPointSupported(entryPointParam)
        ) {
            // Only the first emitted info is used; an empty flow or a null display both mean no
            // upsell, and so does an unknown account or a missing account UUID.
            val accountUuid = preferences.getAccount(accountId)?.uuid ?: return false
            return entryPointManager.get()
                .infoForEntryPoint(entryPointParam, accountUuid)
                .firstOrNull()?.display
                ?: false
        }

        // Computed before the upsell feature check. Its requireNotNull means an unknown accountId
        // throws IllegalArgumentException here instead of returning false.
        val telekomToken = getIapEntryPointName(accountId = accountId, composeIapEntryPoint = entryPoint)
        val accountValue = AccountValue.from(accountId)

        if (!upsellFeature.isUpsellPossible(accountValue)) {
            return false
        }
        // The library API is fetched from its component on each call rather than injected.
        val api = InAppPurchaseLibInitializer.iapComponent.provideApi()

        if (!api.isEntryPointAvailable(telekomToken)) {
            return false
        }

        // Falls back to the default account when the given one is unknown
        return payMailManager.isUpsellingPossible(
            preferences.getAccount(accountId) ?: preferences.defaultAccount
        )
    }

    /**
     * On the personalized branch exactly one callback runs: the error callback when the account,
     * its UUID, the first entry-point info, its configuration or its ANA URI is missing, otherwise
     * onLaunchAnaResolution. On the other branch, failures other than the missing-UUID case are
     * only logged, so no callback runs.
     */
    override suspend fun resolveUpsellAction(
        accountId: Long,
        entryPoint: ComposeIapEntryPoint,
        onLaunchIapActivity: suspend (IapLaunchRequest) -> Unit,
        onLaunchIapActivityError: suspend (String) -> Unit,
        onLaunchAnaResolution: suspend (Resolution) -> Unit,
    ) {
        val entryPointParam = entryPoint.toEntryPoint()
        if (featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS) &&
            EntryPoint.isEntryPointSupported(entryPointParam)
        ) {
            val account = preferences.getAccount(accountId)
            val entryPointInfo = account?.uuid?.let { accountUuid ->
                entryPointManager.get()
                    .infoForEntryPoint(entryPointParam, accountUuid)
                    .firstOrNull()
            }

            val config = entryPointInfo?.configuration
            val uri = entryPointInfo?.configuration?.anaUri

            // A null account already yields null info, but testing account here lets Kotlin
            // smart-cast it to non-null for createAnaContextParams below.
            if (entryPointInfo == null || config == null || uri == null || account == null) {
                onLaunchIapActivityError(getObfuscatedUserIdEmptyErrorMessage())
                return
            }

            // The context params use the raw URI, while the resolver receives its target form from
            // toTargetUri.
            val anaParams = iapEntryPointDataCreator.createAnaContextParams(
                account = account,
                uri = uri,
            )

            val uriTarget = uri.toTargetUri()
            val resolution: Resolution = anaGeneralResolver.resolve(
                targetUri = uriTarget,
                contextParams = anaParams
            )
            onLaunchAnaResolution(resolution)
        } else {
            // The Result from getEntryPointIntentData is chained with onSuccess and onFailure, so
            // only one of the two handlers runs.
            getEntryPointIntentData(accountId, entryPoint)
                .onSuccess { onLaunchIapActivity(it) }
                .onFailure { iapLaunchFailure ->
                    if (iapLaunchFailure is IapLaunchFailure.ObfuscatedUuidNotAvailable) {
                        onLaunchIapActivityError(getObfuscatedUserIdEmptyErrorMessage())
                    } else {
                        Timber.w(iapLaunchFailure)
                    }
                }
        }
    }

    /**
     * Does nothing for an unknown account. Otherwise it flags the account as recently upselled
     * through the with receiver, then queues the worker for the same accountId with true.
     */
    override fun onUpsellSuccess(accountId: Long) {
        with(preferences.getAccount(accountId) ?: return) {
            setRecentlyUpselled()
            PacsRequestWorker.Enqueuer(applicationContext).enqueue(accountId, true)
        }
    }

    private fun getObfuscatedUserIdEmptyErrorMessage(): String =
        applicationContext.getString(R.string.iap_error_user_id_empty)

    /**
     * Maps the compose entry point to its premium counterpart and lets EntryPointProvider choose
     * the account-specific name. The when is exhaustive over the two compose values, so a new
     * value needs a branch here and in getEntryPointIntentData.
     */
    private fun getIapEntryPointName(accountId: Long, composeIapEntryPoint: ComposeIapEntryPoint): String {
        val account = requireNotNull(preferences.getAccount(accountId))
        return entryPointProvider.getEntryPointForAccount(
            account,
            when (composeIapEntryPoint) {
                ComposeIapEntryPoint.STORAGE_FULL -> PremiumEntryPoint.MAIL_COMPOSE_STORAGE_FULL
                ComposeIapEntryPoint.ATTACHMENT_SIZE -> PremiumEntryPoint.MAIL_COMPOSE_ATTACHMENT_SIZE
            }
        )
    }

    private fun getEntryPointIntentData(
        accountId: Long,
        entrypoint: ComposeIapEntryPoint,
    ): Result<IapLaunchRequest> {
        // A missing account becomes a failed Result instead of an exception, and
        // resolveUpsellAction only logs it. Because the account was just found, the requireNotNull
        // inside getIapEntryPointName normally passes.
        val account = preferences.getAccount(accountId)
            ?: return Result.failure(AccountUnavailableException("Account not found!"))
        val iapEntryPoint = getIapEntryPointName(
            accountId = accountId,
            composeIapEntryPoint = entrypoint
        )
        // The chosen string resource id, not its text, is passed as the media code for the entry
        // point.
        val customIapActionName = when (entrypoint) {
            ComposeIapEntryPoint.STORAGE_FULL -> R.string.mc_premium_mailstorage_newmailcompose
            ComposeIapEntryPoint.ATTACHMENT_SIZE -> R.string.mc_mail_composeAttachmentSize
        }
        return iapEntryPointDataCreator.createEntryPointData(
            account = account,
            entryPointId = iapEntryPoint,
            mediaCode = customIapActionName
        )
    }
}
