/*
 * List entry wrapping a PCLMessage, compared and hashed by the message id alone.
 */
package com.meltarix.portal.ui.maillist.data

import com.meltarix.android.pcl.model.PCLMessage

data class MailListPCLItem(val pclMessage: PCLMessage) :
    MailListItem(-22, false) {

    override fun equals(other: Any?): Boolean {
        // Two items whose messages both have a null id also compare equal.
        return other is MailListPCLItem && pclMessage.id == other.pclMessage.id
    }

    override fun hashCode(): Int {
        return pclMessage.id?.hashCode() ?: 0
    }
}
