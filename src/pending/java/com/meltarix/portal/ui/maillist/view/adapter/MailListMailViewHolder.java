/*
 * Binds one mail row of a mail list. The nested Builder checks its required collaborators and
 * creates the holder, whose constructor looks up every child view once. Each bind call then
 * refills those views from a MailListMailItem and its folder update, through a chain of decorate
 * steps for status icons, sender line, attachments, priority, read styling, contact badge and
 * folder labels. It also wires click, long-press and touch listeners that report back through
 * MailListItemActions. The contact picture may be resolved on an IO thread with RxJava and loaded
 * with Glide on the main thread; the single Disposable field and disposeResources cancel pending
 * work so a recycled row does not receive an older result.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState;
import com.meltarix.portal.android.mail.trusteddialog.TrustedConfiguration;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.helper.Address;
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate;
import com.meltarix.portal.ui.MailListItemActions;
import com.meltarix.portal.ui.maillist.MailListAction;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.data.MailListMailItem;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import de.alritor.mobile.android.mail.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Overrides bind and disposeResources from MailListViewHolder; the constructor is private, so
 * instances come only from the nested Builder.
 */
public class MailListMailViewHolder extends MailListViewHolder {

    /**
     * Custom folder names longer than this are cut to this many characters and "..." is appended,
     * so a 9-character name such as "Quarterly" becomes "Quarter...", while a 7-character name is
     * shown unchanged.
     */
    private static final int MAX_CUSTOM_FOLDER_LENGTH = 7;
    /**
     * DIVIDER separates the recipient label from the first name list; COMMA_DIVIDER joins each
     * later list (cc, bcc) in computeSender.
     */
    private static final String DIVIDER = " ";
    private static final String COMMA_DIVIDER = ", ";
    /**
     * When true, the mail folder name label is always hidden and the custom folder name may be
     * shown whatever the current folder type is.
     */
    private final boolean isOrderList;
    private final MailTimeFormatter mailTimeFormatter;
    /**
     * Pixel size read once in the constructor; used both for the generated character drawable and
     * as the Glide override size, so placeholder and picture match.
     */
    private final int contactBadgeSize;
    private final Context context;
    private final ContactBadgeHelper contactBadgeHelper;
    private final RequestManager glideRequestManager;
    private final MailListItemActions mailListItemActions;
    private final MailListActionProvider mailListActionProvider;
    private final MailListAttachmentView.ClickListener mailListAttachmentViewClickListener;
    private final FolderHelperWrapper folderHelperWrapper;
    /**
     * False until setShowAttachmentsInMailList is called; chooses between the inline attachment
     * view and the single attachment icon on the next bind.
     */
    private boolean showAttachmentsInMailList;
    private TextView txtFrom;
    private TextView txtSubject;
    private TextView txtPreview;
    private View content;
    private ImageView trustedSeal;
    private ImageView trustedBrand;
    private ImageView imgStarredIcon;
    private ImageView imgInboxAdIcon;
    private ImageView imgAttachmentIcon;
    private ImageView imgForwardedIcon;
    private ImageView imgAnsweredIcon;
    private ImageView mailStatusIcon;
    /**
     * The drawable the layout gave the status icon, kept so it can be restored after an earlier
     * bind replaced it with the loading drawable.
     */
    private Drawable syncFailedDrawable;
    private ImageView priorityIcon;
    private TextView txtDate;
    private ContactBadge contactBadge;
    private ImageView imgIsEncrypted;
    private TextView folderNameTextView;
    private TextView customFolderNameTextView;
    private MailListAttachmentView inlineAttachmentsView;
    /**
     * The one pending contact-picture lookup for this row; replaced on every badge decoration and
     * cancelled in disposeResources.
     */
    private Disposable contactUriDisposable;
    /**
     * Recreated on every bind where the context does not implement MailListItemActions, so it
     * always refers to the currently bound mail.
     */
    private GestureDetectorCompat detector;

    private MailListMailViewHolder(final View itemView,
                                   final MailTimeFormatter formatter,
                                   final MailListItemActions mailListItemActions,
                                   final ContactBadgeHelper contactBadgeHelper,
                                   final MailListActionProvider mailListActionProvider,
                                   final MailListAttachmentView.ClickListener clickListener,
                                   final boolean isOrderList,
                                   final FolderHelperWrapper folderHelperWrapper) {

        super(itemView);
        this.mailTimeFormatter = formatter;
        this.context = itemView.getContext();
        // One request manager is reused for every image load of this row, so disposeResources can
        // clear its targets.
        this.glideRequestManager = Glide.with(this.context);
        this.mailListItemActions = mailListItemActions;
        this.contactBadgeHelper = contactBadgeHelper;
        this.mailListActionProvider = mailListActionProvider;
        this.mailListAttachmentViewClickListener = clickListener;
        this.isOrderList = isOrderList;
        this.folderHelperWrapper = folderHelperWrapper;
        // Must run before anything reads a view field; it also captures syncFailedDrawable before
        // any bind can change the icon.
        initViews(itemView);

        final Resources resources = itemView.getResources();
        // Stays 0 for the instant between initViews and this line; no load uses it before bind.
        contactBadgeSize = resources.getDimensionPixelSize(R.dimen.mail_list_contact_badge_size);
    }

    private void initViews(final View itemView) {
        txtFrom = itemView.findViewById(R.id.txtFrom);
        txtSubject = itemView.findViewById(R.id.txtSubject);
        content = itemView.findViewById(R.id.content_of_mailitem);
        txtPreview = itemView.findViewById(R.id.txtMessage);
        trustedSeal = itemView.findViewById(R.id.trustedSeal);
        trustedBrand = itemView.findViewById(R.id.trustedBrand);
        imgStarredIcon = itemView.findViewById(R.id.imgStarredIcon);
        imgInboxAdIcon = itemView.findViewById(R.id.imgNMAIcon);
        imgAttachmentIcon = itemView.findViewById(R.id.imgAttachmentIcon);
        imgAnsweredIcon = itemView.findViewById(R.id.imgAnsweredIcon);
        imgForwardedIcon = itemView.findViewById(R.id.imgForwardedIcon);
        mailStatusIcon = itemView.findViewById(R.id.imgSyncFailed);
        // Read right after lookup so the layout's original drawable is captured, not one set by a
        // previous bind.
        syncFailedDrawable = mailStatusIcon.getDrawable();
        priorityIcon = itemView.findViewById(R.id.imgPriorityIcon);
        txtDate = itemView.findViewById(R.id.txtDate);
        contactBadge = itemView.findViewById(R.id.contactBadge);
        imgIsEncrypted = itemView.findViewById(R.id.pgpIcon);
        folderNameTextView = itemView.findViewById(R.id.folderNameTextView);
        customFolderNameTextView = itemView.findViewById(R.id.customFolderNameOfCategoryMailTextView);
        inlineAttachmentsView = itemView.findViewById(R.id.inlineAttachmentsView);
    }

    /**
     * Casts to MailListMailItem, so only mail items may be bound here; any other subtype throws
     * ClassCastException. Listeners are set again on every bind so they capture the mail now shown
     * in this recycled row.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bind(final MailListItem mailListItem, final MailListAdapterFolderUpdate item,
                     final ContactBadgeAnimationDetails animationDetails) {
        MailListMailItem mail = (MailListMailItem) mailListItem;

        // The position is read when the click happens, not at bind time, so it stays correct after
        // items above move.
        itemView.setOnClickListener(view -> mailListItemActions.itemClicked(mail, getAbsoluteAdapterPosition()));

        // If the context itself implements MailListItemActions, a plain long-click listener is
        // used; otherwise a gesture detector built with this holder and the mail watches raw
        // touches through MailListLongPressGestureDetector.
        if (context instanceof MailListItemActions) {
            itemView.setOnLongClickListener(view -> {
                mailListItemActions.itemLongPressed(mail, getAbsoluteAdapterPosition());
                return true;
            });
        } else {
            detector = new GestureDetectorCompat(context, new MailListLongPressGestureDetector(this, mail));
            // Returning false leaves the event to the view's own handling, so the click listener
            // set above still fires.
            itemView.setOnTouchListener((view, event) -> {
                detector.onTouchEvent(event);

                // set the value to false to propagate the event forward up to dispatchTouchEvent
                return false;
            });
        }

        final String subject = mail.getSubject();
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the no-subject text.
        if (!TextUtils.isEmpty(subject)) {
            txtSubject.setText(subject);
        } else {
            txtSubject.setText(R.string.general_no_subject);
        }

        // preview
        final String preview = mail.getPreview();
        if (!TextUtils.isEmpty(preview)) {
            txtPreview.setText(preview);
        } else if (mail.getPreviewDownloaded() == 3) {
            txtPreview.setText(R.string.mail_view_preview_not_found);
        } else {
            txtPreview.setText(R.string.mail_view_preview_not_downloaded);
        }

        // answered
        imgAnsweredIcon.setVisibility(mail.isAnswered() ? View.VISIBLE : View.GONE);

        // forwarded
        imgForwardedIcon.setVisibility(mail.isForwarded() ? View.VISIBLE : View.GONE);

        // Order matters: decorateMessage makes the star icon visible unconditionally, and the
        // provider check below runs afterwards to hide it where STAR is not a supported action for
        // this folder type.
        decorateMailStatusIcon(item, mail);
        decorateMessage(mail, item.getFolderType(), animationDetails);

        if (mailListActionProvider.getListOfSupportedActions(item.getFolderType()).contains(MailListAction.STAR)) {
            imgStarredIcon.setVisibility(View.VISIBLE);
        } else {
            imgStarredIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Any positive sync status shows the icon with the original drawable restored. In folder type
     * 4 this is overridden: a status equal to OutboxSyncState.SENDING's ordinal swaps in the
     * loading drawable, and any other positive status hides the icon. Zero or a negative status
     * hides it in every folder.
     */
    private void decorateMailStatusIcon(final MailListAdapterFolderUpdate item, final MailListMailItem mail) {
        if (mail.getSyncStatus() > 0) {
            mailStatusIcon.setVisibility(View.VISIBLE);
            // Reset each time because a recycled row may still show the loading drawable from a
            // previous mail.
            mailStatusIcon.setImageDrawable(syncFailedDrawable);
            if (item.getFolderType() == 4) {
                if (mail.getSyncStatus() == OutboxSyncState.SENDING.ordinal()) {
                    mailStatusIcon.setImageResource(R.drawable.mail_ic_mail_list_draft_loading);
                } else {
                    mailStatusIcon.setVisibility(View.GONE);
                }
            }
        } else {
            mailStatusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the sender line once and hands it to decorateTrustedMail, which shows it directly
     * or only after a logo load fails. Encryption status is computed once and shared by the
     * encryption, attachment and read-style steps.
     */
    private void decorateMessage(final MailListMailItem mail, final int folderType, final ContactBadgeAnimationDetails animationDetails) {
        final boolean isStarred = mail.isStarred();
        final boolean isSelected = mail.isSelected();

        final long mailDate = mail.getInternalDate();

        // Formatted against the clock at bind time; the text stays as it is until the row is bound
        // again.
        txtDate.setText(mailTimeFormatter.format(mailDate, System.currentTimeMillis()));

        // The inbox ad icon is hidden for every mail bound by this holder.
        imgInboxAdIcon.setVisibility(View.GONE);

        final String encryptedStatus = mail.getPgpType();
        final boolean isMailEncrypted = isMailEncrypted(encryptedStatus);
        final boolean isUnread = mail.isUnread();

        final String sender = getSender(mail, folderType);
        decorateTrustedMail(sender, mail.getTrustedConfiguration());
        decorateEncryptedStatus(isMailEncrypted);
        decorateAttachmentStatus(isMailEncrypted, mail);
        decoratePriorityStatus(mail.getPriority());
        decorateReadUnreadStatus(isUnread, isMailEncrypted);

        imgStarredIcon.setVisibility(View.VISIBLE);
        imgStarredIcon.setImageResource(isStarred ? R.drawable.ic_star_selected : R.drawable.ic_star_unselected);
        // The listener captures isStarred from bind time, so a tap requests the opposite of the
        // state currently displayed.
        setStarredClickListener(mail, isStarred);

        // Runs after content and badge are in place; the delegate is computed later, once layout
        // has measured the views.
        expandClickableTouchAreas();

        content.setSelected(isSelected);

        decorateContactBadge(mail, folderType);
        contactBadge.setVisibility(View.VISIBLE);

        // With null details no flip is decided and the badge keeps whichever side it already
        // shows.
        if (animationDetails != null) {
            contactBadge.decideFlip(isSelected, animationDetails.isShowingRear(), animationDetails.getShouldAnimate());
        }
        setCheckboxClickListener(mail);

        showFolderNameIfGiven(mail.getMailFolderName());
        showCustomFolderNameOfCategoryMail(mail, folderType);
    }

    /**
     * With a logo configured, the sender text is made INVISIBLE, keeping its space, and the logo
     * is loaded; only if that load fails does the sender text return and the logo hide. Without a
     * logo the sender text is shown at once. The seal is handled independently of the logo.
     */
    private void decorateTrustedMail(final String sender, final TrustedConfiguration trustedConfiguration) {
        if (trustedConfiguration.shouldShowTrustedSenderNameLogo()) {
            txtFrom.setVisibility(View.INVISIBLE);
            trustedBrand.setVisibility(View.VISIBLE);

            // The configured URL is percent-decoded with Uri.decode before being handed to Glide.
            glideRequestManager
                    .load(Uri.decode(trustedConfiguration.getTrustedSenderNameLogoUrl()))
                    .fitCenter()
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o,
                                                    Target<Drawable> target, boolean b) {
                            txtFrom.setVisibility(View.VISIBLE);
                            trustedBrand.setVisibility(View.GONE);
                            txtFrom.setText(sender);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o
                                , Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Returning false lets Glide put the drawable into trustedBrand as
                            // usual.
                            return false;
                        }
                    })
                    .into(trustedBrand);
        } else {
            trustedBrand.setVisibility(View.GONE);
            txtFrom.setVisibility(View.VISIBLE);
            txtFrom.setText(sender);
        }

        if (trustedConfiguration.getShouldShowTrustedSeal()) {
            trustedSeal.setVisibility(View.VISIBLE);

            glideRequestManager
                    .load(Uri.decode(trustedConfiguration.getTrustedSealUrl()))
                    .fitCenter()
                    .dontAnimate()
                    .into(trustedSeal);
        } else {
            trustedSeal.setVisibility(View.GONE);
        }
    }

    /**
     * Null yields false; otherwise a substring match, so any value containing "pgp/inline" or
     * "pgp/mime" counts as encrypted.
     */
    private boolean isMailEncrypted(final String encryptedStatus) {
        return encryptedStatus != null
                && (encryptedStatus.contains("pgp/inline")
                || encryptedStatus.contains("pgp/mime"));
    }

    private void decorateEncryptedStatus(final boolean isMailEncrypted) {
        imgIsEncrypted.setVisibility(isMailEncrypted ? View.VISIBLE : View.GONE);
    }

    /**
     * Only stores the flag; rows already bound keep their look until their next bind.
     */
    public void setShowAttachmentsInMailList(final boolean showAttachmentsInMailList) {
        this.showAttachmentsInMailList = showAttachmentsInMailList;
    }

    /**
     * Encryption wins over the setting: encrypted mail hides both the icon and the inline view. In
     * inline mode the icon is always hidden and the inline view shows only for a non-empty
     * attachment list; otherwise the icon follows getHasAttachments.
     */
    private void decorateAttachmentStatus(final boolean isMailEncrypted, final MailListMailItem mail) {
        if (isMailEncrypted) {
            imgAttachmentIcon.setVisibility(View.GONE);
            inlineAttachmentsView.setVisibility(View.GONE);
        } else if (showAttachmentsInMailList) {
            final List<MailListAttachmentView.DataItem> mailAttachments = mail.getAttachments();
            final boolean hasAttachments = mailAttachments.size() > 0;

            imgAttachmentIcon.setVisibility(View.GONE);

            if (hasAttachments) {
                inlineAttachmentsView.setVisibility(View.VISIBLE);
                // The mail id and click listener are passed along so taps on an attachment are
                // reported for this mail.
                inlineAttachmentsView.setAttachments(mailAttachments, mail.getId(), mailListAttachmentViewClickListener);
            } else {
                inlineAttachmentsView.setVisibility(View.GONE);
            }
        } else {
            imgAttachmentIcon.setVisibility(mail.getHasAttachments() ? View.VISIBLE : View.GONE);
            inlineAttachmentsView.setVisibility(View.GONE);
        }
    }

    /**
     * Priority 1 shows the important drawable, 5 the unimportant one; any other value, e.g. 3,
     * hides the icon.
     */
    private void decoratePriorityStatus(final int priority) {
        if (priority == 1) {
            priorityIcon.setImageResource(R.drawable.ic_mail_list_important);
            priorityIcon.setVisibility(View.VISIBLE);
        } else if (priority == 5) {
            priorityIcon.setImageResource(R.drawable.ic_mail_list_unimportant);
            priorityIcon.setVisibility(View.VISIBLE);
        } else {
            priorityIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sender, subject and date share one read or unread style set; the preview is styled
     * separately because it also depends on encryption.
     */
    private void decorateReadUnreadStatus(final boolean isUnread, final boolean isMailEncrypted) {

        if (isUnread) {
            txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Unread);
            txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Unread);
            txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Unread);
        } else {
            txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Read);
            txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Read);
            txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Read);
        }

        decoratePreviewText(isUnread, isMailEncrypted);
    }

    /**
     * Picks one of four preview styles from the two flags, e.g. unread and encrypted uses the
     * Unread_Encrypted appearance.
     */
    private void decoratePreviewText(final boolean isUnread, final boolean isMailEncrypted) {
        if (isMailEncrypted) {
            if (isUnread) {
                txtPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread_Encrypted);
            } else {
                txtPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read_Encrypted);
            }
        } else {
            if (isUnread) {
                txtPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread);
            } else {
                txtPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read);
            }
        }
    }

    /**
     * Folder types 1 and 2 base the badge on the recipient field, all others on the sender. The
     * generated character drawable is shown at once and also serves as placeholder and error image
     * for the picture load.
     */
    private void decorateContactBadge(final MailListMailItem mail, final int folderType) {
        final boolean isSentOrDraftFolder = folderType == 2 || folderType == 1;
        final String identifier = isSentOrDraftFolder ? mail.getTo() : mail.getSender();

        final Resources.Theme theme = context.getTheme();
        final TypedArray typedArray = theme.obtainStyledAttributes(new int[]{ R.attr.colorSurface });
        // Falls back to -1 when the theme does not resolve colorSurface.
        final int lightTextColor = typedArray.getColor(0, -1);
        // TypedArray must be recycled after use; it is released as soon as the single color is
        // read.
        typedArray.recycle();

        Drawable characterDrawable = contactBadgeHelper.generateCharacterDrawable(identifier,
                mail.getContactColor(),
                lightTextColor,
                contactBadgeSize);

        contactBadge.setFrontImageDrawable(characterDrawable);

        // The identifier for the picture lookup comes from the helper and may differ from the one
        // used for the character drawable.
        String contactLookupKeyOrSender = contactBadgeHelper.extractBadgeIdentifier(mail, isSentOrDraftFolder);
        findBadgePictureUri(contactLookupKeyOrSender, mail.getTrustedConfiguration(), characterDrawable);
    }

    /**
     * Sends the computation for the Contact Badge off the Main Thread and loads the result when finished.
     * A cached contact picture {@link Uri} is loaded directly.
     *
     * @param contactLookupKeyOrSender The information regarding a potential contact.
     * @param trustedConfiguration     The trusted configuration.
     * @param characterDrawable        The default drawable.
     */
    private void findBadgePictureUri(final String contactLookupKeyOrSender, final TrustedConfiguration trustedConfiguration, Drawable characterDrawable) {
        // Cancelling first keeps at most one lookup running per row, so a slow result for the
        // previous mail cannot overwrite this one.
        if (contactUriDisposable != null) {
            contactUriDisposable.dispose();
        }

        // The cache check runs on the calling thread; only a miss goes to the IO scheduler.
        final Uri contactPictureUri = contactBadgeHelper.findCachedContactPictureUri(contactLookupKeyOrSender);

        if (contactPictureUri == null) {
            // The previous subscription is disposed above, and disposeResources cancels this one,
            // so a result from an older lookup does not reach a rebound or recycled row.
            contactUriDisposable = Single.fromCallable(() -> contactBadgeHelper.createContactPictureOptional(contactLookupKeyOrSender, trustedConfiguration))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Optional<Uri> uriOptional) -> {
                        // An empty optional leaves the character drawable in place.
                        if (uriOptional.isPresent()) {
                            Timber.i("Found contact picture uri %s", uriOptional);
                            loadPictureToCheckbox(uriOptional.getValue(), characterDrawable);
                        }
                    }, Timber::e);
        } else {
            Timber.i("Found cached contact picture uri %s", contactPictureUri);
            loadPictureToCheckbox(contactPictureUri, characterDrawable);
        }
    }

    /**
     * Cancels a pending picture lookup and clears Glide loads on the badge image and the logo, so
     * late results do not land in a reused view.
     */
    @Override
    public void disposeResources() {
        // The isDisposed check avoids disposing twice; a null field means no lookup was ever
        // started.
        if (contactUriDisposable != null && !contactUriDisposable.isDisposed()) {
            contactUriDisposable.dispose();
        }

        glideRequestManager.clear(contactBadge.getFrontImage());
        glideRequestManager.clear(trustedBrand);
    }

    /**
     * Loads the picture circle-cropped into a square of contactBadgeSize pixels, with the
     * character drawable as placeholder while loading and as error image on failure.
     */
    private void loadPictureToCheckbox(@Nullable Uri uri, @Nullable Drawable characterDrawable) {
        glideRequestManager
                .load(uri)
                .circleCrop()
                .dontAnimate()
                .placeholder(characterDrawable)
                .error(characterDrawable)
                .override(contactBadgeSize, contactBadgeSize)
                .into(contactBadge.getFrontImage());
    }

    /**
     * Folder types 1, 2 and 4 show a recipient summary built from to, cc and bcc; every other type
     * shows the sender.
     */
    private String getSender(final MailListMailItem mail, final int folderType) {
        final boolean isSentOrDraftOrVirtualFolder = folderType == 2
                || folderType == 1
                || folderType == 4;

        return isSentOrDraftOrVirtualFolder
                ? computeSender(mail.getTo(), mail.getCc(), mail.getBcc())
                : mail.getSender();
    }

    /**
     * Builds the label plus name lists: to "a" and cc "b" give label + " " + names(a) + ", " +
     * names(b). With only cc set it is label + " " + names(cc). hasTo is also set after cc so bcc
     * gets a comma; with all three empty only the label is returned.
     */
    private String computeSender(final String to, final String cc, final String bcc) {
        String data = context.getString(R.string.message_view_to);
        boolean hasTo = false;
        if (!TextUtils.isEmpty(to)) {
            final Address[] addresses = Address.unpack(to);
            data += DIVIDER + Address.getNames(addresses);
            hasTo = true;
        }
        if (!TextUtils.isEmpty(cc)) {
            final Address[] addresses = Address.unpack(cc);
            data += (hasTo ? COMMA_DIVIDER : DIVIDER) + Address.getNames(addresses);
            hasTo = true;
        }

        if (!TextUtils.isEmpty(bcc)) {
            final Address[] addresses = Address.unpack(bcc);
            data += (hasTo ? COMMA_DIVIDER : DIVIDER) + Address.getNames(addresses);
        }

        return data;
    }

    private void setStarredClickListener(final MailListMailItem mail, final boolean isStarred) {
        imgStarredIcon.setOnClickListener(view -> mailListItemActions.itemStarredClicked(mail, !isStarred));
    }

    /**
     * Click and long click both toggle selection. Unlike the star listener, isSelected is read
     * when the tap happens, so repeated taps alternate even without a rebind.
     */
    private void setCheckboxClickListener(final MailListMailItem mail) {
        contactBadge.setOnClickListener(view -> mailListItemActions.itemChecked(mail, !mail.isSelected(), getAdapterPosition()));

        contactBadge.setOnLongClickListener(view -> {
            mailListItemActions.itemChecked(mail, !mail.isSelected(), getAdapterPosition());
            return true;
        });
    }

    /**
     * Hidden in an order list or when the name is empty per StringUtils.isEmpty; otherwise shown
     * with the name.
     */
    private void showFolderNameIfGiven(String mailFolderName) {
        final boolean isNotEmpty = !StringUtils.isEmpty(mailFolderName);
        if (isOrderList || !isNotEmpty) {
            folderNameTextView.setVisibility(View.GONE);
        } else {
            folderNameTextView.setVisibility(View.VISIBLE);
            folderNameTextView.setText(mailFolderName);
        }
    }

    /**
     * Shown only when the mail's own folder has service type 7, FolderHelper gives a non-empty
     * name, and the row is in an order list or the current folder type is 14 or 10. For example,
     * an order-list row whose folder is named "Invoices2024" shows "Invoice...".
     */
    private void showCustomFolderNameOfCategoryMail(MailListMailItem mail, int folderType) {
        final int mailFolderType = folderHelperWrapper.getFolderServiceType(mail.getFolderId());
        // A boxed Integer list; contains(folderType) autoboxes the int and compares with equals.
        final List<Integer> foldersToHideCustomFolderNameFor = Arrays.asList(14, 10);
        final String customFolderName = FolderHelper.getFolderName(mail.getFolderId());
        final boolean showOnFolderType = isOrderList || foldersToHideCustomFolderNameFor.contains(folderType);

        if (mailFolderType == 7 && !StringUtils.isEmpty(customFolderName) && showOnFolderType) {
            String folderName;
            if (customFolderName.length() > MAX_CUSTOM_FOLDER_LENGTH) {
                folderName = customFolderName.substring(0, MAX_CUSTOM_FOLDER_LENGTH).concat("...");
            } else {
                folderName = customFolderName;
            }

            customFolderNameTextView.setText(folderName);
            customFolderNameTextView.setVisibility(View.VISIBLE);
        } else {
            customFolderNameTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Expands the touch area of the checkbox (contact badge) up to the left edge of the preview text.
     */
    private void expandClickableTouchAreas() {
        // Posted so it runs after layout, when getLeft and getHeight return measured sizes rather
        // than 0.
        content.post(() -> {
            final TouchDelegate touchDelegate = createTouchDelegateForCheckboxArea(content, contactBadge, txtPreview);
            setTouchDelegate(content, touchDelegate);
        });
    }

    /**
     * The area spans from x 0 to the preview's getLeft value across the wrapper's full height;
     * touches landing there are forwarded to the contact badge.
     */
    private TouchDelegate createTouchDelegateForCheckboxArea(final View wrapper, final View contactBadge,
                                                             final View messageText) {
        final Rect delegateArea = new Rect();
        delegateArea.set(0, 0, messageText.getLeft(), wrapper.getHeight());
        return new TouchDelegate(delegateArea, contactBadge);
    }

    /**
     * Reports a long press for the given mail with the position read at call time.
     */
    public void setItemLongPressedForCurrentMail(final MailListMailItem item) {
        mailListItemActions.itemLongPressed(item, getAdapterPosition());
    }

    private void setTouchDelegate(final View view, final TouchDelegate delegate) {
        // Posted so the delegate is set on the UI thread after the current message.
        view.post(() -> view.setTouchDelegate(delegate));
    }

    /**
     * Fluent setters each store one value and return the builder; build checks the required fields
     * before calling the private constructor.
     */
    public static class Builder {

        private View itemView;
        private MailTimeFormatter mailTimeFormatter;
        private ContactBadgeHelper contactBadgeHelper;
        private MailListItemActions mailListItemActions;
        private MailListActionProvider mailListActionProvider;
        private boolean isOrderList;
        private FolderHelperWrapper folderHelperWrapper;
        private MailListAttachmentView.ClickListener mailListAttachmentViewClickListener;

        @NonNull
        public Builder mailListActionProvider(MailListActionProvider mailListActionProvider) {
            this.mailListActionProvider = mailListActionProvider;
            return this;
        }

        @NonNull
        public Builder isOrderList(boolean isOrderList) {
            this.isOrderList = isOrderList;
            return this;
        }

        public Builder itemView(View itemView) {
            this.itemView = itemView;
            return this;
        }

        public Builder mailTimeFormatter(MailTimeFormatter mailTimeFormatter) {
            this.mailTimeFormatter = mailTimeFormatter;
            return this;
        }

        public Builder contactBadgeHelper(final ContactBadgeHelper contactBadgeHelper) {
            this.contactBadgeHelper = contactBadgeHelper;
            return this;
        }

        public Builder mailListItemActions(final MailListItemActions mailListItemActions) {
            this.mailListItemActions = mailListItemActions;
            return this;
        }

        public Builder setAttachmentItemClickListener(final MailListAttachmentView.ClickListener listener) {
            this.mailListAttachmentViewClickListener = listener;
            return this;
        }

        public Builder setFolderHelperWrapper(FolderHelperWrapper folderHelperWrapper) {
            this.folderHelperWrapper = folderHelperWrapper;
            return this;
        }

        /**
         * Throws IllegalArgumentException when a required field is unset.
         */
        public MailListMailViewHolder build() {

            if (!isBuilderValid()) {
                throw new IllegalArgumentException("Not all fields are set correctly.");
            }

            return new MailListMailViewHolder(
                    itemView,
                    mailTimeFormatter,
                    mailListItemActions,
                    contactBadgeHelper,
                    mailListActionProvider,
                    mailListAttachmentViewClickListener,
                    isOrderList,
                    folderHelperWrapper);
        }

        /**
         * Each line keeps the previous result unless its field is null, so any null among
         * itemView, formatter, item actions and action provider yields false; the remaining
         * builder fields are not checked here.
         */
        private boolean isBuilderValid() {
            boolean isValid = itemView != null;
            isValid = mailTimeFormatter == null ? false : isValid;
            isValid = mailListItemActions == null ? false : isValid;
            isValid = mailListActionProvider == null ? false : isValid;

            return isValid;
        }
    }

}
