/*
 * Builds the list of optional login wizard steps to show for one host account.
 * getEnabledLoginWizardSteps first reads the account's onboarding flavor. For GMXDETOPMAX30L it
 * returns an empty list. Otherwise it may add a contact sync step, a calendar sync step and a
 * breaking news step, each only when that feature is available and not already on. Each private
 * check looks the account up again in Preferences by UUID and combines it with a remote config
 * block, the Android sync state from BasicSyncSetup, or the detected brand.
 */
package com.meltarix.portal.modules

import android.app.Application
import android.provider.CalendarContract
import android.provider.ContactsContract

import com.meltarix.davsync.syncservice.caldav.CalendarWiper
import com.meltarix.davsync.syncservice.carddav.ContactsWiper
import com.meltarix.davsync.syncservice.setup.BasicSyncSetup
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.mail.account.data.toAccountId
import com.meltarix.portal.android.mail.login.onboarding.MailWizardStepProvider
import com.meltarix.portal.android.mail.login.onboarding.OnboardingFlavorManager
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.CalDavConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.CardDavConfigBlock
import com.meltarix.portal.authentication.login.SyncContactsUseCase
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.push.PlayStoreAvailabilityHelper

class MailLoginWizardStepFactory(
    private val application: Application,
    private val preferences: Preferences,
    private val cardDavConfigBlock: CardDavConfigBlock,
    private val calDavConfigBlock: CalDavConfigBlock,
    private val playStoreAvailabilityHelper: PlayStoreAvailabilityHelper,
    private val mailWizardStepProvider: MailWizardStepProvider,
    private val syncContactsUseCase: SyncContactsUseCase,
    private val newsPreferenceManager: NewsPreferenceManager,
    private val onboardingFlavorManager: OnboardingFlavorManager
) {

    fun getEnabledLoginWizardSteps(
        hostAccount: HostAccount,
        loginWizardHostCallback: LoginWizardHostCallback
    ): List<LoginWizardStep> {
        val isGmxU30 = isGmxU30(onboardingFlavorManager.getFlavor(hostAccount.toAccountId().uuid))
        val steps: MutableList<LoginWizardStep> = mutableListOf()

        // The returned list keeps this order: contacts, then calendar, then news, each added only
        // when its own condition holds.
        if (!isGmxU30) {
            // A step is offered only when sync is possible for the account and not yet switched
            // on, so an account whose contact sync is already active gets no CardDAV step.
            if (isContactSynchronizationAvailable(hostAccount.uuid) && !isContactSyncEnabled(hostAccount.uuid)) {
                steps.add(
                    mailWizardStepProvider.provideCardDavStep(
                        application,
                        loginWizardHostCallback,
                        hostAccount.uuid,
                        syncContactsUseCase
                    )
                )
            }

            if (isCalendarSynchronizationAvailable(hostAccount.uuid) && !isCalendarSyncEnabled(hostAccount.uuid)) {
                steps.add(
                    mailWizardStepProvider.provideCalDavStep(
                        application,
                        loginWizardHostCallback,
                        hostAccount.uuid
                    )
                )
            }

            // The news step needs Google Play services, breaking news notifications still off, and
            // a brand and account that pass isNewsPushAvailable.
            if (playStoreAvailabilityHelper.isGooglePlayServiceAvailable() &&
                !newsPreferenceManager.isBreakingNewsNotificationEnabled() &&
                isNewsPushAvailable(hostAccount.uuid)
            ) {
                steps.add(mailWizardStepProvider.provideBreakingNewsStep(application, loginWizardHostCallback, hostAccount.uuid))
            }
        }

        // toList() hands back a read-only list rather than the mutable builder.
        return steps.toList()
    }

    private fun isGmxU30(onboardingFlavor: OnboardingFlavor): Boolean {
        return onboardingFlavor == OnboardingFlavor.GMXDETOPMAX30L
    }

    /**
     * False when the account is missing, when CardDAV is off in the config block, or when the
     * account itself cannot use contact sync.
     */
    private fun isContactSynchronizationAvailable(accountUuid: String): Boolean {
        val account = preferences.getAccount(accountUuid)
        return account != null && cardDavConfigBlock.isCardDavEnabled() && account.canUseContactSync()
    }

    private fun isCalendarSynchronizationAvailable(accountUuid: String): Boolean {
        val account = preferences.getAccount(accountUuid)
        return account != null && calDavConfigBlock.isCalDavEnabled() && account.canUseCalendarSync()
    }

    /**
     * A missing account counts as not enabled. The availability check above is already false in
     * that case, so no step results either way.
     */
    private fun isContactSyncEnabled(accountUuid: String): Boolean {
        val account = preferences.getAccount(accountUuid) ?: return false
        // A new BasicSyncSetup for the contacts authority is built on every call and asked whether
        // sync is on for the account's Android account.
        return BasicSyncSetup(
            application,
            ContactsContract.AUTHORITY,
            ContactsWiper()
        ).isSyncEnabled(account.androidAccount)
    }

    private fun isCalendarSyncEnabled(accountUuid: String): Boolean {
        val account = preferences.getAccount(accountUuid) ?: return false
        return BasicSyncSetup(
            application,
            CalendarContract.AUTHORITY,
            CalendarWiper()
        ).isSyncEnabled(account.androidAccount)
    }

    private fun isNewsPushAvailable(accountUuid: String): Boolean {
        val brand = BrandHelper.detectBrand(application)
        // If the account is not found, it is treated as eligible, so only the brand decides.
        val isAccountEligible = preferences.getAccount(accountUuid)?.isDach() ?: true
        // The brand value from BrandHelper.detectBrand must be 0 or 1. For example, brand 1 with
        // an eligible account returns true.
        return (brand == 0 || brand == 1) && isAccountEligible
    }
}
