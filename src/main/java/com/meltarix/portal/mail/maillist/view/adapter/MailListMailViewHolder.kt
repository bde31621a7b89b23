/*
 * Binds one mail to a row of the mail list RecyclerView and keeps the row's listeners, texts,
 * icons and images in step with that mail. bind drives the rendering: it sets listeners and
 * accessibility actions, then runs the bind and decorate helpers, and it applies folder-dependent
 * decoration only when a folder update is given. The contact badge is built in a coroutine on the
 * background dispatcher. That coroutine posts the initials, and later a picture, back on the main
 * thread. Picture loads are tracked so that disposeResources can release them. A Glide listener
 * extension hides the progress bar of each trusted image.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.svg.SvgDecoder
import coil3.transform.CircleCropTransformation
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.commons.security.PgpMailMetadata
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedConfiguration
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedDialogImageConstants
import com.meltarix.portal.android.mail.commons.util.extension.dpToPx
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.mailutils.inboxad.DisposableViewHolder
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.FolderType.Filter
import com.meltarix.portal.android.mail.types.FolderType.SmartFolder
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.databinding.MailListItemBinding
import com.meltarix.portal.mail.maillist.helper.MailListLongPressGestureDetector
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.ui.utils.MailTimeFormatter
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds a Glide listener that hides the progress bar when a drawable is ready and reports the
 * outcome through the optional callbacks. A GIF result runs onImageLoadFailed instead of
 * onSuccessfullyLoaded. The same builder is returned, so the call can be chained before into().
 */
fun RequestBuilder<Drawable>.addProgressHideListener(
    progressBar: ProgressBar,
    onImageLoadFailed: (() -> Unit)? = null,
    onSuccessfullyLoaded: (() -> Unit)? = null
)
        : RequestBuilder<Drawable> =
    addListener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // GIF results are reported as a failed load
            if (resource is GifDrawable) {
                onImageLoadFailed?.invoke()  
            } else {
                onSuccessfullyLoaded?.invoke()
            }
            progressBar.visibility = View.GONE
            // Returning false lets Glide go on to deliver the drawable to the target as usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Only the failure callback runs here. Returning false leaves Glide's default failure
            // handling of the target in place.
            onImageLoadFailed?.invoke()
            return false
        }
    })

/**
 * Recycled mail row holder. lastDraggedRowHeightViewHolder is a pixel height set from outside; -1
 * means no height is stored, and bind then leaves the row height alone when the delete
 * confirmation is shown. convertToPunycode rewrites sender and recipient text for the given
 * folder.
 */
class MailListMailViewHolder(
    internal val binding: MailListItemBinding,
    private val mailTimeFormatter: MailTimeFormatter,
    private val mailListItemActions: MailListItemActions,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val lifecycleScope: CoroutineScope,
    private val glideRequestManager: RequestManager,
    var lastDraggedRowHeightViewHolder: Int = -1,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val convertToPunycode: (String, FolderType) -> String,
    private val addressParser: AddressParser,
) : RecyclerView.ViewHolder(binding.root), DisposableViewHolder {

    // One pixel size serves both the generated character drawable and the Coil request, so both
    // badge images fill the same square.
    private val contactBadgeSize = binding.root.resources.getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)
    private val context: Context = binding.root.context
    private var showAttachmentsInMailList: Boolean = false
    private val loadedImages = AtomicInteger(0)

    private val isImageLoadingFailed = AtomicBoolean(false)
    // Marks search matches in the subject, preview and sender text with this color.
    private val highlightHelper = FTSHighlightHelper(context.getColor(com.meltarix.portal.looks.R.color.B1_L75))
    // Holds the Coil requests started by loadPictureToCheckbox. They stay here across rebinds
    // until disposeResources disposes and clears them.
    private val imageLoadDisposables: MutableList<Disposable> = mutableListOf()
    // Captured from the layout at construction, so that decorateMailStatusIcon can restore the
    // sync-failed image after an Outbox row has replaced it with the loading resource.
    private val syncFailedDrawable: Drawable? = binding.imgSyncFailed.drawable
    // Holds only the most recent badge coroutine, which each decorateContactBadge call replaces.
    private var contactBadgeJob: Job? = null

    private val startAccessibilityMenuHandlerImpl = StarAccessibilityMenuHandler()

    init {
        // Installed once per holder; bind only replaces the click listeners.
        setupLongClickGesture()
    }

    // Loads the badge picture into the front image with Coil, circle-cropped and sized to
    // contactBadgeSize. The character drawable serves as both placeholder and error image, so the
    // initials stay visible if the picture fails to load. Callers reach this method on
    // Dispatchers.Main.
    private fun loadPictureToCheckbox(uri: Uri, drawable: Drawable?) {
        val imageView = binding.contactBadge.frontImage
        val disposable = SingletonImageLoader.get(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(uri)
                .target(imageView)
                .transformations(CircleCropTransformation())
                .error { drawable?.asImage() }
                .placeholder(drawable)
                .size(contactBadgeSize, contactBadgeSize)
                // allows loading SVG images only
                .decoderFactory(SvgDecoder.Factory())
                .build(),
        )
        // Kept so that disposeResources can cancel the load if the holder is released first.
        imageLoadDisposables.add(disposable)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupLongClickGesture() {
        val longPressDetector = MailListLongPressGestureDetector(Objects.requireNonNull(binding.root))
        val gestureDetector = GestureDetector(context, longPressDetector)
        // Each event is passed to the long-press detector and the listener returns false. The
        // event is therefore not consumed, and the click and long-click listeners set in bind
        // still receive it.
        binding.root.setOnTouchListener { _, event ->
            event?.let {
                gestureDetector.onTouchEvent(it)
            }
            false
        }
    }

    // Binds one mail to this row. Click listeners, accessibility actions and texts are set on
    // every call because the holder is recycled. Folder-dependent decoration (date, status icon,
    // star image, contact badge, category label) runs only when folderUpdate is not null. The
    // sender is bound last, with whatever folder type is known.
    @Suppress("LongParameterList", "LongMethod")
    fun bind(
        mailList: MailList,
        mailListItem: MailListMailItem,
        folderUpdate: MailListAdapterFolderUpdate?,
        animationDetails: ContactBadgeAnimationDetails?,
        mailViewHolderViewFlags: MailListMailViewHolderViewFlags,
        smartInboxAccountPermissions: SmartInboxAccountPermissions,
    ) {
        showAttachmentsInMailList = mailViewHolderViewFlags.showAttachmentsInMailList
        binding.apply {
            // absoluteAdapterPosition is read when the row is clicked, not when it is bound, so a
            // row that has moved since binding reports its current position.
            root.setOnClickListener { mailListItemActions.itemClicked(mailListItem, absoluteAdapterPosition) }
            root.setOnLongClickListener {
                mailListItemActions.itemLongPressed(mailListItem, absoluteAdapterPosition)
                true
            }
            // When the mail is not starred, an empty description clears any starred state left
            // from an earlier mail in this recycled row.
            ViewCompat.setStateDescription(
                binding.root,
                if (mailListItem.isStarred) {
                    binding.root.resources.getString(R.string.marked_as_star_state_description)
                } else {
                    ""
                },
            )
            // The toggle target !isStarred is captured at bind time, so the action always flips
            // the state that this bind displayed.
            startAccessibilityMenuHandlerImpl.addStarAccessibilityAction(
                root,
                mailListItem.isStarred,
                binding.root.resources,
            ) {
                mailListItemActions.itemStarredClicked(mailListItem, !mailListItem.isStarred)
            }

            // The delete action reports layoutPosition at the moment it is invoked.
            addSwipeToDeleteAccessibilityAction(
                root,
                folderUpdate?.folderType,
            )

            bindSubject(mailListItem)
            bindMessage(mailListItem)

            imgAnsweredIcon.visibility = if (mailListItem.isAnswered) VISIBLE else GONE
            imgForwardedIcon.visibility = if (mailListItem.isForwarded) VISIBLE else GONE
            // Star visibility depends only on whether stars are supported; decorateMessage chooses
            // the selected or unselected image.
            imgStarredIcon.visibility = if (mailViewHolderViewFlags.isStarSupported) VISIBLE else GONE

            // While the delete confirmation is shown, the content padding is zeroed, and if a
            // dragged row height is stored the row is pinned to it. For example, a stored 180 sets
            // a 180 px height, while the default -1 keeps the current height. Otherwise the
            // default top and start padding is restored, but only when both are 0, which is the
            // state the confirmation branch leaves behind.
            val visibilityFlags = if (mailViewHolderViewFlags.isDeleteConfirmationVisible) {
                contentOfMailitem.setPadding(0, 0, 0, 0)
                if (lastDraggedRowHeightViewHolder > -1) {
                    contentOfMailitem.layoutParams = contentOfMailitem.layoutParams
                        .apply { this.height = lastDraggedRowHeightViewHolder }
                }
                View.VISIBLE
            } else {
                val paddingTop = context.resources.getDimension(R.dimen.mail_list_item_default_padding).toInt()
                val paddingStart = context.resources.getDimension(R.dimen.mail_list_item_default_padding).toInt()
                if (contentOfMailitem.paddingTop == 0 && contentOfMailitem.paddingStart == 0) {
                    contentOfMailitem.setPadding(
                        paddingStart,
                        paddingTop,
                        0,
                        0,
                    )
                }
                GONE
            }
            // The VISIBLE or GONE value chosen above also drives the confirmation layout.
            deleteConfirmationVisibleLayout.visibility = visibilityFlags

            bindTrustedImages(mailListItem)
            bindDiscountOffers(mailListItem)
            folderUpdate?.let {
                decorateMailStatusIcon(folderUpdate, mailListItem)
                decorateMessage(
                    mailList = mailList,
                    mail = mailListItem,
                    folderType = it.folderType,
                    animationDetails = animationDetails,
                    isActivated = mailViewHolderViewFlags.isSelected,
                    smartInboxAccountPermissions = smartInboxAccountPermissions,
                )
            }
            // This runs even without a folder update. In that case getSender is skipped and
            // mail.sender is shown.
            bindSender(mailListItem, folderUpdate?.folderType)
        }
    }

    private fun addSwipeToDeleteAccessibilityAction(view: View, folderType: FolderType?) {
        ViewCompat.addAccessibilityAction(
            view,
            view.context.getText(R.string.delete_action),
        ) { _, _ ->
            mailListItemActions.itemSwiped(layoutPosition)
            true
        }
    }

    // Sets fresh Compose content on every bind. The Row renders MailListDiscountOffer, which shows
    // only the first offer, and the whole compose view is hidden when the mail has no offers.
    private fun MailListItemBinding.bindDiscountOffers(mailListItem: MailListMailItem) {
        discountOfferLayout.apply {
            setContent {
                LooksTheme {
                    Row(
                        Modifier.fillMaxWidth(),
                        Arrangement.Start,
                        Alignment.Top,
                    ) {
                        if (mailListItem.discountOffers.isNotEmpty()) {
                            MailListDiscountOffer(mailListItem)
                        }
                    }
                }
            }
            visibility = if (mailListItem.discountOffers.isNotEmpty()) VISIBLE else GONE
        }
    }

    // Rebuilds the trusted image row from scratch. Previous children are removed first, so the row
    // never keeps images from another mail. Each URL gets a FrameLayout holding a centered
    // progress bar under a full-size ImageView, and all frames use a dimension that depends on the
    // number of images.
    private fun MailListItemBinding.bindTrustedImages(mail: MailListMailItem) {
        with(trustedImagesRowLinearLayout) {
            removeAllViews()
            if (!mail.showTrustedImage) {
                visibility = GONE
                return
            } else {
                visibility = VISIBLE
            }
            val dimension = TrustedDialogImageConstants.getTrustedImageDimension(mail.trustedImages.size)
            val displayMetrics = itemView.resources.displayMetrics
            val height = dimension.height.dpToPx(displayMetrics)
            val width = dimension.width.dpToPx(displayMetrics)
            for ((i, imageUrl) in mail.trustedImages.withIndex()) {
                val frameLayout = FrameLayout(context)
                frameLayout.layoutParams = LinearLayout.LayoutParams(width, height).apply {
                    // Every image except the last gets a 5 dp gap on its right. With three images,
                    // the first two have the gap and the third has none, so the row ends flush.
                    val margin = if (i == mail.trustedImages.size - 1) 0 else 5.dpToPx(frameLayout.context)
                    setMargins(0, 0, margin, 0)
                }
                addView(frameLayout)
                val progress = LayoutInflater.from(context).inflate(
                    R.layout.mail_list_trusted_image_progress,
                    frameLayout,
                    false,
                ) as ProgressBar
                (progress.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                // Asks for a new layout because the gravity was changed on the params after
                // inflation.
                progress.requestLayout()
                frameLayout.addView(progress)
                val imageView = ImageView(context)
                imageView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
                frameLayout.addView(imageView)
                loadedImages.set(0)
                isImageLoadingFailed.set(false)
                // Glide shows the placeholder until the image arrives; the progress listener then
                // hides this frame's progress bar.
                glideRequestManager.load(imageUrl)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .placeholder(R.drawable.smadi_image_placeholder)
                    .addProgressHideListener(progress, {
                        // A failure or GIF result for any single image hides the whole trusted
                        // image row, not just that frame.
                        this@bindTrustedImages.trustedImagesRowLinearLayout.visibility = GONE
                    })
                    .into(imageView)
            }
        }
    }

    // Describes this row to the selection library. The selection key is the id of the adapter list
    // entry at bindingAdapterPosition. When the holder has no position, bindingAdapterPosition is
    // -1, getOrNull returns null and the row has no key. The cast requires the holder to be bound
    // by MailListAdapter.
    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> {
        return object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = bindingAdapterPosition
            override fun getSelectionKey(): Long? = (bindingAdapter as MailListAdapter).currentList
                .getOrNull(bindingAdapterPosition)?.id
        }
    }

    // When the preview is null or empty, shows a placeholder string chosen by previewDownloaded;
    // otherwise shows the preview with search matches highlighted.
    private fun MailListItemBinding.bindMessage(mail: MailListMailItem) {
        val preview = mail.preview
        if (preview.isNullOrEmpty()) {
            // status 3 means no preview could be found for this mail
            if (mail.previewDownloaded == 3) {
                txtMessage.setText(R.string.mail_view_preview_not_found)
            } else {
                txtMessage.setText(R.string.mail_view_preview_not_downloaded)
            }
        } else {
            txtMessage.text = highlightHelper.formatSearchResult(preview)
        }
    }

    private fun MailListItemBinding.bindSubject(mail: MailListMailItem) {
        val subject = mail.subject
        // A null or empty subject shows the generic no-subject string instead.
        if (subject.isNullOrEmpty()) {
            this.txtSubject.setText(R.string.general_no_subject)
        } else {
            txtSubject.text = highlightHelper.formatSearchResult(subject)
        }
    }

    /**
     * Binds the sender text of the given mail for the given [FolderType].
     *
     * @param mail Item to bind with specific view holder.
     * @param folderType The current folder type, or null if unknown.
     */
    private fun MailListItemBinding.bindSender(mail: MailListMailItem, folderType: FolderType?) {
        // Uses the folder-specific text when the folder type is known. When the type is null, or
        // when getSender returns null, the raw mail.sender is used.
        val senderText = folderType?.let {
            getSender(mail, folderType)
        } ?: mail.sender

        // A null or empty value is assigned as it is, which clears the text left from an earlier
        // mail, and no highlighting is applied.
        if (senderText.isNullOrEmpty()) {
            txtFrom.text = senderText
        } else {
            txtFrom.text = highlightHelper.formatSearchResult(senderText)
        }
    }

    /**
     * Decorate mail status icon.
     *
     * @param folderUpdate Specifies the current folder.
     * @param mail Item to bind with specific view holder.
     */
    private fun decorateMailStatusIcon(folderUpdate: MailListAdapterFolderUpdate, mail: MailListMailItem) {
        val holder = binding
        // Any syncStatus above 0 shows the icon. In the Outbox, only the SENDING state keeps it
        // visible, with the loading drawable. In other folders the icon shows its sync-failed image.
        if (mail.syncStatus > 0) {
            holder.imgSyncFailed.visibility = VISIBLE
            // The drawable is reset before the Outbox check because this row may still hold the
            // loading resource from an earlier bind.
            holder.imgSyncFailed.setImageDrawable(syncFailedDrawable)
            if (folderUpdate.folderType is FolderType.ImapFolder.Outbox) {
                // syncStatus is compared with the enum ordinal, so the order of the
                // OutboxSyncState entries decides which number means sending.
                if (mail.syncStatus == OutboxSyncState.SENDING.ordinal) {
                    holder.imgSyncFailed.setImageResource(R.drawable.mail_ic_mail_list_draft_loading)
                } else {
                    holder.imgSyncFailed.visibility = GONE
                }
            }
        } else {
            holder.imgSyncFailed.visibility = GONE
        }
    }

    // Applies folder-dependent decoration in a fixed order: date, trust seal, encryption,
    // attachments, priority, read state with preview style, star image and listener, expanded
    // touch area, selection state, contact badge with optional flip, badge click listener, and
    // finally the folder or category label.
    private fun decorateMessage(
        mailList: MailList,
        mail: MailListMailItem,
        folderType: FolderType,
        animationDetails: ContactBadgeAnimationDetails?,
        isActivated: Boolean,
        smartInboxAccountPermissions: SmartInboxAccountPermissions,
    ) {
        val isStarred = mail.isStarred
        val holder = binding
        // The formatter receives the current time, so the displayed date is computed at bind time
        // and is refreshed only when the row is bound again.
        holder.txtDate.text = mailTimeFormatter.format(
            mail.internalDate,
            System.currentTimeMillis(),
        )

        val isEncrypted = isMailEncrypted(mail.pgpType)
        val unread = mail.isUnread

        decorateTrustedMail(mail.trustedConfiguration)
        decorateEncryptedStatus(isEncrypted)
        decorateAttachmentStatus(isEncrypted, mail)
        decoratePriorityStatus(mail.priority)
        decorateReadUnreadStatus(unread, isEncrypted)

        // decorate star
        holder.imgStarredIcon.setImageResource(
            if (isStarred) {
                R.drawable.ic_star_selected
            } else {
                R.drawable.ic_star_unselected
            },
        )

        // set starred on click
        setStarredClickListener(mail = mail, isStarred = isStarred)

        expandClickableTouchAreas()

        // mark selection state
        holder.contentOfMailitem.isActivated = isActivated

        decorateContactBadge(mail, folderType)
        holder.contactBadge.visibility = VISIBLE

        // The badge flips only when animation details are given. A selected row asks for the rear
        // side, and the details decide whether the flip is animated.
        animationDetails?.let {
            holder.contactBadge.decideFlip(
                shouldShowRear = isActivated,
                isShowingRear = it.isShowingRear,
                animate = it.shouldAnimate,
            )
        }

        setCheckboxClickListener(mail)

        val customFolderNameOfMail = getCustomFolderNameOfCategoryMail(mailList, mail, folderType)
        val categoryNameOfMail = getCategoryNameOfMail(
            mailList,
            mail,
            folderType,
            smartInboxAccountPermissions,
        )
        // The custom folder name takes precedence. For a mail with the folder name Invoices and
        // the category Newsletter, the label reads Invoices; when both are empty, the label is
        // hidden.
        if (customFolderNameOfMail.isEmpty() && categoryNameOfMail.isEmpty()) {
            binding.customFolderNameOfCategoryMailTextView.visibility = GONE
        } else {
            binding.customFolderNameOfCategoryMailTextView.text = customFolderNameOfMail.ifEmpty { categoryNameOfMail }
            binding.customFolderNameOfCategoryMailTextView.visibility = VISIBLE
        }
    }

    // Shows the trust seal, which Glide loads from the URL-decoded seal address, fitted to the
    // view and without animation. The seal is hidden when the configuration does not ask for it.
    private fun decorateTrustedMail(trustedConfiguration: TrustedConfiguration) {
        val holder = binding
        if (trustedConfiguration.shouldShowTrustedSeal) {
            holder.trustedSeal.visibility = VISIBLE
            glideRequestManager.load(Uri.decode(trustedConfiguration.trustedSealUrl))
                .fitCenter()
                .dontAnimate()
                .into(holder.trustedSeal)
        } else {
            holder.trustedSeal.visibility = GONE
        }
    }

    private fun isMailEncrypted(pgpType: String?): Boolean {
        return PgpMailMetadata.isPgpMail(pgpType)
    }

    private fun decorateEncryptedStatus(isEncrypted: Boolean) {
        val holder = binding
        holder.pgpIcon.visibility = if (isEncrypted) VISIBLE else GONE
    }

    // Encrypted mails hide both attachment views. Otherwise, when inline attachments are enabled,
    // the icon is hidden and the inline view shows the attachment list if there is one. When
    // inline attachments are disabled, only the icon reflects hasAttachments.
    private fun decorateAttachmentStatus(isEncrypted: Boolean, mail: MailListMailItem) {
        val holder = binding

        if (isEncrypted) {
            // Mail is PGP encrypted, don't even bother with attachments
            holder.imgAttachmentIcon.visibility = GONE
            holder.inlineAttachmentsView.visibility = GONE
        } else {
            if (showAttachmentsInMailList) {
                val attachments = mail.attachments
                val isMailWithoutAttachments = attachments.isEmpty()
                holder.imgAttachmentIcon.visibility = GONE
                if (!isMailWithoutAttachments) {
                    holder.inlineAttachmentsView.visibility = VISIBLE
                    holder.inlineAttachmentsView.setAttachments(attachments, mail.id, mailListItemActions)
                } else {
                    holder.inlineAttachmentsView.visibility = GONE
                }
            } else {
                holder.imgAttachmentIcon.visibility = if (mail.hasAttachments) VISIBLE else GONE
                holder.inlineAttachmentsView.visibility = GONE
            }
        }
        // The fourth row mirrors the inline attachment view, so it takes up space only when inline
        // attachments are shown.
        holder.fourthRowLinearLayout.visibility = holder.inlineAttachmentsView.visibility
    }

    private fun decoratePriorityStatus(priority: Int) {
        val holder = binding
        // Only the HIGH and LOW draft priority values show an icon; any other number hides it.
        when (priority) {
            DraftPriority.HIGH.priorityInt -> {
                holder.imgPriorityIcon.setImageResource(R.drawable.ic_mail_list_important)
                holder.imgPriorityIcon.visibility = VISIBLE
            }
            DraftPriority.LOW.priorityInt -> {
                holder.imgPriorityIcon.setImageResource(R.drawable.ic_mail_list_unimportant)
                holder.imgPriorityIcon.visibility = VISIBLE
            }
            else -> holder.imgPriorityIcon.visibility = GONE
        }
    }

    private fun decorateReadUnreadStatus(unread: Boolean, isEncrypted: Boolean) {
        val holder = binding
        // Unread and read mails use different text appearances for sender, subject and date;
        // decoratePreviewText then sets the preview style.
        if (unread) {
            holder.txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Unread)
            holder.txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Unread)
            holder.txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Unread)
        } else {
            holder.txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Read)
            holder.txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Read)
            holder.txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Read)
        }

        decoratePreviewText(unread, isEncrypted)
    }

    private fun decoratePreviewText(unread: Boolean, isEncrypted: Boolean) {
        val holder = binding
        // Four preview styles cover the combinations of encrypted or not and unread or read.
        if (isEncrypted) {
            if (unread) {
                holder.txtMessage.setTextAppearance(
                    R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread_Encrypted,
                )
            } else {
                holder.txtMessage.setTextAppearance(
                    R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read_Encrypted,
                )
            }
        } else {
            if (unread) {
                holder.txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread)
            } else {
                holder.txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read)
            }
        }
    }

    private fun decorateContactBadge(
        mail: MailListMailItem,
        folderType: FolderType,
    ) {
        // In Sent and Drafts the recipient matters more than the sender, so the fallback initials
        // and the badge identifier come from the recipient.
        val recipientImportant: Boolean = folderType is FolderType.ImapFolder.Sent ||
            folderType is FolderType.ImapFolder.Drafts
        val fallbackName: String? = if (recipientImportant) mail.to else mail.sender

        // Always set text for fallback icon first for this mail. The previous mail's coroutine is
        // cancelled, so a recycled holder doesn't get its badge.
        contactBadgeJob?.cancel()
        // Runs on backgroundDispatcher within lifecycleScope. The character drawable uses the
        // mail's contact color as background and the helper's on-contact color for its text, and
        // it is handed to the main thread before the picture lookup goes on.
        contactBadgeJob = lifecycleScope.launch(backgroundDispatcher) {
            val backgroundColor = contactBadgeHelper.generateOnContactColor()
            val drawable = contactBadgeHelper.generateCharacterDrawable(
                text = fallbackName,
                backgroundColor = mail.contactColor,
                textColor = backgroundColor,
                size = contactBadgeSize,
            )

            // Uses a nested launch rather than withContext, so the lookup below starts without
            // waiting for the fallback to be drawn.
            launch(Dispatchers.Main) { binding.contactBadge.frontImage.setImageDrawable(drawable) }

            val identifier = contactBadgeHelper.extractBadgeIdentifier(mail, recipientImportant)
            findBadgePictureUri(identifier, mail.trustedConfiguration, drawable)
        }
    }

    // Tries a cached picture URI first and creates a picture only when none is cached. If both
    // return null, the character drawable stays in place. Each load switches to Dispatchers.Main
    // before it touches the view.
    private suspend fun findBadgePictureUri(
        identifier: String?,
        trustedConfiguration: TrustedConfiguration,
        drawable: Drawable?,
    ) {
        val uri = contactBadgeHelper.findCachedContactPictureUri(identifier)
        if (uri == null) {
            contactBadgeHelper.createContactPicture(identifier, trustedConfiguration)?.let { createdUri ->
                withContext(Dispatchers.Main) {
                    loadPictureToCheckbox(createdUri, drawable)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                loadPictureToCheckbox(uri, drawable)
            }
        }
    }

    // Clears any Glide request on the badge front image and disposes every pending Coil request,
    // then empties the list so later binds start fresh.
    override fun disposeResources() {
        with(binding) {
            glideRequestManager.clear(contactBadge.frontImage)
            imageLoadDisposables.forEach {
                it.dispose()
            }
            imageLoadDisposables.clear()
        }
    }

    /**
     * @param mail The current mail.
     * @param folderType The current folder type.
     * @return Text with concatenated recipient addresses for important folder. Otherwise sender address will be
     * returned.
     */
    internal fun getSender(mail: MailListMailItem, folderType: FolderType): String? {
        // Sent, Drafts and Outbox show the recipients through computeSender. Spam shows the bare
        // address of the first parsed From entry, or null when parsing finds none. Every other
        // folder shows the sender passed through convertToPunycode, or null when there is no
        // sender.
        return when (folderType) {
            FolderType.ImapFolder.Sent,
            FolderType.ImapFolder.Drafts,
            FolderType.ImapFolder.Outbox,
            -> {
                computeSender(mail.to, mail.cc, mail.bcc, folderType)
            }
            FolderType.ImapFolder.Spam -> {
                val address = addressParser.parseUnencoded(mail.from).firstOrNull()
                address?.address
            }
            else -> mail.sender?.let { convertToPunycode(it, folderType) }
        }
    }

    @VisibleForTesting
    internal fun computeSender(to: String?, cc: String?, bcc: String?, folderType: FolderType): String? {
        // Parses the non-empty to, cc and bcc fields in that order, maps each parsed address
        // through toPersonalOrAddress and joins the results with a comma and a space. For example,
        // with to set and cc empty, only to is parsed, and the result is the To label, a space and
        // the converted list. When all fields are empty, the result is still the label and a
        // space, followed by the conversion of an empty string.
        val addresses = listOfNotNull(to, cc, bcc)
            .filter { it.isNotEmpty() }
            .flatMap {
                addressParser.parseUnencoded(it, useLowercase = false)
            }
            .joinToString(COMMA_DIVIDER) {
                it.toPersonalOrAddress().toString()
            }
        return context.getString(R.string.message_view_to) + DIVIDER +
            convertToPunycode(addresses, folderType)
    }

    /**
     * Set a click listener for the star.
     *
     * @param mail The current mail.
     */
    private fun setStarredClickListener(mail: MailListMailItem, isStarred: Boolean) {
        val holder = binding
        // The toggle uses the star state captured at bind time, so each tap requests the opposite
        // of what this bind showed.
        holder.imgStarredIcon.setOnClickListener {
            mailListItemActions.itemStarredClicked(mail, !isStarred)
        }
    }

    private fun setCheckboxClickListener(mail: MailListMailItem) {
        with(binding) {
            // Both a click and a long click on the badge report a check with the row's current
            // layoutPosition. The long click returns true, so it is consumed.
            contactBadge.setOnClickListener {
                mailListItemActions.itemChecked(mail, layoutPosition)
            }
            contactBadge.setOnLongClickListener {
                mailListItemActions.itemChecked(mail, layoutPosition)
                true
            }
        }
    }

    // Returns a folder label only for order lists, search queries, smart folders and the unread
    // filter. It also requires that the mail's folder type equals the default custom folder value,
    // except in a search query, where any mail qualifies. Names longer than 12 characters are cut,
    // so ProjectUpdates becomes ProjectUpdat..., and a missing name or type gives an empty string.
    private fun getCustomFolderNameOfCategoryMail(mailList: MailList, mail: MailListMailItem, folderType: FolderType): String {
        val virtualFolderTypeList = FolderType.SmartFolder.all + FolderType.Filter.Unread
        val maximumDisplayedFolderNameLength = 12
        val currentMailFolderName = mail.mailFolderName ?: ""
        val canDisplayMailFolderName = (mailList is Order) || (mailList is SearchQuery) || virtualFolderTypeList.contains(folderType)
        val hasNotValidFolderName = StringUtils.isEmpty(currentMailFolderName) || StringUtils.isEmpty(mail.mailFolderType)
        // A non-empty mailFolderType must hold an integer, because toInt throws otherwise.
        val isCustomFolder = (!StringUtils.isEmpty(mail.mailFolderType) && mail.mailFolderType!!.toInt() == FolderType.ImapFolder.Default.value) || mailList is SearchQuery

        return when {
            hasNotValidFolderName || !isCustomFolder || !canDisplayMailFolderName -> ""
            currentMailFolderName.length > maximumDisplayedFolderNameLength -> {
                val shortenedMailFolderName = currentMailFolderName.substring(0, maximumDisplayedFolderNameLength)
                "$shortenedMailFolderName..."
            }

            else -> currentMailFolderName
        }
    }

    private fun getCategoryNameOfMail(
        mailList: MailList,
        mail: MailListMailItem,
        folderType: FolderType,
        smartInboxAccountPermissions: SmartInboxAccountPermissions,
    ): String {
        val smartFolderTypeList = listOf(
            SmartFolder.Social,
            SmartFolder.Newsletter,
            Filter.Favorites,
            SmartFolder.Contracts,
        )
        val categoryName = getCategoryName(mail, smartInboxAccountPermissions)
        val canDisplayCategoryName = (mailList is Order) || smartFolderTypeList.contains(folderType)

        return when {
            !canDisplayCategoryName -> categoryName
            else -> ""
        }
    }

    // Maps the first SmartFolder among the mail's virtual folder types to a category label, but
    // only when the account holds the matching permission; Contracts needs any one of the three
    // permissions. For example, an Orders mail without shopping permission yields an empty string,
    // and so does a mail with no virtual folder types.
    @Suppress("CyclomaticComplexMethod")
    internal fun getCategoryName(
        mail: MailListMailItem,
        smartInboxAccountPermissions: SmartInboxAccountPermissions,
    ): String {
        val isCurrentUserWithSmartInboxSubscription = smartInboxAccountPermissions.isAccountNewsletterPermission ||
            smartInboxAccountPermissions.isAccountSocialMediaPermission ||
            smartInboxAccountPermissions.isAccountShoppingPermission

        var vft: FolderType.VirtualFolder? = null
        val virtualFolderTypes = mail.virtualFolderTypes
        if (virtualFolderTypes != null) {
            for (virtualFolderType in virtualFolderTypes) {
                if (virtualFolderType is SmartFolder) {
                    // Stops at the first smart folder, so any later smart folders of the same mail
                    // are ignored.
                    vft = virtualFolderType
                    break
                }
            }
        }

        return when {
            vft is SmartFolder.Newsletter && smartInboxAccountPermissions.isAccountNewsletterPermission -> {
                context.getString(R.string.newsletter_category_text)
            }
            vft is SmartFolder.Orders && smartInboxAccountPermissions.isAccountShoppingPermission -> {
                context.getString(R.string.shopping_category_text)
            }
            vft is SmartFolder.Social && smartInboxAccountPermissions.isAccountSocialMediaPermission -> {
                context.getString(R.string.social_media_category_text)
            }
            vft is SmartFolder.Contracts && isCurrentUserWithSmartInboxSubscription -> {
                context.getString(R.string.contracts_category_maillist_text)
            }
            else -> ""
        }
    }

    /**
     * This method expands the touch area of the contact badge checkbox to the whole part of the
     * mail row item left of the message text view.
     */
    private fun expandClickableTouchAreas() {
        val holder = binding
        val bigTouchArea = holder.contentOfMailitem
        val smallTouchArea = holder.contactBadge
        val limitAreaView = holder.txtMessage
        // The delegate is built and installed through post, so its rectangle is read from the
        // layout after the current bind has returned.
        bigTouchArea.post {
            bigTouchArea.touchDelegate = createTouchDelegateForCheckboxArea(
                bigArea = bigTouchArea,
                customArea = smallTouchArea,
                boundaryRight = limitAreaView,
            )
        }
    }

    private fun createTouchDelegateForCheckboxArea(
        bigArea: View,
        customArea: View,
        boundaryRight: View,
    ): TouchDelegate {
        // The rectangle runs from the content's left edge to the message text's left coordinate,
        // across the content's full height. With a text left of 120 px and a height of 200 px,
        // touches within 0..120 by 0..200 go to the badge.
        val rect = Rect(0, 0, boundaryRight.left, bigArea.height)
        return TouchDelegate(rect, customArea)
    }

    // Account permissions that decide which category labels getCategoryName may show.
    data class SmartInboxAccountPermissions(
        val isAccountNewsletterPermission: Boolean,
        val isAccountShoppingPermission: Boolean,
        val isAccountSocialMediaPermission: Boolean,
    )

    companion object {
        private const val MAX_CUSTOM_FOLDER_LENGTH = 12
        /**
         * DIVIDER separates the To label from the recipients, and COMMA_DIVIDER separates the
         * recipients from each other in computeSender.
         */
        private const val DIVIDER = " "
        private const val COMMA_DIVIDER = ", "
    }
}
