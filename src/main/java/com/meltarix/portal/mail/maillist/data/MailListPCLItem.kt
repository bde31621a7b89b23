/*
 * Wraps a PCLMessage as a list entry with fixed id -11.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.android.pcl.model.PCLMessage

data class MailListPCLItem(val pclMessage: PCLMessage) : MailListItem(-11L, false) {

    /**
     * Only message ids are compared, so wrappers with equal ids, or both null, are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is MailListPCLItem && pclMessage.id == other.pclMessage.id
    }

    /**
     * Hashes only the message id, consistent with equals.
     */
    override fun hashCode(): Int {
        return pclMessage.id?.hashCode() ?: 0
    }
}
