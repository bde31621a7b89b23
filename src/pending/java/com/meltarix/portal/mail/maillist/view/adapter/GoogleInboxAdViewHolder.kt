/*
 * Shows a mail-list entry of type GoogleInboxAd as a Google native ad inside a NativeAdView. bind
 * looks up the ad by uuid in the item's GoogleInboxAdLoader cache. On a miss it asks the loader to
 * reload and hides the row. On a hit it fills the headline, body, advertiser, icon and media,
 * registers the ad with the view and reports the display through MailListItemActions. currentAd
 * and currentAdUuid remember the last populated ad, so rebinding that same ad only restores the
 * media state. currentMotionStateId carries the chosen MotionLayout state from handleMediaContent
 * to showView.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView

import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.ads.GoogleInboxAdLoader
import com.meltarix.portal.mail.maillist.data.EndlessMailListGoogleInboxAdItem
import com.meltarix.portal.mail.maillist.data.GoogleInboxAd
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListGoogleInboxAdItem
import com.meltarix.portal.mail.maillist.data.MailListGoogleInboxAdItemPlaceholder
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge
import com.meltarix.portal.model.MessageType

import timber.log.Timber

class GoogleInboxAdViewHolder(
    private val nativeAdView: NativeAdView,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val mailListItemActions: MailListItemActions,
) : RecyclerView.ViewHolder(nativeAdView), DisposableInboxAd {

    /**
     * The last ad populated into the view; together with currentAdUuid it must match on rebind to
     * skip repopulating, and both are cleared by resetView and disposeResources.
     */
    private var currentAd: NativeAd? = null
    private var currentAdUuid: String? = null
    /**
     * The in-flight Coil icon load, disposed before a new one is enqueued or when the ad has no
     * icon, so an older load cannot overwrite the current icon.
     */
    private var pendingIconRequest: Disposable? = null
    private val motionLayout: MotionLayout = nativeAdView.findViewById(R.id.root_view)
    private val mediaViewLayout: MediaView = nativeAdView.findViewById(R.id.media_view)
    private val contactBadge: ContactBadge = nativeAdView.findViewById(R.id.contact_badge)
    private val contactBadgeTextColor: Int
    private val contactBadgeSize: Int
    /**
     * The MotionLayout state (no_image, square_image or rectangle_image) that showView and
     * restoreMediaImage reapply, and that resetView sets back to no_image.
     */
    private var currentMotionStateId: Int

    init {
        // Registering these views tells the SDK which views show which assets; later code casts
        // them to TextView.
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.txt_ad_subject)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.txt_ad_body)
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.txt_ad_from)
        val initialStateId = R.id.no_image
        motionLayout.jumpToState(initialStateId)
        // The row stays hidden until a bind finds a cached ad.
        motionLayout.visibility = View.GONE

        // The theme's colorSurface becomes the badge letter color, with red as the fallback;
        // recycle releases the typed array once it has been read.
        val typedArray = nativeAdView.context.theme.obtainStyledAttributes(
            intArrayOf(
                com.google.android.material.R.attr.colorSurface,
            ),
        )
        contactBadgeTextColor = typedArray.getColor(0, Color.RED)
        typedArray.recycle()
        contactBadgeSize = itemView.resources
            .getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)
        currentMotionStateId = initialStateId
    }

    private fun handleIcon(nativeAd: NativeAd) {
        // The letter badge is built from the advertiser name, falling back to
        // DEFAULT_ADVERTISER_NAME when the ad has none.
        val contactName = nativeAd.advertiser ?: DEFAULT_ADVERTISER_NAME
        val contactColor = contactBadgeHelper.generateContactColor(contactName)

        val contactDrawable = contactBadgeHelper.generateCharacterDrawable(
            contactName,
            contactColor,
            contactBadgeTextColor,
            contactBadgeSize,
        )

        if (nativeAd.icon != null) {
            // resetView clears iconView, so it is pointed back at the badge's front image on each
            // fresh population.
            if (nativeAdView.iconView == null) {
                nativeAdView.iconView = contactBadge.frontImage
            }

            val imageView = nativeAdView.iconView as ImageView

            // A URI is preferred, and the ad's drawable is used when there is no URI.
            val imageSource: Any? = nativeAd.icon?.uri
                ?: nativeAd.icon?.drawable

            // The generated character badge is shown while loading and if loading fails
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imageSource)
                .target(imageView)
                .apply {
                    placeholder(contactDrawable)
                    error { contactDrawable.asImage() }
                }
                .build()
            pendingIconRequest?.dispose()
            pendingIconRequest = imageLoader.enqueue(request)
        } else {
            // Without an icon, the view is unregistered, any pending load is cancelled and the
            // badge shows the generated letter drawable directly.
            nativeAdView.iconView = null
            pendingIconRequest?.dispose()
            pendingIconRequest = null
            contactBadge.setFrontImageDrawable(contactDrawable)
        }
    }

    /**
     * Outcomes: null or a placeholder item hides the row; a non-GoogleInboxAd item throws; a cache
     * miss triggers a reload and hides the row; the same ad and uuid restores the media; a new ad
     * is fully populated; any other cached GoogleInboxAd stays hidden.
     */
    fun bind(mail: MailListItem?) {
        Timber.d("GoogleInboxAdViewHolder: Bind Google Ad")

        if (mail == null) {
            Timber.d("GoogleInboxAdViewHolder: Bind Google Ad but mail is null, hiding view")
            resetView()
            return
        }

        if (mail !is GoogleInboxAd) {
            throw IllegalArgumentException("GoogleInboxAdViewHolder: The type of mail list time is incorrect")
        }

        // Requires every GoogleInboxAd to also be a MailListContentItem with a non-null uuid;
        // these properties are built before the placeholder check, so placeholders must meet the
        // requirement too.
        val contentItem = mail as MailListContentItem
        val ad = PibaAdProperties(
            accountId = contentItem.accountId,
            mailFolderId = contentItem.folderId,
            provider = MessageType.GOOGLE.text,
            messageId = contentItem.id,
            uuid = contentItem.uuid!!,
            adUnitId = mail.adUnitId,
            showVisuals = mail.showVisuals,
        )

        if (mail is MailListGoogleInboxAdItemPlaceholder) {
            Timber.d("GoogleInboxAdViewHolder: MailListGoogleInboxAdItemPlaceholder, hiding view")
            resetView()
            return
        }

        val googleInboxAdLoader = getGoogleInboxAdLoader(mail)
        Timber.d("GoogleInboxAdViewHolder: Trying to get Google Ad from cache for uuid: ${ad.uuid}")
        val unifiedNativeAd = googleInboxAdLoader.getCached(ad.uuid)

        // On a cache miss only a reload is requested here; the row stays hidden until a later bind
        // finds the ad.
        if (unifiedNativeAd == null) {
            Timber.d("GoogleInboxAdViewHolder: uuid is not cached: ${ad.uuid}, triggering reload")
            googleInboxAdLoader.reloadAd(ad.uuid)
            resetView()
        } else {
            if (mail is MailListGoogleInboxAdItem || mail is EndlessMailListGoogleInboxAdItem) {
                // An identity check on the ad object plus an equal uuid. A recycled holder bound
                // to its own ad re-attaches media and re-registers the ad without resetting texts
                // or reporting inboxAdDisplayed again.
                if (currentAd === unifiedNativeAd && currentAdUuid == ad.uuid) {
                    Timber.d("GoogleInboxAdViewHolder: set ad from cache ${ad.uuid}, restoring media state")
                    restoreMediaImage()
                    nativeAdView.setNativeAd(unifiedNativeAd)
                    showView()
                    return
                }

                // This must run before currentAd is assigned, because resetView nulls it and
                // clears the previous ad's views.
                resetView()
                currentAd = unifiedNativeAd
                currentAdUuid = ad.uuid
                Timber.d("GoogleInboxAdViewHolder: New Google Ad: $unifiedNativeAd and uuid: ${ad.uuid}, populating view")

                (nativeAdView.headlineView as TextView).text = unifiedNativeAd.headline
                handleBody(unifiedNativeAd)
                handleAdvertiser(unifiedNativeAd)
                handleIcon(unifiedNativeAd)
                // Sets mediaView and the motion state, both of which must be in place before
                // setNativeAd and showView.
                handleMediaContent(ad.showVisuals, unifiedNativeAd)

                nativeAdView.setNativeAd(unifiedNativeAd)
                showView()
                // Reported only when an ad is freshly populated, never on the restore path.
                mailListItemActions.inboxAdDisplayed(mail)
            } else {
                resetView()
                Timber.d("GoogleInboxAdViewHolder: Still showing Google placeholder")
            }
        }
    }

    /**
     * bind has already checked the type, so the throw here only matters for other callers.
     */
    private fun getGoogleInboxAdLoader(item: MailListItem): GoogleInboxAdLoader {
        return if (item is GoogleInboxAd) {
            item.googleInboxAdLoader
        } else {
            throw IllegalArgumentException("The type of mail list time is incorrect")
        }
    }

    private fun handleMediaContent(
        showVisuals: Boolean,
        unifiedNativeAd: NativeAd,
    ) {
        val mediaContent = unifiedNativeAd.mediaContent
        // Media is shown only for visuals-enabled ads with aspect ratio at least 1. For example,
        // 0.8 gives no_image, exactly 1 gives square_image and 1.91 gives rectangle_image.
        if (!showVisuals ||
            mediaContent == null ||
            mediaContent.aspectRatio < 1
        ) {
            nativeAdView.mediaView = null
            currentMotionStateId = R.id.no_image
            motionLayout.jumpToState(currentMotionStateId)
        } else {
            nativeAdView.mediaView = mediaViewLayout
            mediaViewLayout.mediaContent = mediaContent
            currentMotionStateId = if (mediaContent.aspectRatio == 1f) {
                R.id.square_image
            } else {
                R.id.rectangle_image
            }
            motionLayout.jumpToState(currentMotionStateId)
        }
    }

    private fun restoreMediaImage() {
        // Without media content, or when the first bind chose no image, the layout state is left
        // as it is.
        currentAd?.mediaContent?.takeIf { currentMotionStateId != R.id.no_image }?.let {
            nativeAdView.mediaView = mediaViewLayout
            mediaViewLayout.mediaContent = it
            motionLayout.jumpToState(currentMotionStateId)
        }
    }

    /**
     * INVISIBLE keeps the view's layout space. Stale text cannot show, because resetView cleared
     * it before population.
     */
    private fun handleAdvertiser(unifiedNativeAd: NativeAd) {
        if (unifiedNativeAd.advertiser != null) {
            (nativeAdView.advertiserView as TextView).text = unifiedNativeAd.advertiser
            nativeAdView.advertiserView?.visibility = View.VISIBLE
        } else {
            nativeAdView.advertiserView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Same rule as handleAdvertiser: a missing body hides the view but keeps its space.
     */
    private fun handleBody(unifiedNativeAd: NativeAd) {
        if (unifiedNativeAd.body != null) {
            (nativeAdView.bodyView as TextView).text = unifiedNativeAd.body
            nativeAdView.bodyView?.visibility = View.VISIBLE
        } else {
            nativeAdView.bodyView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns the holder to its initial hidden, no-image state and forgets the current ad, so the
     * next bind repopulates from scratch.
     */
    private fun resetView() {
        currentAd = null
        currentAdUuid = null
        hideView()
        nativeAdView.mediaView = null
        mediaViewLayout.mediaContent = null
        currentMotionStateId = R.id.no_image
        motionLayout.jumpToState(currentMotionStateId)
        (nativeAdView.headlineView as? TextView)?.text = null
        (nativeAdView.bodyView as? TextView)?.text = null
        (nativeAdView.advertiserView as? TextView)?.text = null
        // Unregistered here, so handleIcon registers it again when the next ad has an icon.
        nativeAdView.iconView = null
    }

    private fun showView() {
        // The saved state is reapplied before the row is shown, so the visible layout matches the
        // chosen media shape.
        motionLayout.jumpToState(currentMotionStateId)
        motionLayout.visibility = View.VISIBLE
        nativeAdView.requestLayout()
    }

    private fun hideView() {
        motionLayout.visibility = View.GONE
    }

    /**
     * Forgets the ad and destroys the NativeAdView; a later bind of the same ad therefore
     * repopulates instead of restoring.
     */
    override fun disposeResources() {
        currentAd = null
        currentAdUuid = null
        nativeAdView.destroy()
    }
}

/**
 * Used as the badge's name source only when the ad has no advertiser.
 */
private const val DEFAULT_ADVERTISER_NAME = "Google"
