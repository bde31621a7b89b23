/*
 * Binds one in-house inbox ad row in the mail list. bind sets the row click, the subject and the
 * preview text, then hands off to decorateNMAMessage for the read style, sender, label, opt-out
 * icon and contact badge, and ends with the trusted seal and the PGA images. The PGA layout comes
 * from PGAOptions.fromImageList, using display settings worked out once per holder. Because
 * holders are reused, bind clears earlier clickability, and updatePGAImages adds or removes image
 * views so their number matches the new ad. currentItem keeps the last bound ad so the posted
 * touch-area runnable's click listener reports whatever is bound at click time.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import coil3.asImage
import coil3.load
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.size.Scale
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.EndlessMailListInboxAdItem
import com.meltarix.portal.mail.maillist.data.InHouseInboxAd
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListInboxAdItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.databinding.MailListInboxItemBinding
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.DibaPGAView
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.trackandtrace.ShoppingListItemClickType
import kotlin.math.max
import com.google.android.material.R as MaterialR

/**
 * When itemClickCallback is null, an EMAIL_AD click outside a MailListAdapter does nothing,
 * because the call at the click site uses a safe call.
 */
internal class MailListInboxAdViewHolder(
    private val binding: MailListInboxItemBinding,
    private val mailListItemActions: MailListItemActions,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val itemClickCallback: ((click: ShoppingListItemClickType) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind and read with !! by the trusted-brand click listener, which is only
     * installed after a bind has run.
     */
    private var currentItem: InHouseInboxAd? = null
    private val context = itemView.context
    private val contactBadgeSize =
        itemView.resources.getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)
    /**
     * Built once when the holder is created. maxWidthSumPx is the smaller of the resource cap and
     * the screen width minus both item margins, the badge size and the default padding. For
     * example, 1080 - 16 - 40 - 12 - 16 = 996 px, unless the cap is lower.
     */
    private val pgaDisplaySettings = with(itemView.resources) {
        PGAOptions.DisplaySettings(
            minHeightPx = getDimensionPixelSize(R.dimen.mail_list_diba_pga_min_height),
            maxHeightPx = getDimensionPixelSize(R.dimen.mail_list_diba_pga_max_height),
            maxWidthSumPx = minOf(
                getDimensionPixelSize(R.dimen.mail_list_diba_pga_max_width_sum),
                displayMetrics.widthPixels -
                    getDimensionPixelSize(R.dimen.mail_list_item_margin_start) -
                    getDimensionPixelSize(R.dimen.mail_list_contact_badge_size) -
                    getDimensionPixelSize(R.dimen.mail_list_item_default_padding) -
                    getDimensionPixelSize(R.dimen.mail_list_item_margin_end),
            ),
            paddingPx = getDimensionPixelSize(R.dimen.mail_list_diba_pga_padding),
        )
    }

    /**
     * Builds a letter drawable from the sender, the item's contactColor and the theme's surface
     * colour, then uses it as both placeholder and error image while the avatar URL loads.
     */
    private fun decorateContactBadge(mail: InHouseInboxAd) {
        val badgeUrl = mail.avatarIconUri
        // The TypedArray must be recycled once the colour is read. If colorSurface is missing from
        // the theme, black is used.
        val typedArray = context.theme.obtainStyledAttributes(
            intArrayOf(MaterialR.attr.colorSurface),
        )
        val colorSurface = typedArray.getColor(
            0,
            Color.BLACK,
        )
        typedArray.recycle()
        // Only the two concrete ad types are handled here. Any other InHouseInboxAd fails the cast
        // with ClassCastException.
        val defaultBadge = contactBadgeHelper.generateCharacterDrawable(
            mail.sender,
            when (mail) {
                is MailListInboxAdItem -> mail.contactColor
                else -> (mail as EndlessMailListInboxAdItem).contactColor
            },
            colorSurface,
            contactBadgeSize,
        )

        loadPictureToContactBadge(
            badgeUrl,
            defaultBadge,
        )
    }

    /**
     * Requires the item to also be a MailListItem and a MailListContentItem with a non-null
     * mailType. inboxAdDisplayed is reported on every bind, including rebinds of the same item.
     */
    private fun decorateNMAMessage(mailListItem: InHouseInboxAd, animationDetails: ContactBadgeAnimationDetails?) {
        with(binding) {
            decorateReadUnreadStatus(!mailListItem.isRead)

            txtFrom.visibility = View.VISIBLE
            txtFrom.text = mailListItem.sender
            mailListItemActions.inboxAdDisplayed(mailListItem as MailListItem)

            val mailType = (mailListItem as MailListContentItem).mailType

            // News message types get the news label, and every other type gets the advertisement
            // label in the date field.
            if (MessageType.isNews(mailType!!)) {
                txtDate.setText(R.string.news_label)
            } else {
                txtDate.setText(R.string.advertisement_label)
            }

            // TextUtils.isEmpty treats null as empty, so the opt-out icon is only shown, made
            // clickable and given a wider touch area when an opt-out URI exists.
            if (TextUtils.isEmpty(mailListItem.optOutUri)) {
                iconNMAImageView.visibility = View.GONE
            } else {
                iconNMAImageView.visibility = View.VISIBLE
                iconNMAImageView.isClickable = true
                expandTrustedBrandTouchArea()
            }
            decorateContactBadge(mailListItem)
            contactBadge.visibility = View.VISIBLE

            // The badge is only flipped when animation details are passed in. Its current face is
            // otherwise left as it is.
            animationDetails?.let {
                contactBadge.decideFlip(
                    false,
                    it.isShowingRear,
                    it.shouldAnimate,
                )
            }
        }
    }

    /**
     * Must run on every bind, because a reused row keeps the text appearance set for its previous
     * item.
     */
    private fun decorateReadUnreadStatus(isUnread: Boolean) = with(binding) {
        if (isUnread) {
            txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Unread)
            txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Unread)
            txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Unread)
            txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Unread)
        } else {
            txtFrom.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Read)
            txtSubject.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Read)
            txtDate.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_DateTextAppearance_Read)
            txtMessage.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read)
        }
    }

    /**
     * The touch area is set up in a posted runnable, so the icon's hit rect is read after the
     * pending layout pass rather than while it may still be empty. Nothing happens if the parent
     * is not a View.
     */
    private fun expandTrustedBrandTouchArea() {
        val parent = binding.iconNMAImageView.parent

        if (parent is View) {
            parent.post(TouchAreaDelegatorRunnable(context, parent))
        }
    }

    /**
     * Every branch sets the visibility of both the square image and the multi-image container, so
     * a reused row never shows images left over from a different template.
     */
    private fun loadPGAImages(mailListItem: InHouseInboxAd) {
        val pgaOptions = PGAOptions.fromImageList(mailListItem.images, pgaDisplaySettings)

        when (pgaOptions.template) {
            PGAOptions.Template.TextOnly -> with(binding) {
                squarePgaImage.visibility = View.GONE
                pgaContainer.visibility = View.GONE
            }

            PGAOptions.Template.SquareImage -> with(binding) {
                squarePgaImage.visibility = View.VISIBLE
                // The square template shows only the first image, at position 0.
                loadToView(pgaOptions.images.first(), squarePgaImage, 0, mailListItem as MailListItem)
                pgaContainer.visibility = View.GONE
            }

            PGAOptions.Template.MultiImage -> with(binding) {
                squarePgaImage.visibility = View.GONE
                pgaContainer.visibility = View.VISIBLE
                updatePGAImages(pgaContainer, pgaOptions, mailListItem)
            }
        }
    }

    /**
     * Requests the avatar at the badge's square size. The fallback drawable shows while loading
     * and replaces the image on failure, and crossfade is off so recycled rows do not animate.
     */
    private fun loadPictureToContactBadge(uri: String, fallbackDrawable: Drawable) {
        binding.contactBadge.frontImage.load(uri) {
            size(contactBadgeSize, contactBadgeSize)
            placeholder(fallbackDrawable)
            error { fallbackDrawable.asImage() }
            crossfade(false)
        }
    }

    private fun loadToView(
        scaledImage: PGAOptions.ScaledInboxAdImage,
        view: DibaPGAView,
        imagePosition: Int,
        mailListItem: MailListItem,
    ) {
        // Loads the image at the width and height already scaled by PGAOptions.
        view.loadImage(scaledImage.image.url, scaledImage.size.widthPx, scaledImage.size.heightPx)
        // Images without a click target get no listener, and a listener set by an earlier bind on
        // a reused view is cleared.
        if (scaledImage.image.clickUrl.isNotEmpty()) {
            view.setOnClickListener {
                mailListItemActions.onAdImageClicked(
                    mailListItem,
                    scaledImage.image,
                    imagePosition,
                )
            }
        } else {
            view.setOnClickListener(null)
            view.isClickable = false
        }
    }

    /**
     * Loops max(image count, child count) times so existing views are reused, missing ones are
     * added and surplus ones are removed. For example, 2 images with 4 children rebinds children 0
     * and 1, then removes index 2 twice. 3 images with 1 child rebinds child 0 and creates two new
     * views.
     */
    private fun updatePGAImages(
        imagesContainer: LinearLayout,
        options: PGAOptions,
        mailListItem: InHouseInboxAd,
    ) {
        repeat(times = max(options.images.size, imagesContainer.childCount)) { iterationPosition ->
            if (iterationPosition < options.images.size) {
                val imageView = if (iterationPosition < imagesContainer.childCount) {
                    // Existing children are assumed to be DibaPGAView, since only this method adds
                    // them.
                    imagesContainer[iterationPosition] as DibaPGAView
                } else {
                    DibaPGAView(imagesContainer.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            // Only views after the first get a leading gap of paddingPx, so the
                            // row starts flush.
                            marginStart = if (iterationPosition == 0) 0 else pgaDisplaySettings.paddingPx
                        }
                        imagesContainer.addView(this)
                    }
                }
                loadToView(options.images[iterationPosition], imageView, iterationPosition, mailListItem as MailListItem)
            } else {
                // children shift down after each removal, so surplus views are always at this index
                imagesContainer.removeViewAt(options.images.size)
            }
        }
    }

    /**
     * The item must be an InHouseInboxAd, or the cast throws.
     */
    fun bind(mailListItem: MailListItem, animationDetails: ContactBadgeAnimationDetails?) {
        val mailListInboxAdItem = mailListItem as InHouseInboxAd
        val iconUrl = mailListInboxAdItem.iconUri
        currentItem = mailListInboxAdItem
        // An EMAIL_AD shown by an adapter other than MailListAdapter goes to itemClickCallback.
        // Everything else goes to itemClicked, with the adapter position read at click time.
        itemView.setOnClickListener {
            if ((mailListItem as MailListContentItem).mailType == MessageType.EMAIL_AD.text &&
                bindingAdapter !is MailListAdapter
            ) {
                itemClickCallback?.invoke(ShoppingListItemClickType.OrderInboxAdClick(mailListItem))
            } else {
                mailListItemActions.itemClicked(mailListItem, absoluteAdapterPosition)
            }
        }

        binding.run {
            txtSubject.setText(mailListInboxAdItem.subject)
            txtMessage.text = mailListInboxAdItem.previewText
            txtMessage.visibility = if (mailListInboxAdItem.previewText.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Resets the icon and badge clickability left by a previous bind. decorateNMAMessage
            // then turns the icon back on only when an opt-out URI exists.
            iconNMAImageView.isClickable = false
            contactBadge.setOnClickListener(null)
            contactBadge.isClickable = false
            decorateNMAMessage(mailListInboxAdItem, animationDetails)
        }

        // The trusted seal appears only when an icon URI exists and no avatar URI does. The icon
        // URI is percent-decoded before loading, and it is fitted into the view.
        if (!TextUtils.isEmpty(iconUrl) &&
            TextUtils.isEmpty(mailListInboxAdItem.avatarIconUri)
        ) {
            binding.trustedSeal.visibility = View.VISIBLE
            binding.trustedSeal.load(Uri.decode(iconUrl)) {
                crossfade(false)
                scale(Scale.FIT)
            }
        } else {
            binding.trustedSeal.visibility = View.GONE
        }

        loadPGAImages(mailListInboxAdItem)
    }

    /**
     * Gives the selection library this row's layout position, and as its key the id of the item at
     * that position in MailListAdapter's current list. It returns -1 when the holder is not
     * attached to an adapter, and it assumes any attached adapter is a MailListAdapter.
     */
    fun getItemDetails() = object : ItemDetailsLookup.ItemDetails<Long>() {
        override
        fun getPosition(): Int {
            return layoutPosition
        }

        override
        fun getSelectionKey(): Long? {
            return if (bindingAdapter != null) {
                (bindingAdapter as MailListAdapter).currentList[layoutPosition].id
            } else {
                -1
            }
        }
    }

    /**
     * Widens the opt-out icon's hit area inside its parent, then installs its click listener.
     */
    private inner class TouchAreaDelegatorRunnable(
        private val context: Context,
        private val parentView: View,
    ) : Runnable {
        override fun run() {
            binding.run {
                // The hit rect is in parent coordinates. With 20 dp at density 2, which is 40 px,
                // a rect running from 900 to 948 becomes 860 to 988, grows 40 px at the bottom,
                // and its top reaches the parent's top edge.
                val bound = Rect()
                iconNMAImageView.getHitRect(bound)
                val touchAreaWidth = DeviceUtils.dpToPx(context, 20f)
                bound.top = 0
                bound.right = bound.right + touchAreaWidth
                bound.left = bound.left - touchAreaWidth
                bound.bottom = bound.bottom + touchAreaWidth
                val touchDelegate = TouchDelegate(bound, iconNMAImageView)
                // A view holds only one TouchDelegate, so this replaces any delegate set earlier
                // on the parent.
                parentView.touchDelegate = touchDelegate
                iconNMAImageView.setOnClickListener {
                    mailListItemActions.inboxAdTrustedBrandClicked(currentItem!!)
                }
            }
        }
    }
}
