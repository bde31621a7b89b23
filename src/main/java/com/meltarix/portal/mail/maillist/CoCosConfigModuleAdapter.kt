/*
 * Exposes one accessor for the mail list's Swipe2UpsellInterface configuration block.
 */
package com.meltarix.portal.mail.maillist

import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellInterface

interface CoCosConfigModuleAdapter {
    fun getSwipe2UpsellConfigBlock(): Swipe2UpsellInterface
}
