/*
 * Builds native inbox ads and banner ad requests for the Google mobile ads SDK, with both builders
 * taking the same steps in order: an optional publisher-provided ID, inline targeting fetched from
 * the extension under the tag "inline", the caller's targeting with empty values dropped, and then
 * the personalized-ads extras bundle.
 */
package com.meltarix.portal.android.mail.advertising.domain

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest

class AdRequestBuilder(
    private val adManagerBuilderExtension: AdManagerBuilderExtension,
    private val personalizedAdsBundleProvider: PersonalizedAdsBundleProvider
) {

    suspend fun createInboxAdRequest(
        adUnitId: String,
        accountUuid: String,
        targetingMap: Map<String, String>,
        ppid: String
    ): NativeAdRequest = NativeAdRequest.Builder(adUnitId, listOf(NativeAd.NativeAdType.NATIVE))
        .setAdChoicesPlacement(AdChoicesPlacement.TOP_RIGHT)
        .apply {
            // An empty ppid means no publisher-provided ID is set on the request.
            if (ppid.isNotEmpty()) setPublisherProvidedId(ppid)

            resolveInlineCustomTargeting(accountUuid)
                .forEach { (key, value) -> putCustomTargeting(key, value) }

            // Caller entries are put after the inline ones, and blank values are skipped, so {"a"
            // to "", "b" to "x"} sends only b.
            targetingMap
                .filterValues { it.isNotEmpty() }
                .forEach { (key, value) -> putCustomTargeting(key, value) }

            setGoogleExtrasBundle(personalizedAdsBundleProvider.getPersonalizedAdsBundle())
        }.build()

    /**
     * Defaults let callers leave out account, targeting and ppid, and a null account is passed on
     * to the extension.
     */
    suspend fun createBannerAdRequest(
        adUnitId: String,
        adSizes: List<AdSize>,
        accountUuid: String? = null,
        targetingMap: Map<String, String> = emptyMap(),
        ppid: String = ""
    ): BannerAdRequest = BannerAdRequest.Builder(adUnitId, adSizes)
        .apply {
            if (ppid.isNotEmpty()) setPublisherProvidedId(ppid)

            resolveInlineCustomTargeting(accountUuid)
                .forEach { (key, value) -> putCustomTargeting(key, value) }

            targetingMap
                .filterValues { it.isNotEmpty() }
                .forEach { (key, value) -> putCustomTargeting(key, value) }

            setGoogleExtrasBundle(personalizedAdsBundleProvider.getPersonalizedAdsBundle())
        }.build()

    /**
     * This call suspends on the extension, which is why both builders are suspend functions.
     */
    private suspend fun resolveInlineCustomTargeting(accountUuid: String?): Map<String, String> =
        adManagerBuilderExtension.getTargetMap(accountUuid, "inline")
}
