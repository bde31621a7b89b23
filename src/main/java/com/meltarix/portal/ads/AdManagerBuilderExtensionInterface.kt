/*
 * Lets implementations add targeting for a tag to an ad request builder and return a builder.
 */
package com.meltarix.portal.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest

interface AdManagerBuilderExtensionInterface {
    fun addTargetMap(
        accountUuid: String?,
        builder: AdManagerAdRequest.Builder,
        tagId: String
    ) : AdManagerAdRequest.Builder
}
