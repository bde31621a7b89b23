/*
 * Exposes the Swipe2UpsellConfigBlock passed to the constructor through the
 * CoCosConfigModuleAdapter interface, returning that same instance on every call.
 */
package com.meltarix.portal.ui.maillist

import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock

class CoCosConfigModuleAdapterImpl(
    private val swipe2UpsellConfigBlock: Swipe2UpsellConfigBlock
) : CoCosConfigModuleAdapter {
    override fun getSwipe2UpsellConfigBlock(): Swipe2UpsellConfigBlock = swipe2UpsellConfigBlock
}
