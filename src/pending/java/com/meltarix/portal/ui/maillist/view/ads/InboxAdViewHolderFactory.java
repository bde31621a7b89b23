package com.meltarix.portal.ui.maillist.view.ads;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.ui.MailListItemActions;
import com.meltarix.portal.ui.maillist.view.adapter.MailListViewHolder;

/**
 * Factory for creating ViewHolders for inbox ads.
 */
public interface InboxAdViewHolderFactory {

    /**
     * Creates a new viewholder instance.
     *
     * @param inflater The layout inflater.
     * @param containerView the container view which might not be used during construction
     * @param listNormalFont The normal font to be used for the item.
     * @param listBoldFont The bold font to be used for the item.
     * @param picassoToLoadContactImages Picasso instance to load contact images.
     * @param mailListItemActions The callbacks instance
     * @param contactBadgeHelper ContactBadgeHelper instance.
     * @return the new viewHolder instance
     */
    MailListViewHolder createInboxAdViewHolder(LayoutInflater inflater, ViewGroup containerView,
                                               Typeface listNormalFont,
                                               Typeface listBoldFont, Picasso picassoToLoadContactImages,
                                               MailListItemActions mailListItemActions,
                                               ContactBadgeHelper contactBadgeHelper);
}
