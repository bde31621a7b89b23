package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.account.Account;

/**
 * Manages ads for displaying in inbox list
 */
public interface InboxAdLoader {

    /**
     * Returns the count of inbox ads for one folder of the given account.
     */
    int getNumberOfInboxAdsForFolder(Account account, long folderId);

    void retrieveInboxAdsForFolderType(Account account, int folderType);
}
