package com.meltarix.portal.android.mail.alertcenter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.alertcenter.ui.upp.OnUPPClosedListener

/**
 * Lets the alert center ask the host app for accounts, UPP screens, deeplinks and update state.
 */
interface AlertCenterModuleAdapter {

    /**
     * Is the alert center activated for the given account.
     */
    fun isAlertCenterActivatedForAccount(accountId: AccountId): Boolean

    fun initUpp(fragmentManager: FragmentManager)

    /**
     * listener is told when the UPP layer named layerName is closed for accountUid.
     */
    fun openUpp(
        fragmentManager: FragmentManager,
        accountUid: String,
        layerName: String,
        listener: OnUPPClosedListener,
    )

    /**
     * Gets the ids of the accounts.
     */
    fun getAccountIds(): List<AccountId>

    fun resolveCloudDeeplink(context: Context, domainAreaAndAction: String, data: Map<String, String>): Intent

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun isFlexibleUpdateAvailable(): Boolean
}
