/*
 * Binds Google native inbox ads into a RecyclerView row built from a NativeAdView and a
 * MotionLayout. bind looks the ad up in the item's loader cache. On a miss it requests a reload
 * and hides the row; for a new ad it fills in the text, icon and media, picks a motion state and
 * notifies the displayed listener. showView makes the layout visible, jumps to that state and
 * hands setNativeAd to a pre-draw listener. The listener waits until the state has held for two
 * consecutive frames. currentAd, currentAdUuid, currentMotionStateId, needsAdReregistration and
 * the pending listener and icon request link these steps, and resetView clears them whenever
 * nothing is shown.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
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
import com.google.android.material.R as MaterialR
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.domain.inboxad.recycler.DisposableInboxAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.recycler.InboxAdDisplayedListener
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.android.mail.mailutils.inboxad.CharacterDrawableFactory
import com.meltarix.portal.mail.maillist.data.GoogleInboxAd
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge
import com.meltarix.portal.model.MessageType
import timber.log.Timber

private const val DEFAULT_ADVERTISER_NAME = "Google"

class GoogleInboxAdViewHolder(
    private val nativeAdView: NativeAdView,
    private val contactBadgeHelper: CharacterDrawableFactory,
    private val inboxAdDisplayedListener: InboxAdDisplayedListener,
) : RecyclerView.ViewHolder(nativeAdView), DisposableInboxAd {

    /**
     * The ad currently bound. bind compares it by identity with the cached ad to choose the
     * same-ad path, and a pending pre-draw listener checks it to drop work for an ad that has
     * since been replaced.
     */
    private var currentAd: NativeAd? = null
    /**
     * Paired with currentAd: bind treats the ad as unchanged only when both the instance and this
     * uuid match.
     */
    private var currentAdUuid: String? = null
    /**
     * Set on detach and cleared by showView, resetView and the attach listener. Because showView
     * clears it, the attach that follows a normal bind does not show the ad a second time.
     */
    private var needsAdReregistration = false
    /**
     * At most one pre-draw listener is tracked. showView and resetView cancel it before anything
     * new is scheduled or cleared.
     */
    private var pendingPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * The last icon load. It is disposed before a new load is enqueued, so a late result for an
     * earlier ad cannot land in the reused icon view.
     */
    private var pendingIconRequest: Disposable? = null

    // Motion Scene
    private val motionLayout = nativeAdView.findViewById(R.id.root_view) as MotionLayout
    private val mediaViewLayout = nativeAdView.findViewById<MediaView>(R.id.media_view)
    private val contactBadge = nativeAdView.findViewById<ContactBadge>(R.id.contact_badge)
    /**
     * Both are set once in init. The text color is the theme's colorSurface, or red if the
     * attribute is missing, and the badge size is in pixels; both are passed to the fallback
     * letter badge.
     */
    private val contactBadgeTextColor: Int
    private val contactBadgeSize: Int

    /**
     * One of no_image, square_image or rectangle_image. handleMediaContent and resetView set it;
     * showView, the pre-draw listener and the media helpers read it.
     */
    private var currentMotionStateId: Int

    init {
        // Registers the asset views with the NativeAdView. handleBody, handleAdvertiser and bind
        // cast these to TextView when filling them.
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.txt_ad_subject)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.txt_ad_body)
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.txt_ad_from)

        val noImageId = R.id.no_image
        // The row starts in the no-image state and stays GONE until bind shows an ad.
        motionLayout.jumpToState(noImageId)
        motionLayout.visibility = View.GONE

        // recycle must come after getColor, because a recycled TypedArray can no longer be read.
        val typedValue = nativeAdView.context.theme
            .obtainStyledAttributes(intArrayOf(MaterialR.attr.colorSurface))
        contactBadgeTextColor = typedValue.getColor(0, Color.RED)
        typedValue.recycle()

        // Re-register the ad when the view is attached again after having been detached
        nativeAdView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // This branch runs only after a detach. If no ad is held, the flag is still
                // cleared and nothing is shown.
                if (needsAdReregistration) {
                    needsAdReregistration = false
                    val ad = currentAd ?: return
                    Timber.d(
                        "GoogleInboxAdViewHolder: onViewAttachedToWindow: re-registering ad, " +
                            "uuid=$currentAdUuid, viewHolder=${hashCode()}, motionStateId=$currentMotionStateId, " +
                            "mediaView.visibility=${mediaViewLayout.visibility}"
                    )
                    restoreMediaImage()
                    showView(ad)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                Timber.d("GoogleInboxAdViewHolder: onViewDetachedFromWindow: uuid=$currentAdUuid, viewHolder=${hashCode()}")
                needsAdReregistration = true
            }
        })

        contactBadgeSize = itemView.resources.getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)
        currentMotionStateId = noImageId
    }

    /**
     * A null item hides the row, and a non-GoogleInboxAd throws. After the first when, mail is
     * smart-cast to GoogleInboxAd for the rest of the method.
     */
    fun bind(mail: MailListItem?) {
        Timber.d("GoogleInboxAdViewHolder: Bind Google Ad, viewHolder=${this.hashCode()}")
        when (mail) {
            null -> {
                Timber.d("GoogleInboxAdViewHolder: Bind Google Ad but mail is null, hiding view")
                resetView()
                return
            }
            !is GoogleInboxAd -> {
                throw IllegalArgumentException("GoogleInboxAdViewHolder: The type of mail list time is incorrect")
            }
        }

        // uuid is force-unwrapped here, before the placeholder check, so any GoogleInboxAd with a
        // null uuid throws NullPointerException, placeholders included.
        val pibaAdProperties = PibaAdProperties(
            accountId = mail.accountId,
            folderId = mail.folderId,
            messageType = MessageType.GOOGLE.text,
            viewHolderId = mail.id,
            uuid = mail.uuid!!,
            adUnitId = mail.adUnitId,
            showVisuals = mail.showVisuals,
        )

        if (mail is MailListGoogleInboxAdItemPlaceholder) {
            Timber.d("GoogleInboxAdViewHolder: MailListGoogleInboxAdItemPlaceholder, hiding view")
            resetView()
            return
        }

        // The item's loader is cast to GoogleInboxAdLoader; a loader of another type throws
        // ClassCastException.
        val googleInboxAdLoader = getGoogleInboxAdLoader(mail)
        Timber.d("GoogleInboxAdViewHolder: Trying to get Google Ad from cache for uuid: ${pibaAdProperties.uuid}")
        val cachedAd: NativeAd? = googleInboxAdLoader.getCached(pibaAdProperties.uuid)
        // On a cache miss the row stays hidden until bind runs again and finds the ad in the
        // cache.
        if (cachedAd == null) {
            Timber.d("GoogleInboxAdViewHolder: uuid is not cached: ${pibaAdProperties.uuid}, triggering reload")
            googleInboxAdLoader.reloadAd(pibaAdProperties.uuid)
            resetView()
            return
        }

        Timber.d("GoogleInboxAdViewHolder: Found cached ad for uuid: ${pibaAdProperties.uuid}, " +
                "currentAd = $currentAd, cachedAd = $cachedAd")

        when (mail) {
            is MailListGoogleInboxAdItem,
            is EndlessMailListGoogleInboxAdItem,
            -> {
                // For the same instance and uuid, the text and icon are still in place from the
                // earlier bind. Only the media is restored and the ad re-registered, and the
                // displayed listener is not called again.
                if (currentAd === cachedAd && currentAdUuid == pibaAdProperties.uuid) {
                    Timber.d(
                        "GoogleInboxAdViewHolder: [SAME-AD PATH] uuid=${pibaAdProperties.uuid}, " +
                            "viewHolder=${hashCode()}"
                    )
                    restoreMediaImage()
                    showView(cachedAd)
                } else {
                    Timber.d(
                        "GoogleInboxAdViewHolder: [DIFF-AD PATH] uuid=${pibaAdProperties.uuid}, " +
                            "viewHolder=${hashCode()}"
                    )
                    // For a different ad, resetView first clears the old text, media and icon
                    // registration. The new ad is then recorded before showView, whose deferred
                    // setNativeAd only proceeds when currentAd is this exact instance.
                    resetView()
                    currentAd = cachedAd
                    currentAdUuid = pibaAdProperties.uuid
                    Timber.d(
                        "GoogleInboxAdViewHolder: New Google Ad: $cachedAd and uuid: ${pibaAdProperties.uuid}, " +
                            "showVisuals: ${pibaAdProperties.showVisuals}, " +
                            "mediaContent: ${cachedAd.mediaContent}, " +
                            "aspectRatio: ${cachedAd.mediaContent?.aspectRatio}, " +
                            "mainImage: ${cachedAd.mediaContent?.mainImage}, " +
                            "hasIcon: ${cachedAd.icon != null}"
                    )
                    (nativeAdView.headlineView as TextView).text = cachedAd.headline
                    handleBody(cachedAd)
                    handleAdvertiser(cachedAd)
                    handleIcon(cachedAd)
                    // This must run before showView, because it sets the currentMotionStateId that
                    // showView jumps to.
                    handleMediaContent(pibaAdProperties.showVisuals, cachedAd)

                    showView(cachedAd)
                    // The listener is notified only on this path, so rebinding the same ad never
                    // reports it twice.
                    inboxAdDisplayedListener.inboxAdDisplayed(mail)
                }
            }
            else -> {
                // Any other GoogleInboxAd subtype hides the row even when a cached ad exists.
                resetView()
                Timber.d("GoogleInboxAdViewHolder: Still showing Google placeholder")
            }
        }
    }

    /**
     * The pending pre-draw listener is cancelled and the ad dropped before the NativeAdView is
     * destroyed, so no scheduled setNativeAd can run afterwards.
     */
    override fun disposeResources() {
        Timber.d("GoogleInboxAdViewHolder: call disposeResources: uuid = $currentAdUuid")
        cancelPendingPreDraw()
        currentAd = null
        currentAdUuid = null
        nativeAdView.destroy()
    }

    /**
     * Clearing needsAdReregistration keeps the next attach from showing the row again. With a null
     * argument, or one that is not currentAd, the method only makes the layout visible in the
     * current state and registers nothing.
     */
    private fun showView(deferredNativeAd: NativeAd?) {
        needsAdReregistration = false
        cancelPendingPreDraw()
        Timber.d(
            "GoogleInboxAdViewHolder: showView: BEFORE — viewHolder=${hashCode()}, " +
                "motionLayout.currentState=${motionLayout.currentState}, " +
                "motionLayout.visibility=${motionLayout.visibility}, " +
                "motionLayout.w=${motionLayout.width}, motionLayout.h=${motionLayout.height}"
        )
        motionLayout.visibility = View.VISIBLE
        motionLayout.jumpToState(currentMotionStateId)
        applyMediaVisibility()
        Timber.d(
            "GoogleInboxAdViewHolder: showView: AFTER jumpToState — viewHolder=${hashCode()}, " +
                "motionLayout.currentState=${motionLayout.currentState}, " +
                "motionStateId=$currentMotionStateId, " +
                "mediaView.visibility=${mediaViewLayout.visibility}"
        )
        if (deferredNativeAd != null && currentAd === deferredNativeAd) {
            refreshMediaViewForSdk(deferredNativeAd)
            Timber.d(
                "GoogleInboxAdViewHolder: showView: deferring setNativeAd to pre-draw — " +
                    "viewHolder=${hashCode()}, motionLayout.currentState=${motionLayout.currentState}, " +
                    "motionStateId=$currentMotionStateId"
            )
            scheduleSetNativeAd(deferredNativeAd)
        }
    }

    /**
     * Watches every pre-draw frame and re-enforces the expected motion state if the MotionLayout
     * has moved away from it. Once the state has stayed correct for one extra frame, calls
     * [NativeAdView.setNativeAd] exactly once and removes itself.
     */
    private fun scheduleSetNativeAd(ad: NativeAd) {
        // The state is captured when the listener is scheduled. Example: frame 1 shows the wrong
        // state, so it jumps back and settled becomes false; frame 2 is correct, so settled
        // becomes true; frame 3 is correct, so setNativeAd runs and the listener removes itself.
        val expectedStateId = currentMotionStateId
        val vh = this.hashCode()
        // Whether the expected state has already been seen once; setNativeAd waits for
        // one more pre-draw after that.
        var settled = false
        // Every path returns true, so no frame is ever cancelled.
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            // Also clears pendingPreDrawListener, so a later cancelPendingPreDraw does not try to
            // remove it again.
            private fun removeSelf() {
                motionLayout.viewTreeObserver.removeOnPreDrawListener(this)
                pendingPreDrawListener = null
            }

            override fun onPreDraw(): Boolean {
                // Only act if this ViewHolder still holds the ad this listener was scheduled for.
                if (currentAd !== ad) {
                    removeSelf()
                    Timber.d("GoogleInboxAdViewHolder: [PRE-DRAW] ad changed, skipping — vh=$vh")
                    return true
                }

                val currentState = motionLayout.currentState
                if (currentState != expectedStateId) {
                    // The state changed after jumpToState; jump back to the expected one.
                    Timber.d(
                        "GoogleInboxAdViewHolder: [PRE-DRAW] state reverted, re-enforcing — " +
                            "vh=$vh, current=$currentState, expected=$expectedStateId"
                    )
                    motionLayout.jumpToState(expectedStateId)
                    applyMediaVisibility()
                    settled = false  // reset: this frame the state was wrong
                    return true
                }
                applyMediaVisibility()

                if (!settled) {
                    // First stable pre-draw: do NOT call setNativeAd yet.
                    settled = true
                    Timber.d(
                        "GoogleInboxAdViewHolder: [PRE-DRAW] waiting one more frame — vh=$vh"
                    )
                    return true
                }

                // State has been correct for at least one full frame; set the ad and stop listening.
                removeSelf()
                Timber.d(
                    "GoogleInboxAdViewHolder: [PRE-DRAW setNativeAd] BEFORE — " +
                        "vh=$vh, mediaView.visibility=${mediaViewLayout.visibility}, " +
                        "mediaView.w=${mediaViewLayout.width}, mediaView.h=${mediaViewLayout.height}, " +
                        "motionLayout.currentState=${motionLayout.currentState}"
                )
                nativeAdView.setNativeAd(ad)
                Timber.d(
                    "GoogleInboxAdViewHolder: [PRE-DRAW setNativeAd] AFTER — " +
                        "vh=$vh, mediaView.visibility=${mediaViewLayout.visibility}, " +
                        "mediaView.w=${mediaViewLayout.width}, mediaView.h=${mediaViewLayout.height}, " +
                        "nativeAdView.mediaView=${nativeAdView.mediaView}"
                )
                return true
            }
        }
        // The listener is stored before it is added, so a showView or resetView that runs before
        // its first frame can remove it.
        pendingPreDrawListener = listener
        motionLayout.viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun cancelPendingPreDraw() {
        // removeOnPreDrawListener throws on a ViewTreeObserver that is no longer alive, hence the
        // isAlive check. The stored reference is dropped in either case.
        pendingPreDrawListener?.let { listener ->
            if (motionLayout.viewTreeObserver.isAlive) {
                motionLayout.viewTreeObserver.removeOnPreDrawListener(listener)
            }
            pendingPreDrawListener = null
        }
    }

    /**
     * Re-attaches [mediaViewLayout] to [nativeAdView] with [ad]'s media content and main image,
     * if the current motion state shows an image and the ad has media content.
     */
    private fun refreshMediaViewForSdk(ad: NativeAd) {
        // Called from showView just before the deferred setNativeAd is scheduled, so the media
        // view already holds this ad's content when the ad is registered.
        if (currentMotionStateId != R.id.no_image) {
            val mediaContent = ad.mediaContent ?: return
            // Clear the media view first so it is assigned anew.
            nativeAdView.mediaView = null
            nativeAdView.mediaView = mediaViewLayout
            mediaViewLayout.setMediaContent(mediaContent)
            // Use this ad's main image as background.
            mediaViewLayout.background = mediaContent.mainImage
        }
    }

    // Used when this ViewHolder has no ad content to show, e.g. for a Google ad placeholder item
    private fun resetView() {
        // Afterwards, showView without an ad only shows an empty no-image layout. A new ad has to
        // go through handleMediaContent to pick an image state again.
        currentAd = null
        currentAdUuid = null
        needsAdReregistration = false
        cancelPendingPreDraw()
        hideView()

        nativeAdView.mediaView = null
        mediaViewLayout.background = null
        // Hide the media view for the no-image state.
        mediaViewLayout.visibility = View.GONE
        currentMotionStateId = R.id.no_image

        (nativeAdView.headlineView as? TextView)?.text = null
        (nativeAdView.bodyView as? TextView)?.text = null
        (nativeAdView.advertiserView as? TextView)?.text = null
        // Unregistering the icon view lets handleIcon register contactBadge.frontImage again for
        // the next ad that has an icon.
        nativeAdView.iconView = null
    }

    private fun hideView() {
        // GONE rather than INVISIBLE, so a hidden row takes up no space in the list.
        motionLayout.visibility = View.GONE
        Timber.d("GoogleInboxAdViewHolder: hideView: motionLayout.visibility=GONE")
    }

    // Restores the media view, its content and background for the current ad
    // when the current motion state shows an image.
    private fun restoreMediaImage() {
        // Used on the same-ad and reattach paths. Unlike refreshMediaViewForSdk, it does not clear
        // mediaView before assigning it.
        if (currentMotionStateId != R.id.no_image && currentAd?.mediaContent != null) {
            nativeAdView.mediaView = mediaViewLayout
            mediaViewLayout.setMediaContent(currentAd?.mediaContent)

            mediaViewLayout.background = currentAd?.mediaContent?.mainImage
            Timber.d(
                "GoogleInboxAdViewHolder: restoreMediaImage: motionStateId=$currentMotionStateId, " +
                    "mediaView.visibility=${mediaViewLayout.visibility}, " +
                    "background=${mediaViewLayout.background != null}, " +
                    "mainImage=${currentAd?.mediaContent?.mainImage}"
            )
        }
    }

    /**
     * A non-GoogleInboxAd item throws IllegalArgumentException, and a loader of another type
     * throws ClassCastException at the cast.
     */
    private fun getGoogleInboxAdLoader(mailListItem: MailListItem): GoogleInboxAdLoader =
        when (mailListItem) {
            is GoogleInboxAd -> mailListItem.googleInboxAdLoader as GoogleInboxAdLoader
            else -> throw IllegalArgumentException("The type of mail list time is incorrect")
        }

    /**
     * INVISIBLE keeps the view's space when there is no advertiser. Old text does not survive,
     * because resetView already cleared it earlier in bind.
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
     * Follows the same rule as handleAdvertiser: a missing body leaves the view INVISIBLE with the
     * text resetView cleared.
     */
    private fun handleBody(unifiedNativeAd: NativeAd) {
        if (unifiedNativeAd.body != null) {
            (nativeAdView.bodyView as TextView).text = unifiedNativeAd.body
            nativeAdView.bodyView?.visibility = View.VISIBLE
        } else {
            nativeAdView.bodyView?.visibility = View.INVISIBLE
        }
    }

    private fun handleIcon(nativeAd: NativeAd) {
        // The letter badge is always built, even when an icon exists, because it also serves as
        // the load placeholder and the error image. The name falls back to "Google" when the ad
        // has no advertiser.
        val contactName = nativeAd.advertiser ?: "Google"
        val contactColor = contactBadgeHelper.generateContactColor(contactName)
        val fallback = contactBadgeHelper.generateCharacterDrawable(
            contactName,
            contactColor,
            contactBadgeTextColor,
            contactBadgeSize,
        )

        if (nativeAd.icon != null) {
            // The icon view is registered once and reused until resetView clears it.
            if (nativeAdView.iconView == null) {
                nativeAdView.iconView = contactBadge.frontImage
            }
            val iconView = nativeAdView.iconView as ImageView

            // Prefer the icon URI, fall back to its drawable if the URI is null
            val imageData = nativeAd.icon?.uri ?: nativeAd.icon?.drawable

            // While the icon loads, the fallback badge is shown in its place, and it replaces the
            // icon if the load fails.
            val imageLoader = SingletonImageLoader.get(iconView.context)
            val request = ImageRequest.Builder(iconView.context)
                .data(imageData)
                .target(iconView)
                .placeholder(fallback)
                .error { fallback.asImage() }
                .build()
            pendingIconRequest?.dispose()
            pendingIconRequest = imageLoader.enqueue(request)
        } else {
            // With no icon, the icon view is unregistered and any outstanding load is cancelled,
            // so a late result cannot overwrite the badge drawable.
            nativeAdView.iconView = null
            pendingIconRequest?.dispose()
            pendingIconRequest = null
            contactBadge.setFrontImageDrawable(fallback)
        }
    }

    private fun handleMediaContent(showVisuals: Boolean, unifiedNativeAd: NativeAd) {
        val mediaContent = unifiedNativeAd.mediaContent
        // Media is shown only when visuals are allowed and the content is square or wider. For
        // example, 1.0 gives square_image and 1.5 gives rectangle_image, while 0.8 or showVisuals
        // false gives no_image. The square test is an exact float comparison, so 1.0001 picks
        // rectangle_image.
        val hasMedia = showVisuals && mediaContent != null && mediaContent.aspectRatio >= 1.0f

        when {
            hasMedia -> {
                Timber.d(
                    "GoogleInboxAdViewHolder: handleMediaContent: HAS MEDIA — " +
                        "aspectRatio=${mediaContent.aspectRatio}, mainImage=${mediaContent.mainImage}, " +
                        "hasVideo=${mediaContent.hasVideoContent()}"
                )
                nativeAdView.mediaView = mediaViewLayout
                mediaViewLayout.setMediaContent(mediaContent)
                mediaViewLayout.background = mediaContent.mainImage
                mediaViewLayout.visibility = View.VISIBLE
                // Pick the motion state matching the aspect ratio (square vs rectangle).
                currentMotionStateId = if (mediaContent.aspectRatio == 1.0f) {
                    R.id.square_image
                } else {
                    R.id.rectangle_image
                }
                Timber.d(
                    "GoogleInboxAdViewHolder: handleMediaContent: motionStateId=$currentMotionStateId, " +
                        "mediaView.visibility=${mediaViewLayout.visibility}, " +
                        "mediaView.w=${mediaViewLayout.width}, mediaView.h=${mediaViewLayout.height}, " +
                        "background=${mediaViewLayout.background != null}"
                )
            }
            else -> {
                Timber.d(
                    "GoogleInboxAdViewHolder: handleMediaContent: NO MEDIA — " +
                        "showVisuals=$showVisuals, mediaContent=$mediaContent, " +
                        "aspectRatio=${mediaContent?.aspectRatio}"
                )
                // The ad is later registered without a media view, and the no_image state makes
                // showView and applyMediaVisibility keep the media view GONE.
                nativeAdView.mediaView = null
                mediaViewLayout.background = null
                mediaViewLayout.visibility = View.GONE
                currentMotionStateId = R.id.no_image
            }
        }
    }

    // Shows the media view only when the current motion state is an image state.
    private fun applyMediaVisibility() {
        mediaViewLayout.visibility = if (currentMotionStateId == R.id.no_image) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * The layout root must be a NativeAdView, or the cast throws ClassCastException.
         * attachToRoot is false because RecyclerView adds the row itself.
         */
        fun create(
            parent: ViewGroup,
            contactBadgeHelper: CharacterDrawableFactory,
            inboxAdDisplayedListener: InboxAdDisplayedListener,
        ): GoogleInboxAdViewHolder = GoogleInboxAdViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mail_list_google_native_inbox_item,
                parent,
                false,
            ) as NativeAdView,
            contactBadgeHelper,
            inboxAdDisplayedListener,
        )
    }
}
