/*
 * View holder for the mail list header row. The row carries no per-item data, so bind leaves the
 * inflated view unchanged.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.view.View;

import com.meltarix.portal.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.ui.maillist.data.MailListItem;

class MailListHeaderViewHolder extends MailListViewHolder {

    public MailListHeaderViewHolder(View v) {
        super(v);
    }

    @Override
    public void bind(MailListItem item, int pos, ContactBadgeAnimationDetails contactBadgeAnimationDetails) {
        //do nothing for this
    }
}
