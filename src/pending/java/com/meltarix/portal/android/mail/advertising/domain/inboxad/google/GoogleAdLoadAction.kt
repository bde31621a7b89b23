/*
 * Holds one ad-map entry with a prebuilt request and ad builder. Invoking it logs the entry's uuid
 * and ad unit id, then passes the request and builder to the loader's adLoaderHelper. The entry is
 * used only in the log line.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider

import timber.log.Timber

internal class GoogleAdLoadAction(
    private val adMap: Map.Entry<String, LoadedPibaProvider.GoogleAdData>,
    private val loader: GoogleInboxAdLoader,
    private val adRequest: AdManagerAdRequest,
    private val googleAdBuilder: AdLoader.Builder,
) {
    operator fun invoke() {
        Timber.d("Loading Google ad for uuid: ${adMap.key} with adUnitId: ${adMap.value.adUnitId}")
        loader.adLoaderHelper.loadAd(
            adRequest = adRequest,
            googleAdBuilder = googleAdBuilder
        )
    }
}
