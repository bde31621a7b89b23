/*
 * Turns any launch request into an Intent whose extras come from
 * InAppPurchaseActivity.createExtras.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

import android.content.Intent
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity

internal fun IapLaunchRequest.asIntent(): Intent = Intent().also {
    it.putExtras(InAppPurchaseActivity.createExtras(this))
}
