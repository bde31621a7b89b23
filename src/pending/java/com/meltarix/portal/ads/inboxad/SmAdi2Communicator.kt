/*
 * Builds and sends ad requests to the Smadi2 endpoint. buildRequest() resolves which account to
 * use, then gathers user identifiers, device and network details, app capabilities and placement
 * context into a GetInboxAdsRequest. downloadInboxAds() sends such a request through the
 * communicator for the given account id. Capabilities depend on whether inbox ads are enabled in
 * the advertisement config and on per-account feature flags.
 */
package com.meltarix.portal.ads.inboxad

import android.os.Build
import android.text.TextUtils

import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.ads.DeviceTargetingHelper
import com.meltarix.portal.ads.HeaderStringSanitizer
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.smadi2.Smadi2Response
import com.meltarix.portal.android.mail.smadi2.model.AditionContext
import com.meltarix.portal.android.mail.smadi2.model.AdvertisingID
import com.meltarix.portal.android.mail.smadi2.model.App
import com.meltarix.portal.android.mail.smadi2.model.DeviceContext
import com.meltarix.portal.android.mail.smadi2.model.DeviceOS
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import com.meltarix.portal.android.mail.smadi2.model.Network
import com.meltarix.portal.android.mail.smadi2.model.PreBiddingInfo
import com.meltarix.portal.android.mail.smadi2.model.UserContext
import com.meltarix.portal.android.mail.smadi2.model.UserID
import com.meltarix.portal.android.mail.smadi2.model.Viewport
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.BrandDetector
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock
import com.meltarix.portal.manager.MobsiManager
import com.meltarix.portal.network.MailCommunicatorProvider

import dagger.Lazy

import retrofit2.Response

class SmAdi2Communicator(
    private val mailCommunicatorProvider: Lazy<MailCommunicatorProvider>,
    private val deviceTargetingHelper: DeviceTargetingHelper,
    private val applicationHelper: ApplicationHelper,
    private val mailApplication: MailApplication,
    private val preferences: Preferences,
    private val featureManager: FeatureManager,
    private val advertisementConfigBlock: AdvertisementConfigBlock
) {
    /**
     * Reassigned on every buildRequest() call for the account being used, and read only within
     * that call.
     */
    private lateinit var mobsiManager: MobsiManager

    /**
     * The provider is wrapped in dagger Lazy, so it is first resolved on the first download, not
     * at construction. Without an explicit request, the dummy request is sent.
     */
    suspend fun downloadInboxAds(
        accountId: AccountId,
        inboxAdsRequest: GetInboxAdsRequest = GetInboxAdsRequest.dummyRequest()
    ): Response<Smadi2Response> {
        return mailCommunicatorProvider.get().getSmadi2NetworkCommunicator(accountId)
            .getInboxAds(inboxAdsRequest, false)
    }

    fun buildRequest(
        account: Account,
        targetingSection: String,
        preBiddingInfo: PreBiddingInfo?
    ): GetInboxAdsRequest {
        // An empty uuid or the unified-account uuid is replaced by the default account. If no
        // default account exists, requireNotNull throws IllegalArgumentException.
        val accountToUse =
            if ((TextUtils.isEmpty(account.uuid) || account.uuid == "com.meltarix.portal.ui.database.MailProvider.unified_account")) {
                requireNotNull(preferences.defaultAccount)
            } else {
                account
            }
        mobsiManager = MobsiManager(accountToUse)
        val accountHashedId = accountToUse.hashedAccountId
        // A single hashed account id forms the user identifier list, flagged as encrypted with
        // type "hid".
        val userIDs: List<UserID> = listOf(
            UserID(id = accountHashedId, idType = "hid", encrypted = true)
        )
        val aditionBrand =
            BrandDetector.getAditionBrand(accountToUse.brand, mobsiManager.addressCountryIso)
        val userContext = UserContext(aditionIDs = userIDs, aditionBrand = aditionBrand)
        // Build.BRAND and Build.MODEL keep null when absent; otherwise line breaks are stripped
        // before they enter the request.
        val deviceContext = DeviceContext(
            company = Build.BRAND?.let { HeaderStringSanitizer.removeLineBreaks(it) },
            model = Build.MODEL?.let { HeaderStringSanitizer.removeLineBreaks(it) },
            deviceOS = DeviceOS("and", Build.VERSION.SDK_INT.toString()),
            app = App(
                aditionAppName = "app",
                version = applicationHelper.generateVersionCodeInt(
                    "7.53.1"
                ).toString(),
                capabilities = getCapabilities(account)
            ),
            network = Network(
                type = deviceTargetingHelper.smadi2NetworkType,
                bearer = deviceTargetingHelper.smadi2NetworkRat,
                carrier = deviceTargetingHelper.simOperatorName,
                roaming = deviceTargetingHelper.isRoaming
            ),
            viewport = Viewport(
                height = deviceTargetingHelper.displayMetrics.heightPixels,
                width = deviceTargetingHelper.displayMetrics.widthPixels
            ),
            aditionIdentifier3 = AdvertisingID("idfa", mailApplication.advertisingId),
            aditionDeviceClass = deviceTargetingHelper.deviceClass,
            orientation =
            if ("l"
                == deviceTargetingHelper.orientation
            ) "landscape" else "portrait",
            density = deviceTargetingHelper.displayMetrics.densityDpi
        )
        val aditionContext = AditionContext(
            accountName = "gmx",
            contentType = "mail",
            targetGroupID = targetingSection,
            placement = "inline",
            aditionDeviceClass = deviceTargetingHelper.deviceClass
        )
        // A missing pre-bidding info becomes an empty list, so the request always carries a list.
        val preBiddingInfoList =
            preBiddingInfo?.let { listOf(it) } ?: emptyList()
        //TODO Check if the other pre-bidding provider also need to be added here
        return GetInboxAdsRequest(
            context = aditionContext,
            user = userContext,
            device = deviceContext,
            preBiddingInfo = preBiddingInfoList,
        )
    }

    /**
     * Results go into a HashSet, so repeated adds collapse and the returned list does not follow
     * insertion order.
     */
    private fun getCapabilities(account: Account): List<String> {
        val requestCapabilities: HashSet<String> = HashSet()
        // When inbox ads are disabled in the config, the list is empty whatever the feature flags
        // say.
        if (advertisementConfigBlock.isInboxAdEnabled) {
            requestCapabilities.add(Capabilities.LEADGEN.value)
            if (featureManager.isFeatureActivatedForAccount(
                    account,
                    FeatureEnum.GOOGLE_INBOX_AD
                )
            ) {
                requestCapabilities.add(Capabilities.GOOGLE_PIBA.value)
            }
            // The CRITEO_INBOX_AD flag drives both Criteo capabilities: with it on, criteo_piba
            // and criteo_piba_prebidding are added together.
            if (featureManager.isFeatureActivatedForAccount(
                    account,
                    FeatureEnum.CRITEO_INBOX_AD
                )
            ) {
                requestCapabilities.add(Capabilities.CRITEO_PIBA.value)
            }
            if (featureManager.isFeatureActivatedForAccount(
                    account,
                    FeatureEnum.CRITEO_INBOX_AD
                )
            ) {
                requestCapabilities.add(Capabilities.CRITEO_PREBIDDING_PIBA.value)
            }
            // PGA needs both flags. For example, Google on and Criteo off yields upp_iba and
            // google_piba, while both on yields all five values.
            if (featureManager.isFeatureActivatedForAccount(
                    account,
                    FeatureEnum.GOOGLE_INBOX_AD
                ) &&
                featureManager.isFeatureActivatedForAccount(
                    account,
                    FeatureEnum.CRITEO_INBOX_AD
                )
            ) {
                requestCapabilities.add(Capabilities.PGA.value)
            }
        }
        return requestCapabilities.toList()
    }
}
