/*
 * Bundles the feature configs, repositories, preference stores, tracking pieces and a coroutine
 * dispatcher that debug settings code works with into one object. It is internal to the module and
 * has no logic of its own. Each dependency is a public read-only constructor property, so
 * consumers read them straight from the instance. The caller who builds it supplies every
 * instance, and nothing here creates, caches or swaps them. Adding a debug option that needs a new
 * dependency means adding a constructor parameter and updating every place that builds it.
 */
package com.meltarix.portal.debug

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfig
import com.meltarix.portal.android.mail.maildrop.notification.MailDropNotificationHandler
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper
import com.meltarix.portal.helper.update.InAppUpdateDebugOverridesStore
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import com.meltarix.portal.manager.Tracking2DataStoreManager
import com.meltarix.portal.modules.AttentionMessageSharedPreferences
import com.meltarix.portal.rebranding.RebrandingFeatureConfig
import kotlinx.coroutines.CoroutineDispatcher

/**
 * `mailDropNotificationHandlerFactory` is a factory, not a handler, so handlers are built on
 * demand; `backgroundDispatcher` is the only piece that is not a config, store or repository.
 */
internal class DebugConfig(
    val mailCategoryNotificationConfig: MailCategoryNotificationConfig,
    val mailDropFeatureConfig: MailDropFeatureConfig,
    val mailDropNotificationHandlerFactory: MailDropNotificationHandler.Factory,
    val mailDropEligibilityRepo: MailDropEligibilityRepo,
    val rebrandingFeatureConfig: RebrandingFeatureConfig,
    val uppNativeFeatureConfig: UppNativeFeatureConfig,
    val entryPointManager: EntryPointManager,
    val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    val collector: Collector,
    val tracking2DataStoreManager: Tracking2DataStoreManager,
    val attentionMessageSharedPreferences: AttentionMessageSharedPreferences,
    val swipe2UpsellDebugPreferences: Swipe2UpsellDebugPreferences,
    val onboardingWizardConfigSharedPrefWrapper: OnboardingWizardConfigSharedPrefWrapper,
    val inboxAdsRepository: InboxAdsRepository,
    val inAppUpdateDebugOverridesStore: InAppUpdateDebugOverridesStore,
    val backgroundDispatcher: CoroutineDispatcher
)
