/*
 * Supplies the Cocos-backed PCL library with its endpoint URL, bundle id, database name,
 * validation target and request context. The context comes from the provider's pre-filled builder
 * plus four smart inbox view counts. Those counts are read again on every access to cocosContext,
 * so each context reflects the counters at that moment. The companion object holds the property
 * key names.
 */
package com.meltarix.portal.pcl

import com.meltarix.android.pcl.controller.CocosPCLConfiguration
import com.meltarix.android.pcl.validation.CocosPCLValidationTarget
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.cocosconfig.MailCocosConfigProvider
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.smartinbox.SmartInboxViewCounter
import java.util.Locale

class MailPclConfiguration(
        private val endpointUrl: String,
        private val smartInboxViewCounter: SmartInboxViewCounter,
        private val featureManager: FeatureManager,
        private val mailCocosConfigProvider: MailCocosConfigProvider) : CocosPCLConfiguration {

    /**
     * Takes the provider's builder and adds the four view counts under the private keys below
     * before building.
     */
    override val cocosContext: CocosContext get() {
        val cocosContextBuilder = mailCocosConfigProvider.preFilledBuilder
        cocosContextBuilder.putGeneralProperty(SMART_INBOX_TRACK_N_TRACE_MY_ORDER_VIEW_COUNT, smartInboxViewCounter.getTrackAndTraceMyOrdersShownCount())
        cocosContextBuilder.putGeneralProperty(SMART_INBOX_TRACK_N_TRACE_SMART_VIEW_COUNT, smartInboxViewCounter.getTrackAndTraceSmartServiceShownCount())
        cocosContextBuilder.putGeneralProperty(SMART_INBOX_NEWSLETTER_HEADER_VIEW_COUNT, smartInboxViewCounter.getNewsletterHeaderShownCount())
        cocosContextBuilder.putGeneralProperty(SMART_INBOX_SOCIAL_MEDIA_HEADER_VIEW_COUNT, smartInboxViewCounter.getSocialMediaHeaderShownCount())

        return cocosContextBuilder.build()
    }

    override fun getPCLValidationTarget(): CocosPCLValidationTarget {
        // Passes false, the device's default language code, and the current epoch time in seconds;
        // for example, 1700000000500 ms divided by 1000 becomes 1700000000.
        return CocosPCLValidationTarget(false, Locale.getDefault().language, System.currentTimeMillis() / 1000)
    }

    override val cocosEndpointUrl: String get() {
        // Returns the URL given to the constructor unchanged.
        return endpointUrl
    }

    override val cocosBundleId: String get() {
        return "YOUR_COCOS_BUNDLE_ID"
    }

    override fun getPclDatabaseName(): String {
        // The local database file the PCL library uses, mail_pcl.db.
        return PCL_DB_NAME
    }

    /**
     * Key names for Cocos context properties; only the four private view-count keys are written by
     * this class.
     */
    companion object {
        //Smart inbox properties
        const val ONE_INBOX_CHOSEN: String = "oneInboxChosen"
        const val TRACK_N_TRACE_ACTIVATED: String = "tntEnabled"
        const val SOCIAL_MEDIA_CATEGORY_ACTIVATED: String = "socialMediaCategoryEnabled"
        const val NEWSLETTER_CATEGORY_ACTIVATED: String = "newsletterCategoryEnabled"
        const val ORDER_CATEGORY_ACTIVATED: String = "orderCategoryEnabled"
        private const val SMART_INBOX_TRACK_N_TRACE_MY_ORDER_VIEW_COUNT = "tntMyOrderViewCount"
        private const val SMART_INBOX_TRACK_N_TRACE_SMART_VIEW_COUNT = "tntSmartViewCount"
        private const val SMART_INBOX_NEWSLETTER_HEADER_VIEW_COUNT = "newsletterHeaderViewCount"
        private const val SMART_INBOX_SOCIAL_MEDIA_HEADER_VIEW_COUNT = "socialMediaHeaderViewCount"
        const val ONE_INBOX_ACTIVATED: String = "oneInboxEnabled"
        const val DURATION_SINCE_USER_TOGGLED_ONE_INBOX: String = "durationSinceUserToggledOneInbox"

        //Spam protection properties
        const val SPAM_PROTECTION_MODE: String = "spamProtectionMode"

        private const val IN_APP_PURCHASE_ENABLED: String = "inAppPurchaseEnabled"

        const val PCL_DB_NAME = "mail_pcl.db"

        const val ACCOUNT_TEST_GROUPS: String = "testgroups"
    }

}
