/*
 * Starts the in-app purchase screen from account settings when upselling is possible for the
 * account. Each public entry point launches a coroutine on the fragment's view lifecycle and
 * checks the fragment's upsell feature. It then builds IapIntentData with an entry point and a
 * media code and asks the fragment's entry point data creator for launch data. On success it
 * passes an InAppPurchaseActivity intent to the caller's launcher. Failures go through one shared
 * handler.
 */
package com.meltarix.portal.ui.preferences

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.inapppurchase.IapIntentData
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModel

import kotlinx.coroutines.launch

import timber.log.Timber

@Suppress("TooManyFunctions")
object AccountSettingsFragmentKotlinUtils {

    /**
     * Callable from Java as a static method. It records the upgrade tab event before the upsell
     * check, so the event is tracked even when no purchase screen opens.
     */
    @JvmStatic
    fun handeOnUpgradeClicked(
        fragment: AccountSettingsFragment,
        account: Account,
        viewModel: AccountSettingsViewModel,
        inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>
    ) {
        val accountId = account.toAccountId()
        viewModel.trackUpgradeOptionTabEvent(
            accountId,
            fragment.getString(R.string.upgrade_option_media_code)
        )

        // The coroutine is scoped to the view lifecycle, so the check and the launch are cancelled
        // once the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // When upselling is not possible, nothing is launched and no error is raised.
            if (fragment.upsellFeature.isUpsellPossible(AccountValue.from(account))) {
                val iapIntentData = buildUpgradeIapIntentData(account)

                fragment.iapEntryPointDataCreator
                    .createEntryPointData(
                        iapIntentData.account,
                        iapIntentData.entrypoint,
                        iapIntentData.mediaCode
                    )
                    .onSuccess { entryPointData ->
                        val intent = InAppPurchaseActivity.newInstance(
                            fragment.requireContext(),
                            entryPointData
                        )
                        inAppPurchaseActivityLauncher.launch(intent)
                    }
                    .onFailure { error ->
                        handleIapLaunchFailure(error)
                    }
            }
        }
    }

    /**
     * Follows the same flow as the upgrade path, but uses the mail category notification entry
     * point and media code and records no tracking event.
     */
    @JvmStatic
    fun handleMailCategoryIapFlow(
        fragment: AccountSettingsFragment,
        account: Account,
        inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>
    ) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            if (fragment.upsellFeature.isUpsellPossible(AccountValue.from(account))) {
                val iapIntentData = buildMailCategoryIapIntentData(account)

                fragment.iapEntryPointDataCreator
                    .createEntryPointData(
                        iapIntentData.account,
                        iapIntentData.entrypoint,
                        iapIntentData.mediaCode
                    )
                    .onSuccess { entryPointData ->
                        val intent = InAppPurchaseActivity.newInstance(
                            fragment.requireContext(),
                            entryPointData
                        )
                        inAppPurchaseActivityLauncher.launch(intent)
                    }
                    .onFailure { error ->
                        handleIapLaunchFailure(error)
                    }
            }
        }
    }

    /**
     * The entry point comes from a boolean taken from the account together with the account
     * settings entry point. The media code is a string resource id, not text.
     */
    internal fun buildUpgradeIapIntentData(account: Account): IapIntentData {
        val entryPoint = EntryPoint.getEntryPointForAccount(
            account.isGMXCom(),
            EntryPoint.MAIL_ACCOUNT_SETTINGS
        )
        return IapIntentData(
            account = account,
            entrypoint = entryPoint,
            mediaCode = R.string.mc_mail_accountsettings
        )
    }

    internal fun buildMailCategoryIapIntentData(account: Account): IapIntentData {
        val entryPoint = EntryPoint.getEntryPointForAccount(
            account.isGMXCom(),
            EntryPoint.MAIL_CATEGORY_NOTIFICATION
        )
        return IapIntentData(
            account = account,
            entrypoint = entryPoint,
            mediaCode = R.string.mc_mail_set_category_notification
        )
    }

    /**
     * One launch failure subtype is rethrown as an IllegalArgumentException with its message, or
     * an empty message when it has none. Every other error is only logged at debug level.
     */
    internal fun handleIapLaunchFailure(error: Throwable) {
        when (error) {
            is IapLaunchFailure.ObfuscatedUuidNotAvailable ->
                throw IllegalArgumentException(error.message.orEmpty())
            else -> Timber.d(error)
        }
    }

}
