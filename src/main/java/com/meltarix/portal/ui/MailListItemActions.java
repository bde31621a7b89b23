/*
 * Callbacks that mail list items raise toward the implementer. Three actions carry no arguments,
 * mail-item actions pass a MailListMailItem plus a flag or position, and ad items report display
 * and trusted-brand clicks.
 */
package com.meltarix.portal.ui;

import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.ui.maillist.data.MailListInboxAdItem;
import com.meltarix.portal.ui.maillist.data.MailListMailItem;

public interface MailListItemActions {
    void emptyFolderItemClicked();
    void changeExpireDaysClicked();
    void loadMoreClicked();
    void itemLongPressed(MailListMailItem mailListItem, int position);
    void itemStarredClicked(MailListMailItem mailListItem, boolean isStarred);
    void itemChecked(MailListMailItem mailListItem, boolean isChecked, int position);
    void itemClicked(MailListItem mailListItem, int position);
    void inboxAdDisplayed(MailListItem item);
    void inboxAdTrustedBrandClicked(MailListInboxAdItem item);
}
