package com.meltarix.portal.pcl.actions

import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback

/**
 * Definition of what an action for the PCL actions must implement.
 */
interface OnPclAction {
    /**
     * Runs the action for the link uri. When actionRequirePclId is true and pclId is null, the
     * shared helper makes the action do nothing.
     */
    fun execute(uri: Uri, pclId: String?, actionRequirePclId: Boolean, pclActionExecutorCallback: PCLActionExecutorCallback)
}
