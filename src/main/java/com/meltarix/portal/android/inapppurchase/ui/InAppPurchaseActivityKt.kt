/*
 * Builds an in-app purchase launch request from an app route's query parameters.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.ana.route.AppRoute

private const val ARG_IAPFS_DATA = "facade_data"

private const val ARG_COCOS_DATA = "entry_point_data"

private const val ARG_RAW_JSON_DATA = "raw_json_data"

internal fun AppRoute.toIapLaunchRequest(): IapLaunchRequest {
    return IapLaunchRequest.Facade(
        accountUuid = checkNotNull(queryParams()["accountUuid"]),
        displayName = checkNotNull(queryParams()["displayName"]),
        entryPointId = checkNotNull(queryParams()["campaign"]),
        obfuscatedAccountId = checkNotNull(queryParams()["obfuscatedAccountId"]),
        mediaCode = queryParams()["mc"],
    )
}
