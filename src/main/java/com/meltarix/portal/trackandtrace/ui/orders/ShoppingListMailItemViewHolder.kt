/*
 * Binds one mail row of a RecyclerView list to a MailRepresentation and reports row and star
 * clicks through one callback. bind sets the click and accessibility handlers, then
 * decorateMessage fills the date, sender, seal, encryption, attachment, priority, read-state,
 * contact badge and folder views, and finally the trusted image row and the discount offer are
 * rebuilt. Views are looked up once in init and reused across binds, so each bind has to set every
 * view's visibility and content again. Coil image requests are kept as disposables in two lists,
 * and the contact picture lookup runs as an RxJava Single on the io scheduler and is observed on
 * the main thread. disposeResources cancels what is still pending.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.CircleCropTransformation

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.commons.security.PgpMailMetadata
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedConfiguration
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedDialogImageConstants
import com.meltarix.portal.android.mail.commons.util.extension.dpToPx
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.DiscountOffer
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge
import com.meltarix.portal.mail.maillist.view.adapter.StarAccessibilityMenuHandler
import com.meltarix.portal.trackandtrace.AttachmentRepresentation
import com.meltarix.portal.trackandtrace.MailRepresentation
import com.meltarix.portal.trackandtrace.ShoppingListItemClickType
import com.meltarix.portal.ui.utils.MailTimeFormatter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import com.meltarix.portal.mail.R as MailR

/**
 * showAttachmentInMailList chooses between an inline attachment list and a single attachment icon.
 * trustedLogoImageLoader is used only for badge pictures found by the background lookup when the
 * trusted configuration asks for the trusted avatar logo. itemClickCallback receives both row taps
 * and star toggles.
 */
class ShoppingListMailItemViewHolder(
    itemView: View,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val trustedLogoImageLoader: ImageLoader,
    private val showAttachmentInMailList: Boolean,
    private val attachmentClickListener: MailListAttachmentView.ClickListener,
    private val itemClickCallback: (ShoppingListItemClickType) -> Unit,
    private val mailTimeFormatter: MailTimeFormatter,
) : RecyclerView.ViewHolder(itemView), DisposableViewHolder {

    private val startAccessibilityMenuHandlerImpl = StarAccessibilityMenuHandler()
    /**
     * Pixel size read once from a dimension resource. It is used as both width and height for the
     * character drawable and for the badge image request.
     */
    private val contactBadgeSize: Int
    private val subjectTextView: TextView
    private val fromTextView: TextView
    private val previewTextView: TextView
    private val answeredIconView: ImageView
    private val forwardedIconView: ImageView
    private val statusIconView: ImageView
    private val dateTextView: TextView
    private val priorityIconView: ImageView
    private val starredIconView: ImageView
    private val trustedSealIconView: ImageView
    private val contactBadgeView: ContactBadge
    private val isEncryptedIconView: ImageView
    private val attachmentIconView: ImageView
    private val inlineAttachmentsView: MailListAttachmentView
    private val fourthRowLinearLayout: LinearLayout
    private val discountOfferLayout: ComposeView
    internal val trustedImagesRowLinearLayout: LinearLayout
    private val customFolderNameOfCategory: TextView
    /**
     * Holds only the most recent contact picture lookup; findBadgePictureUri disposes the old one
     * before replacing it.
     */
    private var contactUriDisposable: Disposable? = null
    /**
     * Badge image requests are added on every badge load and are removed only by disposeResources.
     */
    private val imageLoadDisposables = mutableListOf<coil3.request.Disposable>()
    /**
     * Trusted image requests are cancelled and cleared at the start of each bindTrustedImages call
     * and again in disposeResources.
     */
    private val trustedImageLoadDisposables = mutableListOf<coil3.request.Disposable>()

    init {
        contactBadgeSize = itemView.resources.getDimensionPixelSize(MailR.dimen.mail_list_contact_badge_size)

        // Ids come from two resource classes, MailR and this module's R, and each lookup has to
        // use the class that declares that id.
        subjectTextView = itemView.findViewById(MailR.id.txtSubject)
        fromTextView = itemView.findViewById(MailR.id.txtFrom)
        previewTextView = itemView.findViewById(MailR.id.txtMessage)
        answeredIconView = itemView.findViewById(MailR.id.imgAnsweredIcon)
        forwardedIconView = itemView.findViewById(MailR.id.imgForwardedIcon)
        statusIconView = itemView.findViewById(R.id.imgSyncFailed)
        dateTextView = itemView.findViewById(MailR.id.txtDate)
        priorityIconView = itemView.findViewById(R.id.imgPriorityIcon)
        starredIconView = itemView.findViewById(MailR.id.imgStarredIcon)
        trustedSealIconView = itemView.findViewById(R.id.trustedSeal)
        contactBadgeView = itemView.findViewById(R.id.contactBadge)
        isEncryptedIconView = itemView.findViewById(MailR.id.pgpIcon)
        attachmentIconView = itemView.findViewById(MailR.id.imgAttachmentIcon)
        inlineAttachmentsView = itemView.findViewById(R.id.inlineAttachmentsView)
        fourthRowLinearLayout = itemView.findViewById(R.id.fourthRowLinearLayout)
        discountOfferLayout = itemView.findViewById(R.id.discountOfferLayout)
        trustedImagesRowLinearLayout = itemView.findViewById(R.id.trustedImagesRowLinearLayout)
        customFolderNameOfCategory = itemView.findViewById(R.id.customFolderNameOfCategoryMailTextView)
    }

    /**
     * Rebuilds the trusted image row from nothing on every bind. Earlier requests are cancelled
     * and the old frames are removed before anything is added, so a recycled row never keeps
     * images from a previous mail. An empty list hides the row and returns early.
     */
    private fun bindTrustedImages(mail: MailRepresentation) {
        clearTrustedImageRequests()
        trustedImagesRowLinearLayout.removeAllViews()
        if (mail.trustedImages.isEmpty()) {
            trustedImagesRowLinearLayout.isVisible = false
            return
        }

        trustedImagesRowLinearLayout.isVisible = true
        // The image size in dp depends on how many images there are, and it is converted to pixels
        // for the layout params.
        val imageDimension = TrustedDialogImageConstants.getTrustedImageDimension(mail.trustedImages.size)
        val displayMetrics = itemView.resources.displayMetrics
        val widthInPx = imageDimension.width.dpToPx(displayMetrics)
        val heightInPx = imageDimension.height.dpToPx(displayMetrics)

        val lastIndex = mail.trustedImages.size - 1
        mail.trustedImages.forEachIndexed { index, imageUrl ->
            val imageLayout = FrameLayout(itemView.context)
            imageLayout.layoutParams = LinearLayout
                .LayoutParams(widthInPx, heightInPx)
                .apply {
                    // A single image (lastIndex 0) gets no margin. With more images, every frame
                    // gets a 5dp end margin, the last one included, so three images give three 5dp
                    // gaps.
                    val marginPx = if (lastIndex == 0) 0 else 5.dpToPx(imageLayout.context)
                    setMargins(0, 0, marginPx, 0)
                }
            trustedImagesRowLinearLayout.addView(imageLayout)

            // The layout is inflated against imageLayout without attaching it, so its layoutParams
            // are FrameLayout.LayoutParams. The cast below depends on this, and the view is then
            // added by hand.
            val progress = LayoutInflater
                .from(itemView.context)
                .inflate(R.layout.mail_list_trusted_image_progress, imageLayout, false) as ProgressBar
            (progress.layoutParams as FrameLayout.LayoutParams)
                .gravity = Gravity.CENTER
            progress.requestLayout()
            imageLayout.addView(progress)

            // Added after the progress bar, so it is drawn above it and fills the whole frame.
            val imageView = ImageView(itemView.context)
            imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageLayout.addView(imageView)
            // The returned disposable is kept so that the next bind or disposeResources can cancel
            // a request that is still in flight.
            val disposable = SingletonImageLoader.get(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(imageUrl)
                    .target(imageView)
                    .placeholder(R.drawable.smadi_image_placeholder)
                    .build(),
            )
            trustedImageLoadDisposables.add(disposable)
        }
    }

    /**
     * The sender view is always made visible. A null sender shows empty text.
     */
    private fun decorateTrustedMail(sender: String?, trustedConfiguration: TrustedConfiguration) {
        // Set sender
        fromTextView.isVisible = true
        fromTextView.text = sender

        // Set trusted seal
        if (trustedConfiguration.shouldShowTrustedSeal) {
            trustedSealIconView.isVisible = true
            trustedSealIconView.let {
                // Percent-escapes in the configured seal URL are decoded before the URL is handed
                // to the loader.
                val trustedSealUrl = Uri.decode(trustedConfiguration.trustedSealUrl)
                val imageLoader = SingletonImageLoader.get(it.context)
                val request = ImageRequest.Builder(it.context)
                    .data(trustedSealUrl)
                    .target(it)
                    .scale(Scale.FIT)
                    .build()
                imageLoader.enqueue(request)
            }
        } else {
            trustedSealIconView.isVisible = false
        }
    }

    /**
     * Loads a circle-cropped picture into the badge's front image at contactBadgeSize square.
     * fallbackDrawable is shown while loading and again if the load fails. isTrustedLogo only
     * chooses which ImageLoader runs the request.
     */
    private fun loadPictureToCheckbox(
        uri: Uri,
        fallbackDrawable: Drawable,
        isTrustedLogo: Boolean = false,
    ) {
        val imageLoader = if (isTrustedLogo) {
            trustedLogoImageLoader
        } else {
            SingletonImageLoader.get(itemView.context)
        }

        val request = ImageRequest.Builder(contactBadgeView.getFrontImage().context)
            .data(uri)
            .target(contactBadgeView.getFrontImage())
            .transformations(CircleCropTransformation())
            .error { fallbackDrawable.asImage() }
            .placeholder(fallbackDrawable)
            .size(contactBadgeSize, contactBadgeSize)
            .build()
        val disposable = imageLoader.enqueue(request)
        imageLoadDisposables.add(disposable)
    }

    /**
     * Both listeners capture this mail, so they always act on the mail from the latest bind of the
     * row.
     */
    fun bind(mail: MailRepresentation) {
        itemView.setOnClickListener {
            itemClickCallback.invoke(
                ShoppingListItemClickType.SingleMailItem(
                    mail.mailId ?: -1,
                    mail.folderId,
                ),
            )
        }
        starredIconView.setOnClickListener { starAction(mail) }
        // Only starred rows get the localized starred state description for accessibility
        // services.
        ViewCompat.setStateDescription(
            itemView,
            if (mail.isStarred) {
                itemView.resources.getString(R.string.marked_as_star_state_description)
            } else {
                ""
            },
        )

        // Exposes the same star toggle as an accessibility action, so it does the same thing as
        // tapping the icon.
        startAccessibilityMenuHandlerImpl.addStarAccessibilityAction(
            itemView,
            mail.isStarred,
            itemView.resources,
        ) {
            starAction(mail)
        }

        subjectTextView.text = mail.subject

        renderPreviewText(mail)

        answeredIconView.isVisible = mail.isAnswered
        forwardedIconView.isVisible = mail.isForwarded
        statusIconView.isVisible = false

        decorateMessage(mail)
        starredIconView.isVisible = true
        // Hidden here first; bindDiscountOffers then shows it again only when the mail has offers.
        discountOfferLayout.isVisible = false
        bindTrustedImages(mail)
        bindDiscountOffers(mail)
    }

    /**
     * Requests the opposite of the bound state, for example isStarred true sends false. The icon
     * is then swapped at once instead of waiting for new data. The mail object is not changed
     * here, so the row shows the new state only through this icon until the next bind.
     */
    private fun starAction(mail: MailRepresentation) {
        itemClickCallback.invoke(
            ShoppingListItemClickType.SingleMailItemFavoriteClick(
                mail.mailId ?: -1,
                !mail.isStarred,
            ),
        )
        toggleFavoriteImageResourceImmediately(mail)
    }

    private fun toggleFavoriteImageResourceImmediately(mail: MailRepresentation) {
        if (mail.isStarred) {
            starredIconView.setImageResource(MailR.drawable.ic_star_unselected)
        } else {
            starredIconView.setImageResource(MailR.drawable.ic_star_selected)
        }
    }

    /**
     * Cancels the pending contact lookup and every badge and trusted image request that is
     * recorded, and empties both lists.
     */
    override fun disposeResources() {
        if (contactUriDisposable?.isDisposed == false) {
            contactUriDisposable?.dispose()
        }
        imageLoadDisposables.forEach { disposable ->
            disposable.dispose()
        }
        imageLoadDisposables.clear()
        clearTrustedImageRequests()
    }

    /**
     * Only the first offer in the list is rendered. The composition content is replaced on every
     * bind, and the ComposeView is visible only when there is at least one offer.
     */
    private fun bindDiscountOffers(mail: MailRepresentation) {
        discountOfferLayout.setContent {
            LooksTheme {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (mail.trustedDiscountOffers.isNotEmpty()) {
                        val offer = mail.trustedDiscountOffers.firstOrNull()
                        if (offer != null) {
                            DiscountOffer(
                                offer.description,
                                offer.discountCode,
                                offer.getRemainingDays(),
                                offer.isExpired(),
                            )
                        }
                    }
                }
            }
        }
        discountOfferLayout.isVisible = mail.trustedDiscountOffers.isNotEmpty()
    }

    private fun clearTrustedImageRequests() {
        trustedImageLoadDisposables.forEach { disposable ->
            disposable.dispose()
        }
        trustedImageLoadDisposables.clear()
    }

    private fun renderPreviewText(mail: MailRepresentation) {
        // previewDownloaded 2 shows the not-downloaded text and 3 shows the not-found text. Any
        // other value shows the preview itself, or the not-found text when the preview is null.
        when (mail.previewDownloaded) {
            2 -> previewTextView.setText(R.string.mail_view_preview_not_downloaded)
            3 -> previewTextView.setText(R.string.mail_view_preview_not_found)
            else -> previewTextView.text = mail.preview ?: previewTextView.context.getString(R.string.mail_view_preview_not_found)
        }
    }

    private fun decorateMessage(mail: MailRepresentation) {
        // The date text is computed against the clock at bind time and changes only when the row
        // is bound again.
        dateTextView.text = mailTimeFormatter.format(mail.internalDate, System.currentTimeMillis())
        decorateTrustedMail(mail.sender, mail.trustedConfiguration)

        // The encryption check is done once and reused for both the attachment display and the
        // preview text style.
        val isEncrypted = isMailEncrypted(mail.pgpType)
        isEncryptedIconView.isVisible = isEncrypted
        decorateAttachmentStatus(mail, isEncrypted)
        decoratePriorityStatus(mail.priority)
        decorateReadUnreadStatus(mail.isUnread, isEncrypted)
        starredIconView.isVisible = true
        starredIconView
            .setImageResource(
                if (mail.isStarred) {
                    MailR.drawable.ic_star_selected
                } else {
                    MailR.drawable.ic_star_unselected
                },
            )
        // The badge is decorated before it is made visible, so the character drawable is already
        // in place when it appears.
        decorateContactBadge(mail)
        contactBadgeView.isVisible = true
        decorateCustomFolderNameOfCategory(mail)
    }

    /**
     * There are three cases. Encrypted mail hides both attachment views. With
     * showAttachmentInMailList, the icon stays hidden and the inline list shows only when there
     * are attachments and the mail has an id. Otherwise only the icon is used, and it follows the
     * hasAttachments flag rather than the attachment list.
     */
    private fun decorateAttachmentStatus(mail: MailRepresentation, isEncrypted: Boolean) {
        if (isEncrypted) {
            attachmentIconView.visibility = View.GONE
            inlineAttachmentsView.visibility = View.GONE
        } else if (showAttachmentInMailList) {
            val attachments: List<AttachmentRepresentation> = mail.attachments
            val hasAttachments = attachments.isNotEmpty()
            attachmentIconView.visibility = View.GONE

            val messageId = mail.mailId
            // For example, a mail with two attachments but a null mailId shows no inline list,
            // because setAttachments needs a message id.
            if (!hasAttachments || messageId == null) {
                inlineAttachmentsView.visibility = View.GONE
            } else {
                inlineAttachmentsView.visibility = View.VISIBLE
                inlineAttachmentsView.setAttachments(
                    attachments.map { attachment ->
                        MailListAttachmentView.DataItem(
                            fileName = attachment.fileName,
                            iconAttrRes = attachment.iconAttrRes,
                            id = attachment.id,
                            mailId = attachment.mailId,
                            contentType = attachment.contentType,
                        )
                    },
                    messageId,
                    attachmentClickListener,
                )
            }
        } else {
            attachmentIconView.visibility = if (mail.hasAttachments) View.VISIBLE else View.GONE
            inlineAttachmentsView.visibility = View.GONE
        }

        // The fourth row follows the inline list, so it is visible exactly when the inline
        // attachments are shown.
        fourthRowLinearLayout.visibility = inlineAttachmentsView.visibility
    }

    /**
     * The icon is made visible first so that a recycled row that hid it can show it again.
     * Priority 1 shows the important icon and 5 shows the unimportant icon. Priority 3 and every
     * other value hide it.
     */
    private fun decoratePriorityStatus(priority: Int) {
        priorityIconView.visibility = View.VISIBLE
        when (priority) {
            1 -> priorityIconView.setImageResource(MailR.drawable.ic_mail_list_important)
            3 -> priorityIconView.visibility = View.GONE
            5 -> priorityIconView.setImageResource(MailR.drawable.ic_mail_list_unimportant)
            else -> priorityIconView.visibility = View.GONE
        }
    }

    /**
     * Text appearances are set on every bind in both branches, so a recycled row never keeps the
     * styling of the mail it showed before.
     */
    private fun decorateReadUnreadStatus(isUnread: Boolean, isEncrypted: Boolean) {
        if (isUnread) {
            fromTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Unread)
            subjectTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Unread)
            dateTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Unread)
        } else {
            fromTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Read)
            subjectTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Read)
            dateTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Read)
        }

        decoratePreviewText(isUnread, isEncrypted)
    }

    /**
     * Chooses one of four preview styles from the encrypted and unread flags.
     */
    private fun decoratePreviewText(isUnread: Boolean, isEncrypted: Boolean) {
        if (isEncrypted) {
            if (isUnread) {
                previewTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread_Encrypted)
            } else {
                previewTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read_Encrypted)
            }
        } else if (isUnread) {
            previewTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread)
        } else {
            previewTextView.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read)
        }
    }

    /**
     * A character drawable built from the sender and contact color is shown right away. The same
     * drawable is passed on as the placeholder and error image for any picture that loads later.
     */
    private fun decorateContactBadge(mail: MailRepresentation) {
        val onContactColor = contactBadgeHelper.generateOnContactColor()
        val fallbackDrawable = contactBadgeHelper.generateCharacterDrawable(
            mail.sender,
            mail.contactColor,
            onContactColor,
            contactBadgeSize,
        )
        contactBadgeView.setFrontImageDrawable(fallbackDrawable)
        val badgeIdentifier = contactBadgeHelper.extractBadgeIdentifier(mail.trustedLogoId, mail.sender)
        // A null badge identifier is passed to the lookup as an empty string.
        findBadgePictureUri(badgeIdentifier.orEmpty(), mail.trustedConfiguration, fallbackDrawable)
    }

    private fun decorateCustomFolderNameOfCategory(mail: MailRepresentation) {
        val file = mail.fullFolderName

        // A null folder name hides the label; any other value, even empty, shows it.
        if (file == null) {
            customFolderNameOfCategory.visibility = View.GONE
            return
        }

        customFolderNameOfCategory.visibility = View.VISIBLE
        customFolderNameOfCategory.text = file
    }

    /**
     * A cached picture uri is loaded at once with the default loader. Otherwise the uri is looked
     * up off the main thread and loaded when it is present and non-null, with the trusted loader
     * chosen by shouldShowTrustedAvatarLogo. A failed lookup is only logged, and the badge keeps
     * the fallback drawable.
     */
    private fun findBadgePictureUri(badgeIdentifier: String, trustedConfiguration: TrustedConfiguration, fallbackDrawable: Drawable) {
        // Disposing the previous lookup stops a late result for an earlier mail from being loaded
        // into this recycled row.
        contactUriDisposable?.dispose()
        val cachedContactPictureUri = contactBadgeHelper.findCachedContactPictureUri(badgeIdentifier)

        if (cachedContactPictureUri == null) {
            // The previous subscription is disposed before this reference is overwritten, so only
            // the latest one is reachable from disposeResources.
            contactUriDisposable = Single
                .fromCallable {
                    // Runs on an io thread because of subscribeOn. The result and any error are
                    // delivered on the main thread.
                    contactBadgeHelper.createContactPictureOptional(badgeIdentifier, trustedConfiguration)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uriOptional ->
                    if (uriOptional.isPresent) {
                        Timber.i("Found contact picture uri %s", uriOptional)
                        val uri = uriOptional.value
                        if (uri != null) {
                            // Only this path can use the trusted logo loader; the cached path
                            // below always uses the default loader.
                            loadPictureToCheckbox(uri, fallbackDrawable, trustedConfiguration.shouldShowTrustedAvatarLogo())
                        }
                    }
                }, { throwable ->
                    Timber.w(throwable, "Contact picture lookup failed")
                })
        } else {
            Timber.i("Found cached contact picture uri %s", cachedContactPictureUri)
            loadPictureToCheckbox(cachedContactPictureUri, fallbackDrawable)
        }
    }

    /**
     * Decides encryption only from the pgpType string through PgpMailMetadata.
     */
    private fun isMailEncrypted(pgpType: String?): Boolean {
        return PgpMailMetadata.isPgpMail(pgpType)
    }
}
