/*
 * One inbox counts as supported only if the brand check passes and the account has both the active
 * and the chosen flags set.
 */
package com.meltarix.portal.oneinbox

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.brand.BrandHelper

class OneInboxSupportProvider {

    fun isSupported(account: Account): Boolean {
        // only brands 0 and 1 support the one inbox
        return BrandHelper.detectBrand("de.alritor.mobile.android.mail").let { brand ->
            brand == 0 || brand == 1
        } && account.isOneInboxActive && account.isOneInboxChosen
    }
}
