/*
 * Carries the inputs of a queued operation that marks a batch of mail UIDs in one account as spam
 * or not spam.
 */
package com.meltarix.portal.queue.setspam

import com.meltarix.portal.queue.MailOperationData

data class SetSpamOperationData(
    override val sourceFolderId: Long,
    override val destinationFolderId: Long,
    val accountId: Long,
    val mailUids: Array<String>,
    val isSpam: Boolean
) : MailOperationData {

    /**
     * Written by hand because data-class equality compares arrays by reference; contentEquals
     * matches the UIDs element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SetSpamOperationData

        if (sourceFolderId != other.sourceFolderId) return false
        if (destinationFolderId != other.destinationFolderId) return false
        if (accountId != other.accountId) return false
        if (!mailUids.contentEquals(other.mailUids)) return false
        return isSpam == other.isSpam
    }

    /**
     * Mirrors equals by using contentHashCode, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = sourceFolderId.hashCode()
        result = 31 * result + destinationFolderId.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + mailUids.contentHashCode()
        result = 31 * result + isSpam.hashCode()
        return result
    }
}
