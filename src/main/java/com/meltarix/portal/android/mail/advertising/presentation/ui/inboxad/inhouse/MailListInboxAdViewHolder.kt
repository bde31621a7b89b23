package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.inhouse

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.get
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.request.target
import coil3.size.Scale

import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.databinding.MailListInhouseInboxItemBinding
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.Ad
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.mailutils.inboxad.CharacterDrawableFactory
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.model.MessageType

import kotlin.math.max
import kotlin.math.min

/**
 * This class implements the in-house ad viewHolder, which is redecorated as NMA
 *
 * @param binding view binding of the list item
 */
class MailListInboxAdViewHolder(
    private val binding: MailListInhouseInboxItemBinding,
    private val inboxAdActionsListener: InboxAdActionsListener,
    private val characterDrawableFactory: CharacterDrawableFactory,
    private val itemClickCallback: ((MailListItem) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {
    private var currentItem: InHouseAd? = null
    private val context: Context = itemView.context

    private val contactBadgeSize =
        itemView.resources.getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)

    private val pgaDisplaySettings =
        with(itemView.resources) {
            PGAOptions.DisplaySettings(
                getDimensionPixelSize(R.dimen.inhouse_mail_list_diba_pga_min_height),
                getDimensionPixelSize(R.dimen.inhouse_mail_list_diba_pga_max_height),
                min(
                    getDimensionPixelSize(R.dimen.inhouse_mail_list_diba_pga_max_width_sum),
                    /* Screen width minus everything else gives the available width for PGA within a list item */
                    displayMetrics.widthPixels
                            /* Start margin */
                            - getDimensionPixelSize(R.dimen.mail_list_item_margin_start)
                            /* Contact badge */
                            - getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)
                            /* Padding between contact badge and image */
                            - getDimensionPixelSize(R.dimen.inhouse_mail_list_item_default_padding)
                            /* End margin */
                            - getDimensionPixelSize(R.dimen.inhouse_mail_list_item_margin_end)
                ),
                getDimensionPixelSize(R.dimen.inhouse_mail_list_diba_pga_padding)
            )
        }

    companion object {
        fun create(
            parent: ViewGroup,
            characterDrawableFactory: CharacterDrawableFactory,
            inboxAdActionsListener: InboxAdActionsListener,
            itemClickCallback: ((MailListItem) -> Unit)? = null
        ): MailListInboxAdViewHolder {
            return MailListInboxAdViewHolder(
                binding = MailListInhouseInboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                inboxAdActionsListener = inboxAdActionsListener,
                characterDrawableFactory = characterDrawableFactory,
                itemClickCallback = itemClickCallback
            )
        }
    }

    /**
     * -1 is the selection key reported until the first bind sets a real id.
     */
    private var currentItemId: Long = -1

    private fun loadPictureToContactBadge(pictureUrl: String?, drawable: Drawable) {
        with(binding.contactBadge.frontImage) {
            SingletonImageLoader.get(context).enqueue(
                ImageRequest.Builder(context)
                    .data(pictureUrl)
                    .target(this)
                    .size(contactBadgeSize, contactBadgeSize)
                    .placeholder(drawable)
                    .error { drawable.asImage() }
                    .crossfade(false)
                    .build()
            )
        }
    }

    /**
     * this method binds the inhouse ad item to the viewholder
     *
     * @param mailListItem in-house item which will represent a nma
     */
    fun bind(
        mailListItem: MailListItem,
        animationDetails: ContactBadgeAnimationDetails?
    ) {
        with(binding) {
            // bind assumes every item passed in is an InHouseAd; any other MailListItem fails this
            // cast.
            val mail = mailListItem as InHouseAd
            val iconPictureUrl = mail.iconUri
            currentItem = mail
            currentItemId = mail.id
            itemView.setOnClickListener {
                // Only EMAIL_AD items go to itemClickCallback, and only when one was supplied.
                // Every other case is reported as an ad click with the holder's current absolute
                // adapter position.
                if (mailListItem.mailType == MessageType.EMAIL_AD.text && itemClickCallback != null) {
                    itemClickCallback.invoke(mailListItem)
                } else {
                    inboxAdActionsListener.onAdClicked(mailListItem, absoluteAdapterPosition)
                }
            }
            txtSubject.text = mail.subject
            txtMessage.text = mail.previewText
            txtMessage.visibility = if (mail.previewText.isNotEmpty()) View.VISIBLE else View.GONE
            /*
            iconNMAImageView is reset to not clickable here; it becomes clickable again,
            with an expanded touch area, when the ad has an opt-out uri.
            */
            iconNMAImageView.isClickable = false
            contactBadge.setOnClickListener(null)
            contactBadge.isClickable = false
            decorateNMAMessage(mail, animationDetails)
            /* Show the trusted seal only if the message has an icon but no avatar icon
             * (which would show the round contact badge).
             * Otherwise no icon is shown at that position. */
            if (!iconPictureUrl.isNullOrEmpty() && mail.avatarIconUri.isNullOrEmpty()) {
                trustedSeal.visibility = View.VISIBLE
                SingletonImageLoader.get(trustedSeal.context).enqueue(
                    ImageRequest.Builder(trustedSeal.context)
                        .data(Uri.decode(iconPictureUrl))
                        .target(trustedSeal)
                        .crossfade(false)
                        .scale(Scale.FIT)
                        .build()
                )
            } else {
                trustedSeal.visibility = View.GONE
            }
            loadPGAImages(mailListItem as InHouseAd)
        }
    }

    /**
     * this method decorates the inhouse ad item as NMA
     *
     * @param mailListItem in-house item which will represent a nma
     * @param animationDetails details for animation of the contact badge
     */
    private fun decorateNMAMessage(
        mailListItem: InHouseAd,
        animationDetails: ContactBadgeAnimationDetails?
    ) {
        with(binding) {
            val isUnread = !mailListItem.isRead

            // Text appearances are set on every bind in both branches, because a recycled view may
            // still carry the other read state's styling.
            decorateReadUnreadStatus(isUnread)
            txtFrom.visibility = View.VISIBLE
            txtFrom.text = mailListItem.sender
            // onAdDisplayed fires on every bind, so rebinding the same ad reports it again.
            inboxAdActionsListener.onAdDisplayed(mailListItem)
            val isNewsLetter = MessageType.isNews(mailListItem.mailType.orEmpty())
            if (isNewsLetter) {
                txtAdLabel.setText(R.string.inhouse_news_label)
            } else {
                txtAdLabel.setText(R.string.inhouse_advertisement_label)
            }

            // Without an opt-out uri, the icon stays hidden and non-clickable, and no touch
            // delegate is installed by this bind.
            if (TextUtils.isEmpty(mailListItem.optOutUri)) {
                iconNMAImageView.visibility = View.GONE
            } else {
                iconNMAImageView.visibility = View.VISIBLE
                iconNMAImageView.isClickable = true
                expandTrustedBrandTouchArea()
            }

            decorateContactBadge(mailListItem)
            contactBadge.visibility = View.VISIBLE
            // Without animation details, the badge keeps whatever flip state it already had.
            if (animationDetails != null) {
                contactBadge.decideFlip(
                    false,
                    animationDetails.isShowingRear,
                    animationDetails.shouldAnimate
                )
            }
        }
    }

    /**
     * Inner class used as Runnable to expand the touch area of the iconNMAImageView.
     */
    inner class TouchAreaDelegatorRunnable(
        private val context: Context,
        private val parentView: View
    ) : Runnable {
        override fun run() {
            val hitRect = Rect()
            val additionalDelegatedAreaPixels = DeviceUtils.dpToPx(context, 20f)
            binding.iconNMAImageView.getHitRect(hitRect)
            hitRect.apply {
                // Setting top to 0 stretches the touch area up to the parent's top edge. Left,
                // right and bottom grow by 20dp each. For example, on a 3.0 density screen, a 48px
                // wide icon gets a touch area 168px wide.
                top = 0
                right += additionalDelegatedAreaPixels
                left -= additionalDelegatedAreaPixels
                bottom += additionalDelegatedAreaPixels
            }
            val touchDelegate = TouchDelegate(hitRect, binding.iconNMAImageView)
            // A parent holds only one TouchDelegate, so each run replaces whatever delegate an
            // earlier bind installed.
            parentView.touchDelegate = touchDelegate

            // The click listener is only attached once the runnable runs. Until then, the icon is
            // clickable but has no listener.
            binding.iconNMAImageView.setOnClickListener {
                // currentItem is read when the click happens, not when the runnable was posted. A
                // click therefore reports the item bound most recently to this holder.
                inboxAdActionsListener.onInboxAdTrustedBrandClicked(currentItem!!)
            }
        }
    }

    private fun decorateReadUnreadStatus(isMessageUnread: Boolean) {
        if (isMessageUnread) {
            binding.txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Unread)
            binding.txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Unread)
            binding.txtAdLabel.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Unread)
            binding.txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread)
        } else {
            binding.txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Read)
            binding.txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Read)
            binding.txtAdLabel.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Read)
            binding.txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read)
        }
    }

    /**
     * Expand the touch area of the iconNMAImageView in order to detect correctly
     * the long click on the list item.
     */
    private fun expandTrustedBrandTouchArea() {
        val viewListItem = binding.iconNMAImageView.parent
        // The delegate is only installed when the icon's parent is a View; otherwise nothing is
        // expanded.
        if (viewListItem is View) {
            val touchAreaDelegatorRunnable =
                TouchAreaDelegatorRunnable(context, viewListItem as View)
            // The runnable is posted so that the hit rect is read after the next layout pass. Read
            // synchronously during bind, a freshly bound or recycled view may not have its final
            // bounds yet.
            viewListItem.post(touchAreaDelegatorRunnable)
        }
    }

    /* Loads the avatar icon into the contact badge,
     * with a generated character drawable as placeholder and fallback */
    private fun decorateContactBadge(mail: InHouseAd) {
        val bimiUri = mail.avatarIconUri
        val foreGroundColor = characterDrawableFactory.generateOnContactColor()
        val drawable = characterDrawableFactory.generateCharacterDrawable(
            mail.sender,
            mail.contactColor,
            foreGroundColor,
            contactBadgeSize
        )
        loadPictureToContactBadge(bimiUri, drawable)
    }

    /**
     * Decides what template to use for displaying the NMA product images and loads images accordingly
     * by calling [loadToView], which also sets the click listeners for the images.
     */
    private fun loadPGAImages(mailListItem: InHouseAd) {
        val options = PGAOptions.fromImageList(mailListItem.images, pgaDisplaySettings)
        when (options.template) {
            PGAOptions.Template.TextOnly -> {
                // With TextOnly, both image areas are hidden. pgaContainer keeps its old children,
                // which the next MultiImage bind reuses or removes.
                binding.squarePgaImage.visibility = View.GONE
                binding.pgaContainer.visibility = View.GONE
            }
            PGAOptions.Template.SquareImage -> {
                binding.squarePgaImage.apply {
                    visibility = View.VISIBLE
                    // The square template uses only the first image, always reported as position
                    // 0.
                    loadToView(options.images.first(), this, 0, mailListItem)
                }
                binding.pgaContainer.visibility = View.GONE
            }
            PGAOptions.Template.MultiImage -> {
                binding.squarePgaImage.visibility = View.GONE
                binding.pgaContainer.apply {
                    visibility = View.VISIBLE
                    updatePGAImages(this, options, mailListItem)
                }
            }
        }
    }

    /**
     * This method updates the pgaContainer so that the correct number of images is displayed.
     * Updating the container will add/remove image views as needed, leaving the job of actual image loading
     * to the [loadToView] method.
     */
    private fun updatePGAImages(pgaContainer: LinearLayout, options: PGAOptions, mailListItem: InHouseAd) {
        /* The image could've been cut. To remove obsolete images (view elements) we need to compare the new with old count. */
        val maxCount = max(options.images.size, pgaContainer.childCount)
        for (index in 0 until maxCount) {
            if (index < options.images.size) {
                val view: DibaPGAView =
                    if (index < pgaContainer.childCount) {
                        pgaContainer[index] as DibaPGAView
                    } else {
                        DibaPGAView(pgaContainer.context).apply {
                            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // The first image gets no start margin, so the configured padding
                            // appears only between neighbouring images. A reused view keeps the
                            // margin it was created with at that index.
                            params.marginStart = if (index == 0) {
                                0
                            } else {
                                pgaDisplaySettings.paddingPx
                            }
                            layoutParams = params
                            pgaContainer.addView(this)
                        }
                    }
                val scaledInboxAdImage = options.images[index]
                loadToView(scaledInboxAdImage, view, index, mailListItem)
            } else {
                /* There are less new images now then before, remove obsolete views. Each removal shifts the remaining ones down. */
                pgaContainer.removeViewAt(options.images.size)
            }
        }
    }

    /**
     * This method makes sure that the given view has a correctly sized InboxAdImage, pointing to the correct
     * url, and sets a click listener for the image.
     * @param scaledImage Image with information what image to show and how big it should be.
     * @param view View to be updated.
     */
    private fun loadToView(scaledImage: PGAOptions.ScaledInboxAdImage, view: DibaPGAView, imagePosition: Int, mailListItem: InHouseAd) {
        view.loadImage(scaledImage.image.url, scaledImage.size.widthPx, scaledImage.size.heightPx)
        view.setOnClickListener {
            // An image with an empty clickUrl falls back to the ordinary ad click, using the
            // holder's adapter position rather than the image index.
            if (!scaledImage.image.clickUrl.isNullOrEmpty()) {
                inboxAdActionsListener.onAdImageClicked(mailListItem as Ad, scaledImage.image, imagePosition)
            } else {
                /* In case of PGAs without click url --> on open message */
                val imagePos = this@MailListInboxAdViewHolder.absoluteAdapterPosition
                inboxAdActionsListener.onAdClicked(mailListItem as Ad, imagePos)
            }
        }
    }

    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> = object : ItemDetailsLookup.ItemDetails<Long>() {
        // Selection uses the binding adapter position, which is RecyclerView.NO_POSITION while the
        // holder is not bound to an adapter position.
        override fun getPosition(): Int = this@MailListInboxAdViewHolder.bindingAdapterPosition
        override fun getSelectionKey(): Long = currentItemId
    }
}
