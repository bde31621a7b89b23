/*
 * Supplies the bundle id, request body and base URL for lookups.
 */
package com.meltarix.portal.android.cocos

import com.meltarix.portal.android.cocos.model.context.CocosContext

interface CocosConfiguration {
    val cocosBundleId: String

    val cocosContext: CocosContext

    val cocosEndpointUrl: String
}
