/*
 * Declares a suspending call that turns an account, a window identifier, a viewport width and an
 * optional forced layer into a content result.
 */
package com.meltarix.portal.android.mail.uppnative.data.repositories

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResult

interface UppNativeRepository {

    suspend fun getContentUrl(
        account: Account2,
        windowIdentifier: Int,
        viewportWidthPixels: Int,
        forcedLayer: String?,
    ): UppNativeContentResult
}
