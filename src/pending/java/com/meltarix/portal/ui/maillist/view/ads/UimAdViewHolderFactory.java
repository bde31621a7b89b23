/*
 * Builds the view holder for inbox ad rows. It inflates the compact inbox item layout and wraps it
 * in a MailListInboxAdViewHolder, together with the fonts, image loader, item actions and badge
 * helper passed in. The public create method gets its view from the private inflation helper.
 */
package com.meltarix.portal.ui.maillist.view.ads;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.ui.MailListItemActions;
import com.meltarix.portal.ui.maillist.view.adapter.MailListInboxAdViewHolder;
import com.meltarix.portal.ui.maillist.view.adapter.MailListViewHolder;

import de.alritor.mobile.android.mail.R;

/**
 * Factory for creation of UimAdViewHolders.
 */
public class UimAdViewHolderFactory implements InboxAdViewHolderFactory {

    @Override
    public MailListViewHolder createInboxAdViewHolder(LayoutInflater inflater, ViewGroup containerView,
                                                      Typeface listNormalFont,
                                                      Typeface listBoldFont, Picasso picassoToLoadContactImages,
                                                      MailListItemActions mailListItemActions,
                                                      ContactBadgeHelper contactBadgeHelper) {
        return new MailListInboxAdViewHolder(getInboxAdLayout(inflater, containerView),
                                             listNormalFont, listBoldFont, picassoToLoadContactImages,
                                             mailListItemActions, contactBadgeHelper);
    }

    private View getInboxAdLayout(LayoutInflater inflater, ViewGroup containerView) {
        // Passing the container with attachToRoot set to false resolves the root's layout
        // parameters against the parent without adding the view to it, so the inflated row itself
        // is returned rather than the container.
        return inflater.inflate(R.layout.mail_list_inbox_item_compact, containerView, false);
    }
}
