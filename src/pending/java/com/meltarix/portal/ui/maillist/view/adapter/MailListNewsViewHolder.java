/*
 * Renders news rows exactly like inbox ads, reusing the full ad binding including the
 * inboxAdDisplayed report. Only the date field is replaced with a news label.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.view.View;

import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate;
import com.meltarix.portal.ui.MailListItemActions;

import de.alritor.mobile.android.mail.R;

public class MailListNewsViewHolder extends MailListInboxAdViewHolder {
    public MailListNewsViewHolder(final View itemView, final MailListItemActions mailListItemActions, final ContactBadgeHelper contactBadgeHelper) {
        super(itemView, mailListItemActions, contactBadgeHelper);
    }

    @Override
    public void bind(
            final MailListItem mailListItem,
            final MailListAdapterFolderUpdate folderUpdate,
            final ContactBadgeAnimationDetails contactBadgeAnimationDetails) {
        super.bind(mailListItem, folderUpdate, contactBadgeAnimationDetails);
        // This must follow super.bind, because the base bind writes the advertisement label into
        // the same field. Swapping the order would show the ad label on news rows.
        txtDate.setText(R.string.news_label);
    }
}
