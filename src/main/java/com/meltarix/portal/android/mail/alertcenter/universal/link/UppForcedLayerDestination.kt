/*
 * Opens UppActivity through the caller's result launcher, passing the account UUID, the alert card
 * and the link's forceContent parameter as intent extras.
 */
package com.meltarix.portal.android.mail.alertcenter.universal.link

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.mail.alertcenter.ui.upp.UppActivity

class UppForcedLayerDestination(
    data: Map<String, String?>
) : UniversalLinkDestination<UppOriginData>(data) {

    override fun navigate(context: Context, originData: UppOriginData) {
        originData.resultLauncher.launch(
            Intent(context, UppActivity::class.java).apply {
                this.putExtra("ACCOUNT_UUID", originData.accountId.uuid)
                this.putExtra("ALERT_ITEM", originData.alertItemCard)
                // The qualified this is needed because inside apply a plain this is the Intent.
                this.putExtra("UPP_LAYER_NAME", this@UppForcedLayerDestination.data["forceContent"])
            }
        )
    }
}
