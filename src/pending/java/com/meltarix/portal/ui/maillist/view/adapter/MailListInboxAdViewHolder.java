/*
 * Renders an inbox advertisement styled like a mail row. The row shows sender, subject and
 * preview, and an advertisement label sits where the date would be. A Glide-loaded avatar appears
 * on a contact badge over a letter placeholder, and a favicon seal appears when there is no
 * avatar. bind stores the item in currentItem, which the click listeners read at tap time. It then
 * resets clickability left over from a recycled row and decorates the row. When the ad has an
 * opt-out URI, a posted runnable enlarges the touch area of the images container and makes it
 * report trusted brand clicks.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate;
import com.meltarix.portal.ui.MailListItemActions;
import com.meltarix.portal.ui.maillist.data.MailListInboxAdItem;

import de.alritor.mobile.android.mail.R;

public class MailListInboxAdViewHolder extends MailListViewHolder {

    /**
     * Protected so MailListNewsViewHolder can overwrite the label after bind.
     */
    protected TextView txtDate;
    private final Context context;
    private final int contactBadgeSize;
    private final MailListItemActions mailListItemActions;
    private final ContactBadgeHelper contactBadgeHelper;

    private ImageView trustedBrand;
    private ImageView trustedSeal;
    private TextView txtFrom;
    private TextView txtSubject;
    private TextView txtPreview;
    /**
     * Replaced on every bind. The listeners created earlier read it when tapped, so they always
     * act on the most recently bound ad.
     */
    private MailListInboxAdItem currentItem;
    private View iconNMAImageView;
    private View imagesContainer;
    private ContactBadge contactBadge;

    public MailListInboxAdViewHolder(
            final View itemView, final MailListItemActions mailListItemActions, final ContactBadgeHelper contactBadgeHelper) {

        super(itemView);

        this.context = itemView.getContext();
        this.mailListItemActions = mailListItemActions;
        this.contactBadgeHelper = contactBadgeHelper;

        initViews(itemView);
        // Used both as the Glide override size and as the size of the letter placeholder, so the
        // placeholder and the avatar line up.
        contactBadgeSize = itemView.getResources().getDimensionPixelSize(R.dimen.mail_list_contact_badge_size);
    }

    private void initViews(final View view) {
        txtFrom = view.findViewById(R.id.txtFrom);
        txtSubject = view.findViewById(R.id.txtSubject);
        txtPreview = view.findViewById(R.id.txtMessage);
        trustedSeal = view.findViewById(R.id.trustedSeal);
        trustedBrand = view.findViewById(R.id.trustedBrand);
        iconNMAImageView = view.findViewById(R.id.iconNMAImageView);
        txtDate = view.findViewById(R.id.txtDate);
        imagesContainer = view.findViewById(R.id.images_container);
        contactBadge = view.findViewById(R.id.contact_badge);
    }

    @Override
    public void bind(
            final MailListItem mailListItem,
            final MailListAdapterFolderUpdate folderUpdate,
            final ContactBadgeAnimationDetails contactBadgeAnimationDetails) {

        // Throws ClassCastException if the adapter binds any other item type to this holder.
        MailListInboxAdItem mailListInboxAdItem = (MailListInboxAdItem) mailListItem;
        currentItem = mailListInboxAdItem;

        // The adapter position is read at tap time and can be RecyclerView.NO_POSITION (-1) if the
        // row is being removed.
        itemView.setOnClickListener(view -> mailListItemActions.itemClicked(currentItem, getAbsoluteAdapterPosition()));

        String faviconUri = mailListInboxAdItem.getIconUri();

        txtSubject.setText(mailListInboxAdItem.getSubject());
        txtPreview.setText(mailListInboxAdItem.getPreviewText());

        // Holders are recycled, so a container made clickable for an earlier ad with an opt-out
        // URI is reset here. decorateNMAMessage turns it back on only when this ad has one.
        imagesContainer.setClickable(false);

        // The badge on ad rows never reacts to taps.
        contactBadge.setOnClickListener(null);
        contactBadge.setClickable(false);

        decorateNMAMessage(mailListInboxAdItem, contactBadgeAnimationDetails);

        // The seal appears only with a favicon and no avatar. With a favicon but an empty avatar
        // URI the seal is loaded. With both present the seal is hidden and the avatar shows on the
        // badge instead.
        if (!TextUtils.isEmpty(faviconUri) && TextUtils.isEmpty(mailListInboxAdItem.getAvatarIconUri())) {
            trustedSeal.setVisibility(View.VISIBLE);
            // Uri.decode undoes percent-escapes in the stored favicon URI before Glide loads it.
            Glide.with(context)
                    .load(Uri.decode(faviconUri))
                    .fitCenter()
                    .dontAnimate()
                    .into(trustedSeal);
        } else {
            trustedSeal.setVisibility(View.GONE);
        }
    }

    private void decorateNMAMessage(final MailListInboxAdItem mailListItem,
                                    final ContactBadgeAnimationDetails contactBadgeAnimationDetails) {
        // The trusted brand image is always hidden on ad rows, whatever an earlier bind left.
        trustedBrand.setVisibility(View.GONE);
        decorateReadUnreadStatus(!mailListItem.isRead());
        txtFrom.setVisibility(View.VISIBLE);
        txtFrom.setText(mailListItem.getSender());

        // Runs on every bind, so scrolling the same ad back into view reports it again.
        mailListItemActions.inboxAdDisplayed(mailListItem);

        // The date field shows the advertisement label instead of a date.
        txtDate.setText(R.string.advertisement_label);

        if (TextUtils.isEmpty(mailListItem.getOptOutUri())) {
            iconNMAImageView.setVisibility(View.GONE);
        } else {
            iconNMAImageView.setVisibility(View.VISIBLE);
            imagesContainer.setClickable(true);
            // The touch delegate and the container's click listener are installed by the posted
            // runnable, not here.
            expandTrustedBrandTouchArea();
        }

        decorateContactBadge(mailListItem);
        contactBadge.setVisibility(View.VISIBLE);
        if (contactBadgeAnimationDetails != null) {
            // With null details the badge keeps whatever flip state it had. Otherwise the
            // rear-showing flag and the animate flag decide the flip.
            contactBadge.decideFlip(false, contactBadgeAnimationDetails.isShowingRear(), contactBadgeAnimationDetails.getShouldAnimate());
        }
    }

    private void decorateReadUnreadStatus(final boolean isUnread) {
        if (isUnread) {
            txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Unread);
            txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Unread);
            txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Unread);
            txtPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread);
        } else {
            txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Read);
            txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Read);
            txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Read);
            txtPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read);
        }
    }

    /**
     * Posting to the parent defers the work to a later turn of the UI thread, when the container
     * has its laid-out bounds. No delegate is set if the parent is not a View.
     */
    private void expandTrustedBrandTouchArea() {
        final ViewParent parent = imagesContainer.getParent();

        if (parent instanceof View) {
            final View parentView = (View) parent;

            parentView.post(new TouchAreaDelegatorRunnable(context, parentView));
        }
    }

    /**
     * Loads the avatar as a circle at badge size onto the front image. The letter drawable shows
     * while loading and if the load fails.
     */
    private void loadPictureToContactBadge(final String avatarUri, final Drawable contactBadgePlaceholder) {
        Glide.with(context)
                .load(avatarUri)
                .override(contactBadgeSize, contactBadgeSize)
                .circleCrop()
                .dontAnimate()
                .placeholder(contactBadgePlaceholder)
                .error(contactBadgePlaceholder)
                .into(contactBadge.getFrontImage());
    }

    private void decorateContactBadge(final MailListInboxAdItem mail) {
        final String avatarUri = mail.getAvatarIconUri();
        // colorSurface is read as the letter drawable's foreground color, with opaque black
        // (0xff000000) as the fallback when the theme lacks it.
        final int[] contactBadgeThemeAttributes = new int[]{R.attr.colorSurface};
        final TypedArray contactBadgeTypeArray = context.getTheme().obtainStyledAttributes(contactBadgeThemeAttributes);
        final int foregroundColor = contactBadgeTypeArray.getColor(0, 0xff000000);
        contactBadgeTypeArray.recycle();

        final Drawable contactBadgePlaceholder = contactBadgeHelper.generateCharacterDrawable(
                mail.getSender(),
                mail.getContactColor(),
                foregroundColor,
                contactBadgeSize);

        loadPictureToContactBadge(avatarUri, contactBadgePlaceholder);
    }

    /**
     * A non-static inner class, so it can reach imagesContainer, mailListItemActions and
     * currentItem of the holder that posted it.
     */
    private class TouchAreaDelegatorRunnable implements Runnable {
        private final Context context;
        private final View parentView;

        TouchAreaDelegatorRunnable(final Context context, final View parentView) {
            this.context = context;
            this.parentView = parentView;
        }

        @Override
        public void run() {
            final Rect trustedBrandRectangle = new Rect();

            imagesContainer.getHitRect(trustedBrandRectangle);

            final float TOUCH_AREA_ENLARGEMENT_DP = 20.0F;
            final int TOUCH_AREA_ENLARGEMENT_PX = DeviceUtils.dpToPx(context, TOUCH_AREA_ENLARGEMENT_DP);

            // The hit area reaches up to the parent's top and grows by the enlargement on the
            // left, right and bottom. For example, with a 60 px enlargement a hit rect of
            // (100,30,148,78) becomes (40,0,208,138).
            trustedBrandRectangle.top = 0;
            trustedBrandRectangle.right = trustedBrandRectangle.right + TOUCH_AREA_ENLARGEMENT_PX;
            trustedBrandRectangle.left = trustedBrandRectangle.left - TOUCH_AREA_ENLARGEMENT_PX;
            trustedBrandRectangle.bottom = trustedBrandRectangle.bottom + TOUCH_AREA_ENLARGEMENT_PX;

            final TouchDelegate touchDelegate = new TouchDelegate(trustedBrandRectangle, imagesContainer);

            // A parent holds one touch delegate, so this replaces any delegate set before.
            parentView.setTouchDelegate(touchDelegate);

            // Reports currentItem at tap time, so a recycled row reports its newest ad.
            imagesContainer.setOnClickListener(view -> mailListItemActions.inboxAdTrustedBrandClicked(currentItem));
        }
    }
}
