/*
 * Lets callers launch InAppPurchaseActivity through AnaContract and get back a typed
 * InAppPurchaseActivityResult decoded from the result code and Intent.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.content.Intent
import com.meltarix.portal.android.mail.ana.channel.AnaContract

public class InAppPurchaseActivityResultContract :
    AnaContract<InAppPurchaseActivityResult>(InAppPurchaseActivity::class.java) {

    override fun parseResult(resultCode: Int, intent: Intent?): InAppPurchaseActivityResult {
        return InAppPurchaseActivityResult.fromResult(resultCode, intent)
    }
}
