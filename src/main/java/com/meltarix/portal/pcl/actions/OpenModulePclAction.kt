/*
 * Forwards a module link to HostActivity as a direct-module-link intent whose data is the link
 * rewritten to the intent scheme. Campaign and id are read straight from the link's query, and the
 * intent is flagged single-top.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor
import com.meltarix.portal.ui.HostActivity

class OpenModulePclAction(val context: Context) : OnPclAction {

    override fun execute(uri: Uri,
                         pclId: String?,
                         actionRequirePclId: Boolean,
                         intentStarter: MailPCLActionExecutor.PCLActionExecutorCallback
    ) {
        // A query parameter that is missing gives null, which is then stored as a null extra.
        val queryCampaign = uri.getQueryParameter("campaign")
        val queryPclId = uri.getQueryParameter("id")
        val intent = Intent(context, HostActivity::class.java)
        intent.action = "info.layer.direct.module.link"
        intent.data = buildModuleIntent(uri)

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("do.not.open.tab", "do.not.open.tab")
        intent.putExtra("info.layer.pcl.campaign", queryCampaign)
        intent.putExtra("info.layer.pcl.id", queryPclId)
        intentStarter.startActivityIntent(intent)
    }

    private fun buildModuleIntent(actionUri: Uri): Uri =
            Uri.Builder().scheme("intent").authority(actionUri.authority).path(actionUri.path)
                    .encodedQuery(actionUri.encodedQuery).build()
}
