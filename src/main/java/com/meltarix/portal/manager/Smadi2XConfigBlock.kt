/*
 * Copies the smadi2x section of a remote config document into the ads feature-flag manager.
 * persistConfiguration logs the section, then blocks the calling thread until the HTML banner,
 * Google banner and unified inbox switches and the excluded ad-placement folder set are written,
 * and postConfigHook does nothing afterwards.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.Smadi2x
import dagger.Lazy
import dagger.Reusable
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Handle the configs related to smadi 2x.
 */
@Reusable
internal class Smadi2XConfigBlock(
    private val adsFeatureFlagsManager: Lazy<AdsFeatureFlagsManager>
) : ConfigBlock<ConfigDocument> {
    override fun persistConfiguration(configDocument: ConfigDocument) {
        val smadi2x: Smadi2x = configDocument.smadi2x
        Timber.d("Got smadi2.x configuration: %s", smadi2x.toString())

        // runBlocking keeps persistConfiguration from returning until all four writes finish.
        runBlocking {
            adsFeatureFlagsManager.get().run {
                setIsHTMLBannerEnabledByCocos(smadi2x.isHtmlBannerEnabled)
                setIsGoogleBannerEnabledByCocos(smadi2x.isGoogleBannerEnabled)
                setIsUnifiedInboxAdsEnabledByCocos(smadi2x.isUnifiedInboxEnabled)
                // A null field stores an empty set, and "a,b,a" stores {"a","b"}: duplicates
                // collapse and pieces are not trimmed.
                setCocosExcludedAdPlacementFolders(
                    smadi2x.excludedAdPlacementFolders?.run { split(",").toSet() } ?: emptySet()
                )
            }
        }
    }

    override fun postConfigHook() {
        // No post config hook for smadi2x config
    }
}
