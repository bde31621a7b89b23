/*
 * Contract for syncing one account's folder: a boolean pre-sync step, the sync, and loadMore
 * bounded by maxTime.
 */
package com.meltarix.portal.core.restmail.sync;

import com.meltarix.portal.account.Account;

public interface FolderSync {

    boolean preSync(Account account, long folderId);

    void sync(Account account, long folderId);

    void loadMore(Account account, long maxTime);
}
