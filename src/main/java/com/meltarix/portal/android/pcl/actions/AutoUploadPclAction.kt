/*
 * Handles an auto-upload PCL action by building an intent for PhotoBackupActivationActivity with
 * the URI, the PCL id and the flag for whether the id is required attached. It then hands that
 * intent to the executor callback to start, rather than starting it from context.
 */
package com.meltarix.portal.android.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.pcl.MailPCLActionExecutor
import com.meltarix.portal.pcl.actions.OnPclAction
import com.meltarix.portal.pcl.actions.util.attachAutoUploadPclUri

class AutoUploadPclAction(val context: Context) : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: MailPCLActionExecutor.PCLActionExecutorCallback,
    ) {
        val intent = Intent(context, PhotoBackupActivationActivity::class.java)
        intent.attachAutoUploadPclUri(uri, pclId, actionRequirePclId)
        pclActionExecutorCallback.startActivityIntent(intent)
    }
}
