/*
 * Carries the fixed inputs for one sync pass over one folder: the account, the folder id, and
 * whether the eTag should be removed. All three are final and set only by the constructor.
 */
package com.meltarix.portal.android.mail.mailsync.sync;

public class SyncRun {

    private final MailSyncAccount account;
    private final long folderId;
    private final boolean removeEtag;

    public SyncRun(MailSyncAccount account, long folderId, boolean removeEtag) {
        this.account = account;
        this.folderId = folderId;
        this.removeEtag = removeEtag;
    }

    public MailSyncAccount getAccount() {
        return account;
    }

    public long getFolderId() {
        return folderId;
    }

    public boolean isRemoveEtag() {
        return removeEtag;
    }

    @Override
    public String toString() {
        // The removeEtag flag is left out of this text.
        return "SyncRun{" +
            "account=" + account +
            ", folderId=" + folderId +
            '}';
    }
}
