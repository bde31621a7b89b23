/*
 * Swipe callback whose implementers give upsell settings through getUpsellConfigByMailType instead
 * of the inherited getUpsellConfig.
 */
package com.meltarix.portal.ui.maillist.view

import com.meltarix.portal.ui.maillist.view.ads.UpsellConfig

interface MailSwipeHandlerCallbackNew : MailSwipeHandlerCallback {
    fun getUpsellConfigByMailType(mailType: String): UpsellConfig

    override fun getUpsellConfig(mailType: String): UpsellConfig {
        // Callers must use getUpsellConfigByMailType, because this one always throws.
        throw NotImplementedError("Use getUpsellConfigByMailType function")
    }
}
