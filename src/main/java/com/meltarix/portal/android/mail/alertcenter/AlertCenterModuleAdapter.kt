/*
 * Defines callbacks the alert center needs from its host app; an implementation reaches it through
 * AlertCenterModule.init as a Lazy value.
 */
package com.meltarix.portal.android.mail.alertcenter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.alertcenter.ui.upp.OnUPPClosedListener
import com.meltarix.portal.android.mail.commons.appupdate.FlexibleUpdateCheckResult

interface AlertCenterModuleAdapter {

    fun initUpp(fragmentManager: FragmentManager)

    fun openUpp(
        fragmentManager: FragmentManager,
        accountUid: String,
        layerName: String,
        listener: OnUPPClosedListener,
    )

    /**
     * This suspends, so callers must invoke it from a coroutine or another suspend function.
     */
    suspend fun checkFlexibleUpdateAvailability(): FlexibleUpdateCheckResult
}
