/*
 * Binds one mail row of a RecyclerView list: subject, preview, sender line, date, status icons,
 * inline attachments, a trusted-sender logo and seal, and a contact badge with a picture. The
 * adapter calls bind for each row. Within bind, decorateMessage runs a fixed chain of decorate
 * helpers, and only when a folder update is present. The badge picture is resolved in a coroutine
 * on viewModelScope: IO work first, then view updates posted to the main thread. Images load
 * through the shared Glide RequestManager, and disposeResources clears two of those targets when
 * the holder is released. The row also installs a gesture detector, item details for the selection
 * library and a widened touch area for the badge.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import com.meltarix.portal.android.mail.trusteddialog.TrustedConfiguration
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListMailItemNew
import com.meltarix.portal.mail.maillist.databinding.MailListItemNewBinding
import com.meltarix.portal.mail.maillist.helper.Address
import com.meltarix.portal.mail.maillist.helper.MailListLongPressGestureDetector
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.ui.utils.MailTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class MailListMailViewHolderNew(
    internal val binding: MailListItemNewBinding,
    private val mailTimeFormatter: MailTimeFormatter,
    private val mailListItemActions: MailListItemActions,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val viewModelScope: CoroutineScope,
    private val isOrderList: Boolean,
    private val glideRequestManager: RequestManager,
) : RecyclerView.ViewHolder(binding.root),
    DisposableViewHolder {
    /**
     * Pixel size used both for the generated letter drawable and for Glide's override, so the
     * picture is decoded at the size the badge shows.
     */
    private val contactBadgeSize: Int = binding.root.resources.getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)
    /**
     * Taken from the layout once at construction. decorateMailStatusIcon can replace the image
     * with a loading icon, and this copy lets a recycled holder get the original image back.
     */
    private val syncFailedDrawable: Drawable? = binding.imgSyncFailed.drawable
    /**
     * The badge coroutine of the latest bind. It is kept so the next bind can cancel it.
     */
    private var contactBadgeJob: Job? = null
    /**
     * Copied from each bind call, because decorateAttachmentStatus reads it without taking it as a
     * parameter.
     */
    private var showAttachmentsInMailList: Boolean = false
    private val context: Context = binding.root.context

    init {
        setupLongClickGesture()
    }

    private fun setupLongClickGesture() {
        // The touch listener hands every event to the gesture detector but returns false, so the
        // event is not consumed and the row's own click and long-click handling still receive it.
        val gestureDetectorCompat = GestureDetectorCompat(context, MailListLongPressGestureDetector(binding.root))
        binding.root.setOnTouchListener { _, motionEvent ->
            gestureDetectorCompat.onTouchEvent(motionEvent)
            false
        }
    }

    @Suppress("LongParameterList")
    fun bind(
        mailListItem: MailListMailItemNew,
        folderUpdate: MailListAdapterFolderUpdate?,
        animationDetails: ContactBadgeAnimationDetails?,
        showAttachmentsInMailList: Boolean,
        isStarSupported: Boolean,
        isSelected: Boolean,
    ) {
        this.showAttachmentsInMailList = showAttachmentsInMailList
        val binding = this.binding
        // The lambda captures this bind's item but reads absoluteAdapterPosition only when tapped,
        // so the position reflects any moves made after binding.
        binding.root.setOnClickListener { mailListItemActions.itemClicked(mailListItem, absoluteAdapterPosition) }
        bindSubject(binding, mailListItem)
        bindMessage(binding, mailListItem)
        binding.imgAnsweredIcon.visibility = if (mailListItem.isAnswered) View.VISIBLE else View.GONE
        binding.imgForwardedIcon.visibility = if (mailListItem.isForwarded) View.VISIBLE else View.GONE

        if (isStarSupported) {
            binding.imgStarredIcon.visibility = View.VISIBLE
        } else {
            binding.imgStarredIcon.visibility = View.GONE
        }

        itemView.isActivated = isSelected

        // When folderUpdate is null, only the subject, preview, answered, forwarded and star
        // visibility and the activated state are refreshed. Date, sender, badge and the other
        // icons keep whatever the previous bind left.
        folderUpdate?.let {
            decorateMailStatusIcon(folderUpdate, mailListItem)
            decorateMessage(mailListItem, folderUpdate.folderType, animationDetails, isSelected)
        }
    }

    /**
     * A new details object is built per call. Its getters read the binding position when the
     * selection library asks, not when the object is created.
     */
    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
        object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = getBindingAdapterPosition()

            // The key is the item id at the current binding position. The cast assumes the holder
            // is bound by a MailListAdapterNew. A position of NO_POSITION (-1), for example during
            // removal, gives null.
            override fun getSelectionKey(): Long? =
                (bindingAdapter as MailListAdapterNew).currentList.getOrNull(getBindingAdapterPosition())?.id
        }

    private fun bindMessage(
        binding: MailListItemNewBinding,
        mail: MailListMailItemNew,
    ) {
        // Preview text wins whenever it is non-empty. Otherwise the previewDownloaded value picks
        // between the two placeholder strings, and every value other than 3 gets the
        // not-downloaded text.
        if (!mail.preview.isNullOrEmpty()) {
            binding.txtMessage.text = mail.preview
        } else if (mail.previewDownloaded == 3) {
            // preview could not be found
            binding.txtMessage.setText(R.string.mail_view_preview_not_found)
        } else {
            binding.txtMessage.setText(R.string.mail_view_preview_not_downloaded)
        }
    }

    private fun bindSubject(
        binding: MailListItemNewBinding,
        mail: MailListMailItemNew,
    ) {
        val subject = mail.subject
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the no-subject
        // string.
        if (!TextUtils.isEmpty(subject)) {
            binding.txtSubject.text = subject
        } else {
            binding.txtSubject.setText(R.string.general_no_subject)
        }
    }

    private fun decorateMailStatusIcon(folderUpdate: MailListAdapterFolderUpdate, mail: MailListMailItemNew) =
        with(this.binding) {
            // Three outcomes. A status above zero outside folder type 4 shows the stored drawable.
            // In folder type 4, a status equal to OutboxSyncState.SENDING's ordinal swaps in the
            // loading icon, and any other positive status hides the icon. Zero or negative always
            // hides it.
            if (mail.syncStatus > 0) {
                imgSyncFailed.visibility = View.VISIBLE
                // Reset on every positive status because the loading icon from an earlier bind
                // would otherwise stay on a recycled view.
                imgSyncFailed.setImageDrawable(syncFailedDrawable)
                // outbox folder
                if (folderUpdate.folderType == 4) {
                    if (mail.syncStatus == OutboxSyncState.SENDING.ordinal) {
                        imgSyncFailed.setImageResource(R.drawable.mail_ic_mail_list_draft_loading)
                    } else {
                        imgSyncFailed.visibility = View.GONE
                    }
                }
            } else {
                imgSyncFailed.visibility = View.GONE
            }
        }

    private fun decorateMessage(
        mail: MailListMailItemNew,
        folderType: Int,
        animationDetails: ContactBadgeAnimationDetails?,
        isSelected: Boolean,
    ) {
        val starred = mail.isStarred
        val binding = this.binding
        // Formatted against the current clock at bind time, so the text does not change until the
        // row is bound again.
        binding.txtDate.text = mailTimeFormatter.format(mail.internalDate, System.currentTimeMillis())
        binding.imgNMAIcon.visibility = View.GONE
        val mailEncrypted: Boolean = isMailEncrypted(mail.pgpType)
        val unread = mail.isUnread
        // Runs before decorateReadUnreadStatus, so txtFrom gets its text here and its read or
        // unread appearance afterwards.
        decorateTrustedMail(getSender(mail, folderType), mail.trustedConfiguration)
        decorateEncryptedStatus(mailEncrypted)
        decorateAttachmentStatus(mailEncrypted, mail)
        decoratePriorityStatus(mail.priority)
        decorateReadUnreadStatus(unread, mailEncrypted)

        // The icon and the listener both come from the same starred value, so a tap requests the
        // opposite of what the icon shows.
        binding.imgStarredIcon.setImageResource(if (starred) R.drawable.ic_star_selected else R.drawable.ic_star_unselected)
        setStarredClickListener(mail, starred)
        expandClickableTouchAreas()
        binding.contentOfMailitem.isSelected = isSelected
        decorateContactBadge(mail, folderType)
        // Forced visible on each full bind. Its image is filled in asynchronously by
        // decorateContactBadge.
        binding.contactBadge.visibility = View.VISIBLE
        animationDetails?.let {
            binding.contactBadge.decideFlip(
                isSelected,
                animationDetails.isShowingRear,
                animationDetails.shouldAnimate,
            )
        }
        setCheckboxClickListener(mail)
        showCustomFolderNameOfCategoryMail(mail, folderType)
    }

    private fun decorateTrustedMail(
        sender: String?,
        trustedConfiguration: TrustedConfiguration,
    ) {
        with(binding) {
            // When a logo is shown, txtFrom is INVISIBLE rather than GONE, so it keeps its space
            // in the layout while the logo covers it. The sender text is written only if the load
            // fails.
            if (trustedConfiguration.shouldShowTrustedSenderNameLogo()) {
                txtFrom.visibility = View.INVISIBLE
                trustedBrand.visibility = View.VISIBLE
                glideRequestManager
                    .load(Uri.decode(trustedConfiguration.trustedSenderNameLogoUrl))
                    .fitCenter()
                    .dontAnimate()
                    .listener(trustedBrandListener(this, sender))
                    .into(trustedBrand)
            } else {
                trustedBrand.visibility = View.GONE
                txtFrom.visibility = View.VISIBLE
                txtFrom.text = sender
            }

            if (trustedConfiguration.shouldShowTrustedSeal) {
                val trustedSealLogoUrl = trustedConfiguration.trustedSealUrl
                trustedSeal.visibility = View.VISIBLE

                // The seal load has no listener. A failed load leaves the view visible, with
                // whatever Glide puts in it.
                glideRequestManager
                    .load(Uri.decode(trustedSealLogoUrl))
                    .fitCenter()
                    .dontAnimate()
                    .into(trustedSeal)
            } else {
                trustedSeal.visibility = View.GONE
            }
        }
    }

    private fun trustedBrandListener(
        binding: MailListItemNewBinding,
        sender: String?,
    ): RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            // Returning false leaves Glide's own failure handling in place after the row has
            // switched back to the plain sender text.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ): Boolean {
                // fall back to the plain sender name when the logo can't be loaded
                binding.trustedBrand.visibility = View.GONE
                binding.txtFrom.visibility = View.VISIBLE
                binding.txtFrom.text = sender
                return false
            }

            // Returning false lets Glide put the loaded drawable into trustedBrand as usual.
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean = false
        }

    private fun decorateEncryptedStatus(isEncrypted: Boolean) {
        binding.pgpIcon.visibility = if (isEncrypted) View.VISIBLE else View.GONE
    }

    private fun decorateAttachmentStatus(
        isEncrypted: Boolean,
        mail: MailListMailItemNew,
    ) {
        with(binding) {
            // Order decides precedence: the encrypted case wins over the list setting. For
            // example, encrypted with the setting on shows neither the icon nor the inline view.
            // Unencrypted with the setting on shows the inline list instead of the paperclip. With
            // the setting off, the paperclip follows mail.hasAttachments.
            when {
                isEncrypted -> {
                    imgAttachmentIcon.visibility = View.GONE
                    inlineAttachmentsView.visibility = View.GONE
                }
                showAttachmentsInMailList -> {
                    val attachments = mail.attachments
                    val hasAttachments = attachments.isNotEmpty()
                    imgAttachmentIcon.visibility = View.GONE

                    if (hasAttachments) {
                        inlineAttachmentsView.visibility = View.VISIBLE
                        // The mail id is passed along with the actions so the inline view can
                        // report taps on a specific attachment.
                        inlineAttachmentsView.setAttachments(attachments, mail.id, mailListItemActions)
                    } else {
                        inlineAttachmentsView.visibility = View.GONE
                    }
                }
                else -> {
                    imgAttachmentIcon.visibility = if (mail.hasAttachments) View.VISIBLE else View.GONE

                    inlineAttachmentsView.visibility = View.GONE
                }
            }
        }
    }

    private fun decoratePriorityStatus(priority: Int) {
        with(binding) {
            // Any other value, for example 3, hides the icon.
            when (priority) {
                // high priority
                1 -> {
                    imgPriorityIcon.setImageResource(R.drawable.ic_mail_list_important)
                    imgPriorityIcon.visibility = View.VISIBLE
                }
                // low priority
                5 -> {
                    imgPriorityIcon.setImageResource(R.drawable.ic_mail_list_unimportant)
                    imgPriorityIcon.visibility = View.VISIBLE
                }
                else -> {
                    imgPriorityIcon.visibility = View.GONE
                }
            }
        }
    }

    private fun decorateReadUnreadStatus(
        isUnread: Boolean,
        isEncrypted: Boolean,
    ) {
        with(binding) {
            // Appearances are set on both branches every time, because a recycled row keeps the
            // styles of the mail it showed before.
            if (isUnread) {
                txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Unread)
                txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Unread)

                txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Unread)
            } else {
                txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Read)
                txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Read)
                txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Read)
            }
            decoratePreviewText(isUnread, isEncrypted)
        }
    }

    private fun decoratePreviewText(
        isUnread: Boolean,
        isEncrypted: Boolean,
    ) {
        // Four styles cover every combination of the two flags. The message text is styled here,
        // separately from the header texts.
        if (isEncrypted) {
            if (isUnread) {
                binding.txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread_Encrypted)
            } else {
                binding.txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read_Encrypted)
            }
        } else {
            if (isUnread) {
                binding.txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread)
            } else {
                binding.txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read)
            }
        }
    }

    private fun decorateContactBadge(
        mail: MailListMailItemNew,
        folderType: Int,
    ) {
        // in these folders the badge shows the recipient instead of the sender
        val isRecipientImportant = folderType == 2 || folderType == 1
        // Note that getSender also switches to recipients for folder type 4, but the badge does
        // not, so there the name line lists recipients while the badge uses mail.sender.
        val sender =
            if (isRecipientImportant) {
                mail.to
            } else {
                mail.sender
            }

        // Building the badge drawable and looking up the contact picture run off the main thread.
        // Every view change is posted back to Dispatchers.Main. The previous coroutine is cancelled
        // on rebind, so a recycled holder doesn't get the badge of an earlier mail.
        contactBadgeJob?.cancel()
        // The nested launch on the main thread is a child of this job, so cancelling
        // contactBadgeJob also drops a fallback update that has not run yet.
        contactBadgeJob = viewModelScope.launch(Dispatchers.IO) {
            // Reads colorSurface from the row's theme and falls back to white if the attribute
            // does not resolve. The TypedArray must be recycled after use.
            val typedArray = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorSurface))
            val contactBadgeTextColor = typedArray.getColor(0, Color.WHITE)
            typedArray.recycle()
            val fallbackDrawable =
                contactBadgeHelper.generateCharacterDrawable(sender, mail.contactColor, contactBadgeTextColor, contactBadgeSize)

            // The letter drawable appears right away. A picture found later replaces it, and if
            // none is found it stays.
            launch(Dispatchers.Main) { updateContactBadgeDrawable(fallbackDrawable) }

            val contactIdentifier = contactBadgeHelper.extractBadgeIdentifier(mail, isRecipientImportant)
            findBadgePictureUri(contactIdentifier, mail.trustedConfiguration, fallbackDrawable)
        }
    }

    private fun updateContactBadgeDrawable(drawable: Drawable) {
        binding.contactBadge.frontImage.setImageDrawable(drawable)
    }

    private suspend fun findBadgePictureUri(
        contactIdentifier: String,
        trustedConfiguration: TrustedConfiguration,
        fallbackDrawable: Drawable,
    ) {
        // A cached URI is used first. A picture is created only on a cache miss. If both come back
        // null, nothing more happens and the fallback drawable remains.
        val contactPictureUri = contactBadgeHelper.findCachedContactPictureUri(contactIdentifier)
        if (contactPictureUri == null) {
            val contactPicture = contactBadgeHelper.createContactPicture(contactIdentifier, trustedConfiguration)
            if (contactPicture != null) {
                withContext(Dispatchers.Main) { loadPictureToCheckbox(contactPicture, fallbackDrawable) }
            }
        } else {
            withContext(Dispatchers.Main) { loadPictureToCheckbox(contactPictureUri, fallbackDrawable) }
        }
    }

    override fun disposeResources() {
        with(binding) {
            // Clearing cancels any pending load for these two views and frees their images, so a
            // reused view does not show a picture from an earlier mail.
            glideRequestManager.clear(contactBadge.frontImage)
            glideRequestManager.clear(trustedBrand)
        }
    }

    private fun loadPictureToCheckbox(
        contactPicture: Uri,
        fallbackDrawable: Drawable,
    ) {
        // The fallback drawable serves as both placeholder and error image, so the letter badge
        // stays visible while the picture loads and after a failed load.
        glideRequestManager
            .load(contactPicture)
            .circleCrop()
            .dontAnimate()
            .placeholder(fallbackDrawable)
            .error(fallbackDrawable)
            .override(contactBadgeSize, contactBadgeSize)
            .into(binding.contactBadge.frontImage)
    }

    private fun getSender(
        mail: MailListMailItemNew,
        folderType: Int,
    ): String? =
        if (folderType == 1 || folderType == 2 || folderType == 4) {
            computeSender(mail.to, mail.cc, mail.bcc)
        } else {
            mail.sender
        }

    private fun computeSender(
        to: String?,
        cc: String?,
        bcc: String?,
    ): String {
        // The result always starts with the localized label. With every field empty, only the
        // label is returned.
        var sender = context.getString(R.string.message_view_to)
        var toAdded = false
        if (!to.isNullOrEmpty()) {
            sender += DIVIDER + Address.getNames(Address.unpack(to))
            toAdded = true
        }

        if (!cc.isNullOrEmpty()) {
            // toAdded means "something already appended", so it is also set after cc. Example:
            // empty to, with cc and bcc set, gives label + " " + ccNames + ", " + bccNames.
            val divider = if (toAdded) COMMA_DIVIDER else DIVIDER
            sender += divider + Address.getNames(Address.unpack(cc))
            toAdded = true
        }

        if (!bcc.isNullOrEmpty()) {
            val divider = if (toAdded) COMMA_DIVIDER else DIVIDER
            sender += divider + Address.getNames(Address.unpack(bcc))
        }

        return sender
    }

    private fun isMailEncrypted(pgpType: String?): Boolean = false

    private fun setStarredClickListener(
        mail: MailListMailItemNew,
        isStarred: Boolean,
    ) {
        binding.imgStarredIcon.setOnClickListener {
            // The value sent is the flipped state captured at bind time, not a fresh read from the
            // view.
            mailListItemActions.itemStarredClicked(mail, !isStarred)
        }
    }

    private fun setCheckboxClickListener(mail: MailListMailItemNew) {
        binding.contactBadge.setOnClickListener {
            mailListItemActions.itemChecked(mail)
        }

        // A long press on the badge toggles the check state the same way a tap does, and it
        // returns true to consume the event.
        binding.contactBadge.setOnLongClickListener {
            mailListItemActions.itemChecked(mail)
            true
        }
    }

    private fun showCustomFolderNameOfCategoryMail(
        mail: MailListMailItemNew,
        currentFolderId: Int,
    ) {
        val requiredFolderIds = listOf(14, 10)
        val mailFolderName = mail.mailFolderName.orEmpty()
        // In an order list the name may show in any folder. Otherwise it shows only when the
        // passed folder value is 14 or 10.
        val canShowCustomName = isOrderList || requiredFolderIds.contains(currentFolderId)

        if (!StringUtils.isEmpty(mailFolderName) &&
            !StringUtils.isEmpty(mail.mailFolderType) &&
            mail.mailFolderType?.toInt() == 7 &&
            canShowCustomName
        ) {
            // Names longer than MAX_CUSTOM_FOLDER_LENGTH are cut and given an ellipsis. For
            // example, "Invoices" (8 chars) becomes "Invoice...", while a 7-character name is
            // shown as is.
            val truncatedName =
                if (mailFolderName.length > MAX_CUSTOM_FOLDER_LENGTH) {
                    mailFolderName.take(MAX_CUSTOM_FOLDER_LENGTH) + "..."
                } else {
                    mailFolderName
                }
            binding.customFolderNameOfCategoryMailTextView.apply {
                text = truncatedName
                visibility = View.VISIBLE
            }
        } else {
            binding.customFolderNameOfCategoryMailTextView.visibility = View.GONE
        }
    }

    private fun expandClickableTouchAreas() =
        with(binding) {
            val parentView = contentOfMailitem
            val viewToExpandTo = contactBadge
            val viewExpandTouchAreaBetween = txtMessage

            // Posting defers reading layout positions until the queued layout work has run,
            // because a freshly inflated view still reports zero sizes.
            parentView.post {
                setTouchDelegate(
                    parentView,
                    createTouchDelegateForCheckboxArea(parentView, viewToExpandTo, viewExpandTouchAreaBetween),
                )
            }
        }

    private fun createTouchDelegateForCheckboxArea(
        bigView: View,
        smallView: View,
        rightLimitView: View,
    ): TouchDelegate {
        // The rectangle runs from the parent's left edge to txtMessage's left edge and covers the
        // parent's full height. Touches in that left column go to the contact badge instead of the
        // row.
        val delegateArea = Rect()
        delegateArea.left = 0
        delegateArea.top = 0
        delegateArea.right = rightLimitView.left
        delegateArea.bottom = bigView.height
        return TouchDelegate(delegateArea, smallView)
    }

    private fun setTouchDelegate(
        bigView: View,
        touchDelegate: TouchDelegate,
    ) {
        // The assignment is posted once more, so the delegate is set on a later main-thread
        // message than the one that measured it.
        bigView.post { bigView.touchDelegate = touchDelegate }
    }

    companion object {
        /**
         * Separates the label from the first name list. The comma divider goes between later
         * lists.
         */
        private const val DIVIDER = " "
        private const val COMMA_DIVIDER = ", "
        private const val MAX_CUSTOM_FOLDER_LENGTH = 7
    }
}
