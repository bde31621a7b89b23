/*
 * Implements the alert center's module adapter by passing each call to PermissionPlayOutHelper or
 * InAppUpdateHelper. initUpp has to attach the logic fragment for PPPContainer.AlertCenter before
 * openUpp can find it in the same FragmentManager. The update check is a straight pass-through.
 */
package com.meltarix.portal.alertcenter

import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter
import com.meltarix.portal.android.mail.alertcenter.ui.upp.OnUPPClosedListener
import com.meltarix.portal.android.mail.commons.appupdate.FlexibleUpdateCheckResult
import com.meltarix.portal.helper.update.InAppUpdateHelper
import com.meltarix.portal.ui.permissionPlayOut.PPPContainer
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper
import com.meltarix.portal.ui.permissionPlayOut.Usecase

class AlertCenterAdapter constructor(
    private val permissionPlayOutHelper: PermissionPlayOutHelper,
    private val inAppUpdateHelper: InAppUpdateHelper
) : AlertCenterModuleAdapter {

    override fun initUpp(fragmentManager: FragmentManager) {
        permissionPlayOutHelper.addPPPLogicFragment(fragmentManager, PPPContainer.AlertCenter)
    }

    override fun openUpp(
        fragmentManager: FragmentManager,
        accountUid: String,
        layerName: String,
        listener: OnUPPClosedListener
    ) {
        // If no logic fragment is attached, the safe call makes openUpp do nothing, and the
        // listener is never handed on.
        permissionPlayOutHelper.findLogicFragment(fragmentManager)?.onPppTriggerClicked(
            Usecase.AlertCenter(
                layerName,
                accountUid,
                listener
            )
        )
    }

    /**
     * This suspends until the helper returns its result and adds no handling of its own.
     */
    override suspend fun checkFlexibleUpdateAvailability(): FlexibleUpdateCheckResult =
        inAppUpdateHelper.checkFlexibleUpdateAvailabilityResult()
}
