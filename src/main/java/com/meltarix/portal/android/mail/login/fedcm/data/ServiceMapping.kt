/*
 * Holds per-brand jump URL and OTT login URL maps; null entries fail lookups.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import com.meltarix.portal.android.mail.account.data.AccountBrand

class ServiceMapping(
    val jumpUrlMap: Map<AccountBrand, String?>,
    val serviceUrlMap: Map<AccountBrand, String?>,
)
