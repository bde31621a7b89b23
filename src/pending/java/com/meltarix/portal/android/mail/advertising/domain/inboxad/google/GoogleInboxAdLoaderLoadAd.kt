/*
 * Starts loading one Google native ad. The uuid and ad unit id are read from the stored entry only
 * to be logged. The prepared request and the result callback are then handed to the loader helper.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider
import timber.log.Timber

@Suppress("FunctionMaxLength")
internal fun GoogleInboxAdLoader.loadGoogleAd(
    adMap: Map.Entry<String, LoadedPibaProvider.GoogleAdData>,
    adRequest: NativeAdRequest,
    googleNativeAdLoaderCallBack: NativeAdLoaderCallback,
) {
    val uuid = adMap.key
    val adUnitId = adMap.value.adUnitId
    Timber.d("Loading Google ad for uuid: $uuid with adUnitId: $adUnitId")
    adLoaderHelper.loadAd(adRequest = adRequest, callback = googleNativeAdLoaderCallBack)
}
