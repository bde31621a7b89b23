package com.meltarix.portal.android.mail.mailsync.sync

/** Represents one round of synchronisation. */
data class SyncRun(
    /** The account that started the sync */
    val account: MailSyncAccount,
    val folderId: Long,
    val removeEtag: Boolean,
) {
    /**
     * Leaves out removeEtag, so two runs that differ only in that flag log identically.
     */
    override fun toString(): String {
        return "SyncRun{account=$account, folderId=$folderId}"
    }
}
