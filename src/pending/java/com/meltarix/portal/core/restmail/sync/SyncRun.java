/*
 * Immutable value bundling the account, folder id and removeEtag flag for one sync request.
 */
package com.meltarix.portal.core.restmail.sync;

import com.meltarix.portal.account.Account;

public class SyncRun {

    private final Account account;
    private final long folderId;
    /**
     * Whether this run should drop the stored etag; set once at construction.
     */
    private final boolean removeEtag;

    public SyncRun(Account account, long folderId, boolean removeEtag) {
        this.account = account;
        this.folderId = folderId;
        this.removeEtag = removeEtag;
    }

    public Account getAccount() {
        return account;
    }

    public long getFolderId() {
        return folderId;
    }

    public boolean isRemoveEtag() {
        return removeEtag;
    }

    /**
     * Output shows the account and folderId only; removeEtag is left out, so two runs that differ
     * only in that flag print the same.
     */
    @Override
    public String toString() {
        return "SyncRun{" +
               "account=" + account +
               ", folderId=" + folderId +
               '}';
    }
}
