/*
 * FedCM toggle, enabled by config, overridable through a debug menu, and limited to accounts of
 * brand 5 or 1.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMDebugMenu
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock
import kotlinx.coroutines.runBlocking

internal class FedCMFeature @JvmOverloads constructor(
    private val configBlock: FeaturesConfigBlock,
    private val getFedCMDebugMenu: ()
    -> FedCMDebugMenu = { LoginModule.getLoginComponent().getFedCMDEbugMenu() }
) : Feature {

    // Lazy, so the default lambda and the login component lookup run only on the first override
    // check.
    private val fedCMDebugMenu by lazy { getFedCMDebugMenu() }

    override fun isEnabledByConfig(): Boolean = configBlock.isFedCMEnabled()

    // runBlocking blocks the calling thread until the debug menu answers.
    override fun isEnabledByOverride(): Boolean = runBlocking { fedCMDebugMenu.isDebugOverrideEnabled() }

    override fun isAvailableForAccount(account: Account): Boolean =
        setOf(5, 1).contains(account.brand)
}
