/*
 * Shows a Google native ad as one mail list row inside a NativeAdView. bind routes each item: null
 * hides the row but keeps the loaded ad, placeholders and cache misses reset it, and a cache hit
 * either keeps the current registration or fills headline, body, advertiser, icon and media.
 * handleMediaContent picks a MotionLayout state, and showView applies it. registerNativeAd is then
 * called from a pre-draw listener once that state has held for two frames in a row. currentAd,
 * currentAdUuid and currentAdLoader are set and cleared together. needsAdReregistration is raised
 * on detach or transient hide and consumed on reattach or rebind. resetView and disposeResources
 * remove the click callback and release the mediated ad before clearing that state.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.google

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import com.facebook.ads.AdOptionsView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.EndlessMailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.MailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.MailListGoogleAdItemPlaceholder
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.android.mail.advertising.presentation.contract.DisposableInboxAd
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.mailutils.inboxad.CharacterDrawableFactory
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge
import com.meltarix.portal.model.MessageType
import timber.log.Timber

private const val DEFAULT_ADVERTISER_NAME = "Google"

/**
 * Every child view is looked up once in the property initializers below and assigned to a non-null
 * type, so the inflated layout must contain each of these ids or construction throws.
 */
internal class GoogleInboxAdViewHolder(
    private val nativeAdView: NativeAdView,
    private val contactBadgeHelper: CharacterDrawableFactory,
    private val inboxAdActionsListener: InboxAdActionsListener,
) : RecyclerView.ViewHolder(nativeAdView), DisposableInboxAd {

    private val motionLayout: MotionLayout = nativeAdView.findViewById(R.id.root_view)
    private val mediaViewLayout: MediaView = nativeAdView.findViewById(R.id.media_view)
    private val contactBadge: ContactBadge = nativeAdView.findViewById(R.id.contact_badge)
    private val txtFrom: TextView = nativeAdView.findViewById(R.id.txt_ad_from)
    private val txtBody: TextView = nativeAdView.findViewById(R.id.txt_ad_body)
    private val txtSubject: TextView = nativeAdView.findViewById(R.id.txt_ad_subject)
    private val txtLabel: TextView = nativeAdView.findViewById(R.id.txt_ad_label)
    /**
     * The text colour and badge size are computed once per holder and reused for every fallback
     * letter avatar built in handleIcon.
     */
    private val contactBadgeTextColor = contactBadgeHelper.generateOnContactColor()
    private val contactBadgeSize = itemView.resources.getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)

    /**
     * The bound ad, compared by identity (===) in bindCachedGoogleAd, showView and the pre-draw
     * listener to tell a rebind of the same ad from a new one.
     */
    private var currentAd: NativeAd? = null
    /**
     * Key for the loader's click callback and for releaseMediatedAd; it is assigned only in
     * showNewGoogleAd, together with currentAd and currentAdLoader.
     */
    private var currentAdUuid: String? = null
    private var currentAdLoader: GoogleInboxAdLoader? = null
    /**
     * One of no_image, square_image or rectangle_image. It is chosen by handleMediaContent and
     * read by showView, restoreMediaImage, refreshMediaViewForSdk, applyMediaVisibility and the
     * registration call.
     */
    private var currentMotionStateId: Int
    /**
     * Raised on detach when the loader says the ad must be registered again, or by
     * hideViewTransiently when a registration was still pending. Cleared by showView, resetView
     * and the reattach handler.
     */
    private var needsAdReregistration = false
    /**
     * At most one registration listener is pending at a time; showView and cancelPendingPreDraw
     * remove the previous one before anything else.
     */
    private var pendingPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * Disposed before each new icon load and when the ad has no icon, so a late result for an
     * earlier ad does not land in the reused badge image.
     */
    private var pendingIconRequest: Disposable? = null

    /**
     * Registering the text views as asset views tells the native ad view which views show the
     * advertiser, body and headline. The row starts hidden in the no_image state.
     */
    init {
        nativeAdView.advertiserView = txtFrom
        nativeAdView.bodyView = txtBody
        nativeAdView.headlineView = txtSubject

        motionLayout.jumpToState(R.id.no_image)
        motionLayout.visibility = View.GONE
        // Kept in step with the jumpToState above so applyMediaVisibility and restoreMediaImage
        // agree with the shown state from the start.
        currentMotionStateId = R.id.no_image

        nativeAdView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                Timber.d(
                    "GoogleInboxAdViewHolder: onViewAttachedToWindow: viewHolder=%s, uuid=%s, needsAdReregistration=%s, adHash=%s, hasIcon=%s, adChoicesViewHash=%s",
                    hashCode(),
                    currentAdUuid,
                    needsAdReregistration,
                    currentAd?.let { System.identityHashCode(it) },
                    currentAd?.icon != null,
                    nativeAdView.adChoicesView?.let { System.identityHashCode(it) },
                )
                // After a detach that flagged re-registration, reattaching puts the media back and
                // passes the ad to showView, which schedules a fresh registration. With no current
                // ad, the flag is simply cleared.
                if (needsAdReregistration) {
                    needsAdReregistration = false
                    currentAd?.let { ad ->
                        Timber.d(
                            "GoogleInboxAdViewHolder: onViewAttachedToWindow: re-registering ad, uuid=$currentAdUuid, viewHolder=${hashCode()}, motionStateId=$currentMotionStateId, mediaView.visibility=${mediaViewLayout.visibility}",
                        )
                        restoreMediaImage()
                        showView(ad)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                val adapterClassName = currentAd?.responseInfo?.adapterClassName
                // Recomputed on every detach. It is false when there is no ad, no loader, or the
                // loader does not require re-registration.
                needsAdReregistration =
                    currentAd?.let { currentAdLoader?.requiresNativeAdReregistration(it) } == true
                Timber.d(
                    "GoogleInboxAdViewHolder: onViewDetachedFromWindow: uuid=%s, viewHolder=%s, adHash=%s, adapter=%s, needsAdReregistrationOnReattach=%s, hasIcon=%s, adChoicesViewHash=%s",
                    currentAdUuid,
                    hashCode(),
                    currentAd?.let { System.identityHashCode(it) },
                    adapterClassName,
                    needsAdReregistration,
                    currentAd?.icon != null,
                    nativeAdView.adChoicesView?.let { System.identityHashCode(it) },
                )
            }
        })
    }

    /**
     * Builds a letter avatar from the advertiser name, falling back to "Google", and uses it as
     * both placeholder and error image. When the ad has an icon, the badge's front image becomes
     * the icon view and Coil loads into it. Without an icon, the icon view is unset and the badge
     * shows the avatar directly.
     */
    private fun handleIcon(nativeAd: NativeAd) {
        val advertiser = nativeAd.advertiser ?: "Google"
        val color = contactBadgeHelper.generateContactColor(advertiser)
        val fallbackDrawable = contactBadgeHelper.generateCharacterDrawable(
            advertiser,
            color,
            contactBadgeTextColor,
            contactBadgeSize,
        )

        Timber.d(
            "GoogleInboxAdViewHolder: handleIcon: adHash=%s, hasIcon=%s, iconUri=%s, iconDrawable=%s, viewHolder=%s",
            System.identityHashCode(nativeAd),
            nativeAd.icon != null,
            nativeAd.icon?.uri,
            nativeAd.icon?.drawable != null,
            hashCode(),
        )

        if (nativeAd.icon != null) {
            // The front image is registered as iconView only once and reused on later binds.
            // resetView unsets it, so the next ad with an icon sets it again.
            if (nativeAdView.iconView == null) {
                val img = contactBadge.frontImage
                nativeAdView.iconView = img
            }
            // A blank uri is skipped in favour of the icon's drawable: an icon whose uri string is
            // empty loads its drawable instead.
            val iconModel = nativeAd.icon?.uri?.takeIf { it.toString().isNotBlank() }
                ?: nativeAd.icon?.drawable
            val target = nativeAdView.iconView as ImageView
            pendingIconRequest?.dispose()
            pendingIconRequest = SingletonImageLoader.get(target.context).enqueue(
                ImageRequest.Builder(target.context)
                    .data(iconModel)
                    .target(target)
                    .placeholder(fallbackDrawable)
                    .error {
                        Timber.w(
                            "GoogleInboxAdViewHolder: handleIcon: Coil load FAILED, falling back to letter avatar, adHash=%s, iconUri=%s",
                            System.identityHashCode(nativeAd),
                            nativeAd.icon?.uri,
                        )
                        fallbackDrawable.asImage()
                    }
                    .build(),
            )
        } else {
            // Unsetting iconView means this ad gets no view registered for an icon asset, while
            // the badge still shows the letter avatar.
            nativeAdView.iconView = null
            pendingIconRequest?.dispose()
            pendingIconRequest = null
            contactBadge.setFrontImageDrawable(fallbackDrawable)
        }
    }

    /**
     * A null item hides the row but keeps the loaded ad for a possible rebind. A GoogleAd goes to
     * bindGoogleAd. Any other type is only logged and leaves the view as it was.
     */
    fun bind(mail: MailListItem?) {
        Timber.d(
            "GoogleInboxAdViewHolder: Bind Google Ad, viewHolder=%s, mailIsNull=%s, mailClass=%s, nativeAdView=%s",
            hashCode(),
            mail == null,
            mail?.javaClass?.simpleName,
            System.identityHashCode(nativeAdView),
        )
        if (mail == null) {
            return hideViewForTransientRebind()
        }

        if (mail is GoogleAd) {
            bindGoogleAd(mail)
        } else {
            Timber.w("GoogleInboxAdViewHolder: The type of mail list time is incorrect")
        }
    }

    private fun hideViewForTransientRebind() {
        // Hide the ad without releasing the loaded native ad so a rebind to the same ad can reuse it.
        Timber.d("GoogleInboxAdViewHolder: Bind Google Ad but mail is null, hiding view")
        hideViewTransiently()
    }

    /**
     * The cast assumes every GoogleAd is also a MailListContentItem and throws ClassCastException
     * otherwise. Of the properties built here, only uuid and showVisuals are read further down.
     */
    private fun bindGoogleAd(mail: GoogleAd) {
        val properties =
            PibaAdProperties(
                accountId = (mail as MailListContentItem).accountId,
                folderId = mail.folderId,
                mailType = MessageType.GOOGLE.text,
                mailDbEntityId = mail.id,
                uuid = mail.uuid,
                adUnitId = mail.adUnitId,
                showVisuals = mail.showVisuals,
                isUnread = mail.isUnread,
            )

        // A placeholder has no ad yet, so the holder is fully reset, releasing and hiding any ad
        // it showed before.
        if (mail is MailListGoogleAdItemPlaceholder) {
            Timber.d("GoogleInboxAdViewHolder: MailListGoogleAdItemPlaceholder, hiding view")
            return resetView()
        }

        val adLoader = getGoogleInboxAdLoader(mail)
        Timber.d("GoogleInboxAdViewHolder: Trying to get Google Ad from cache for uuid: ${properties.uuid}")
        // The loader's cache is keyed by uuid; a hit returns the NativeAd object that is later
        // identity-compared with currentAd.
        val cachedAd = adLoader.getCached(properties.uuid)

        if (cachedAd == null) {
            handleMissingCachedAd(properties, adLoader)
        } else {
            bindCachedGoogleAd(mail, properties, adLoader, cachedAd)
        }
    }

    /**
     * Asks the loader to load the ad for this uuid again and clears the holder, so a row that
     * showed another ad is released and hidden rather than left stale.
     */
    private fun handleMissingCachedAd(
        properties: PibaAdProperties,
        adLoader: GoogleInboxAdLoader,
    ) {
        Timber.d(
            "GoogleInboxAdViewHolder: cache miss, uuid=%s, holder=%s, triggering reload",
            properties.uuid,
            hashCode(),
        )
        adLoader.reloadAd(properties.uuid)
        resetView()
    }

    /**
     * Only MailListGoogleAdItem and EndlessMailListGoogleAdItem are shown; any other GoogleAd
     * subtype resets the row. An ad equal to currentAd by identity and by uuid takes the same-ad
     * path, and anything else is rebuilt from scratch.
     */
    private fun bindCachedGoogleAd(
        mail: GoogleAd,
        properties: PibaAdProperties,
        adLoader: GoogleInboxAdLoader,
        cachedAd: NativeAd,
    ) {
        Timber.d(
            "GoogleInboxAdViewHolder: cache hit, uuid=%s, holder=%s, sameAd=%s, attached=%s, needsReregistration=%s, adapter=%s, adHash=%s, hasIcon=%s, existingAdChoicesViewHash=%s",
            properties.uuid,
            hashCode(),
            currentAd === cachedAd,
            nativeAdView.isAttachedToWindow,
            needsAdReregistration,
            cachedAd.responseInfo?.adapterClassName,
            cachedAd.let { System.identityHashCode(it) },
            cachedAd.icon != null,
            nativeAdView.adChoicesView?.let { System.identityHashCode(it) },
        )
        when (mail) {
            is MailListGoogleAdItem, is EndlessMailListGoogleAdItem -> {
                // Read or unread styling is applied on both paths because holders are reused
                // across items with different read states.
                decorateReadUnreadStatus(mail.isUnread)
                if (currentAd === cachedAd && currentAdUuid == properties.uuid) {
                    showExistingGoogleAd(properties, cachedAd)
                } else {
                    showNewGoogleAd(mail, properties, adLoader, cachedAd)
                }
            }

            else -> {
                resetView()
                Timber.d("GoogleInboxAdViewHolder: Still showing Google placeholder")
            }
        }
    }

    /**
     * Three outcomes. If the ad is visible and needs no re-registration, nothing changes. If it
     * needs re-registration, the media is restored and showView gets the ad, which schedules a new
     * registration. If it is hidden but needs no re-registration, for example after a transient
     * hide with nothing pending, showView(null) only makes it visible again.
     */
    private fun showExistingGoogleAd(
        properties: PibaAdProperties,
        cachedAd: NativeAd,
    ) {
        Timber.d("GoogleInboxAdViewHolder: [SAME-AD PATH] uuid=${properties.uuid}, viewHolder=${hashCode()}")
        // Keep the current registration while the ad is still visible and needs no re-registration
        if (!needsAdReregistration && motionLayout.visibility == View.VISIBLE) {
            Timber.d(
                "GoogleInboxAdViewHolder: preserving existing registration, uuid=%s, holder=%s",
                properties.uuid,
                hashCode(),
            )
        } else {
            if (needsAdReregistration) {
                restoreMediaImage()
            }
            // Passing null shows the row without touching the existing registration; passing the
            // ad triggers the deferred registerNativeAd.
            showView(if (needsAdReregistration) cachedAd else null)
        }
    }

    /**
     * resetView first releases any previous ad and callback. The current* fields are then set
     * before showView, which schedules registration only when its argument is currentAd. Assets
     * and media are filled before showView, and onAdDisplayed fires each time this path runs, once
     * per new ad bound.
     */
    private fun showNewGoogleAd(
        mail: GoogleAd,
        properties: PibaAdProperties,
        adLoader: GoogleInboxAdLoader,
        cachedAd: NativeAd,
    ) {
        Timber.d("GoogleInboxAdViewHolder: [DIFF-AD PATH] uuid=${properties.uuid}, viewHolder=${hashCode()}")
        resetView()
        currentAd = cachedAd
        currentAdUuid = properties.uuid
        currentAdLoader = adLoader
        Timber.d(
            "GoogleInboxAdViewHolder: New Google Ad: $currentAd and uuid: ${properties.uuid}, " +
                "showVisuals: ${properties.showVisuals}, mediaContent: ${cachedAd.mediaContent}, " +
                "aspectRatio: ${cachedAd.mediaContent?.aspectRatio}, mainImage: ${cachedAd.mediaContent?.mainImage}, " +
                "hasIcon: ${cachedAd.icon != null}",
        )
        // bindingAdapterPosition is read when the click happens, not at bind time, so it reflects
        // the holder's position then.
        adLoader.setAdClickCallback(properties.uuid) {
            Timber.d("GoogleAdClick: adLoader.setAdClickCallback ${properties.uuid}, viewHolder=${hashCode()}")
            inboxAdActionsListener.onAdClicked(
                mail,
                bindingAdapterPosition,
            )
        }
        (nativeAdView.headlineView as TextView).text = cachedAd.headline
        handleBody(cachedAd)
        handleAdvertiser(cachedAd)
        // The icon load is started before registration so iconView is already set or unset when
        // registerNativeAd runs.
        handleIcon(cachedAd)
        // Media before registerNativeAd()
        handleMediaContent(properties.showVisuals, cachedAd)
        showView(cachedAd)
        inboxAdActionsListener.onAdDisplayed(mail)
    }

    /**
     * Switches the four text views between emphasized unread styles and plain read styles; it is
     * public and also runs on every cache-hit bind.
     */
    fun decorateReadUnreadStatus(isUnread: Boolean) {
        if (isUnread) {
            txtFrom.setTextAppearance(R.style.InboxAd_Unread_Body1_Emphasized)
            txtSubject.setTextAppearance(R.style.InboxAd_Unread_Body2_Emphasized)
            txtBody.setTextAppearance(R.style.InboxAd_Unread_Body2_Emphasized_Secondary)
            txtLabel.setTextAppearance(R.style.InboxAd_Unread_Body3_Emphasized)
        } else {
            txtFrom.setTextAppearance(R.style.InboxAd_Read_Body1)
            txtSubject.setTextAppearance(R.style.InboxAd_Read_Body2)
            txtBody.setTextAppearance(R.style.InboxAd_Read_Body2_Light)
            txtLabel.setTextAppearance(R.style.InboxAd_Read_Body3)
        }
    }

    /**
     * Unchecked cast: a loader of another type throws ClassCastException here.
     */
    private fun getGoogleInboxAdLoader(item: GoogleAd): GoogleInboxAdLoader {
        return item.googleInboxAdLoader as GoogleInboxAdLoader
    }

    /**
     * Media is shown only when showVisuals is true and the aspect ratio is at least 1. A ratio of
     * exactly 1 selects square_image, any larger ratio selects rectangle_image, and everything
     * else selects no_image. For example, 1.91 gives rectangle, 1.0 gives square, and 0.8 or
     * showVisuals false gives no_image. Only currentMotionStateId is set here; showView applies it
     * to the MotionLayout.
     */
    private fun handleMediaContent(
        showVisuals: Boolean,
        unifiedNativeAd: NativeAd,
    ) {
        val mediaContent = unifiedNativeAd.mediaContent
        if (showVisuals && !(mediaContent.aspectRatio < 1.0f)) {
            Timber.d(
                "GoogleInboxAdViewHolder: handleMediaContent: HAS MEDIA — aspectRatio=${mediaContent.aspectRatio}, mainImage=${mediaContent.mainImage}, hasVideo=${mediaContent.hasVideoContent}",
            )
            mediaViewLayout.mediaContent = mediaContent
            // Setting the main image as background shows the picture in the media view even before
            // the ad is registered with it.
            mediaViewLayout.background = mediaContent.mainImage
            mediaViewLayout.visibility = View.VISIBLE

            currentMotionStateId =
                if (mediaContent.aspectRatio == 1f) {
                    R.id.square_image
                } else {
                    R.id.rectangle_image
                }
            Timber.d(
                "GoogleInboxAdViewHolder: handleMediaContent: motionStateId=$currentMotionStateId, mediaView.visibility=${mediaViewLayout.visibility}, mediaView.w=${mediaViewLayout.width}, mediaView.h=${mediaViewLayout.height}, background=${mediaViewLayout.background != null}",
            )
        } else {
            Timber.d(
                "GoogleInboxAdViewHolder: handleMediaContent: NO MEDIA — showVisuals=$showVisuals, mediaContent=$mediaContent, aspectRatio=${mediaContent?.aspectRatio}",
            )
            mediaViewLayout.background = null
            mediaViewLayout.visibility = View.GONE
            currentMotionStateId = R.id.no_image
        }
    }

    /**
     * Puts the current ad's media content and main image back on the media view after a detach. It
     * does nothing in the no_image state or without a current ad, and it leaves visibility to
     * showView.
     */
    private fun restoreMediaImage() {
        if (currentMotionStateId == R.id.no_image) {
            return
        }

        val mediaContent = currentAd?.mediaContent ?: return
        mediaViewLayout.mediaContent = mediaContent
        mediaViewLayout.background = mediaContent.mainImage

        Timber.d(
            "GoogleInboxAdViewHolder: restoreMediaImage: motionStateId=$currentMotionStateId, mediaView.visibility=${mediaViewLayout.visibility}, background=${mediaViewLayout.background != null}, mainImage=${mediaContent.mainImage}",
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the advertiser line's space in the layout; earlier text is
     * hidden, not cleared.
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
     * Same rule as handleAdvertiser: a missing body leaves the view INVISIBLE so the row height
     * does not change.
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
     * Full teardown, used for placeholders, cache misses, unsupported items and before a new ad.
     * The callback removal and releaseMediatedAd must run while uuid, ad and loader are still set,
     * because releaseMediatedAd returns early once either the uuid or the ad is null.
     */
    private fun resetView() {
        currentAdUuid?.let { currentAdLoader?.removeAdClickCallback(it) }
        Timber.d(
            "GoogleInboxAdViewHolder: resetView: viewHolder=%s, uuid=%s, adHash=%s, adChoicesViewHashBefore=%s",
            hashCode(),
            currentAdUuid,
            currentAd?.let { System.identityHashCode(it) },
            nativeAdView.adChoicesView?.let { System.identityHashCode(it) },
        )
        releaseMediatedAd()
        currentAd = null
        currentAdUuid = null
        currentAdLoader = null
        // No registration is wanted for a cleared holder, so the flag is dropped together with any
        // pending listener.
        needsAdReregistration = false
        cancelPendingPreDraw()
        hideView()
        mediaViewLayout.background = null
        mediaViewLayout.visibility = View.GONE
        currentMotionStateId = R.id.no_image
        (nativeAdView.headlineView as? TextView)?.text = null
        (nativeAdView.bodyView as? TextView)?.text = null
        (nativeAdView.advertiserView as? TextView)?.text = null
        // Dropping iconView and the AdChoices view detaches this row from the released ad's asset
        // views before another ad registers.
        nativeAdView.iconView = null
        clearAdChoicesView()
    }

    /**
     * Unlike resetView, it keeps currentAd, currentAdUuid, currentAdLoader and
     * currentMotionStateId. A later bind of the same ad therefore takes showExistingGoogleAd
     * instead of rebuilding.
     */
    private fun hideViewTransiently() {
        // A registration still pending for currentAd must be scheduled again when the same ad is rebound.
        if (pendingPreDrawListener != null && currentAd != null) {
            needsAdReregistration = true
        }
        cancelPendingPreDraw()
        hideView()
        mediaViewLayout.visibility = View.GONE
    }

    /**
     * Removes the AdChoices view from its parent as well as unsetting it, so it does not stay in
     * the hierarchy for the next ad.
     */
    private fun clearAdChoicesView() {
        nativeAdView.adChoicesView?.let { adChoicesView ->
            (adChoicesView.parent as? ViewGroup)?.removeView(adChoicesView)
        }
        nativeAdView.adChoicesView = null
    }

    /**
     * Collects every AdOptionsView below root, removes each from its parent, and returns how many
     * there were. It runs just before registerNativeAd, so none left from an earlier registration
     * remain in the row.
     */
    private fun removeStaleAdOptionsViews(root: ViewGroup): Int {
        val staleAdOptionsViews = mutableListOf<AdOptionsView>()
        collectAdOptionsViews(root, staleAdOptionsViews)
        staleAdOptionsViews.forEach { adOptionsView ->
            (adOptionsView.parent as? ViewGroup)?.removeView(adOptionsView)
        }
        return staleAdOptionsViews.size
    }

    /**
     * Depth-first walk over the children. A matching AdOptionsView is collected but not searched
     * inside, while any other ViewGroup is searched recursively.
     */
    private fun collectAdOptionsViews(
        viewGroup: ViewGroup,
        out: MutableList<AdOptionsView>,
    ) {
        viewGroup.children.forEach { child ->
            when (child) {
                is AdOptionsView -> out.add(child)
                is ViewGroup -> collectAdOptionsViews(child, out)
            }
        }
    }

    /**
     * Same walk as removeStaleAdOptionsViews but only counts; it is used in the log after
     * registration.
     */
    private fun countAdOptionsViews(root: ViewGroup): Int {
        val adOptionsViews = mutableListOf<AdOptionsView>()
        collectAdOptionsViews(root, adOptionsViews)
        return adOptionsViews.size
    }

    /**
     * Clears needsAdReregistration and cancels any pending listener first, so at most one
     * registration is ever scheduled. It then makes the MotionLayout visible in the current state
     * and syncs the media view. A non-null ad that is still currentAd also gets a deferred
     * registration; null only shows the row.
     */
    private fun showView(deferredNativeAd: NativeAd?) {
        needsAdReregistration = false
        cancelPendingPreDraw()
        Timber.d(
            "GoogleInboxAdViewHolder: showView: BEFORE — viewHolder=${hashCode()}, motionLayout.currentState=${motionLayout.currentState}, motionLayout.visibility=${motionLayout.visibility}, motionLayout.w=${motionLayout.width}, motionLayout.h=${motionLayout.height}",
        )

        motionLayout.visibility = View.VISIBLE
        motionLayout.jumpToState(currentMotionStateId)
        applyMediaVisibility()

        Timber.d(
            "GoogleInboxAdViewHolder: showView: AFTER jumpToState — viewHolder=${hashCode()}, motionLayout.currentState=${motionLayout.currentState}, motionStateId=$currentMotionStateId, mediaView.visibility=${mediaViewLayout.visibility}",
        )

        // The ad is registered later from a pre-draw callback, once the MotionLayout shows the state
        // for currentMotionStateId.
        if (deferredNativeAd != null && currentAd === deferredNativeAd) {
            // Media content and image are put back on the media view right before registration is
            // scheduled, matching what handleMediaContent set for this state.
            refreshMediaViewForSdk(deferredNativeAd)
            Timber.d(
                "GoogleInboxAdViewHolder: showView: deferring setNativeAd to pre-draw — viewHolder=${hashCode()}, motionLayout.currentState=${motionLayout.currentState}, motionStateId=$currentMotionStateId",
            )
            scheduleSetNativeAd(deferredNativeAd)
        }
    }

    /**
     * Re-attaches the ad's media content and main image to the MediaView before the ad is registered.
     */
    private fun refreshMediaViewForSdk(ad: NativeAd) {
        // Nothing to attach when no image is shown or the ad has no media content.
        if (currentMotionStateId == R.id.no_image) return
        val mc = ad.mediaContent ?: return
        mediaViewLayout.mediaContent = mc
        mediaViewLayout.background = mc.mainImage
    }

    private fun scheduleSetNativeAd(nativeAd: NativeAd) {
        // The expected state is captured at scheduling time, so a later change of
        // currentMotionStateId does not alter what this listener waits for.
        val expectedStateId = currentMotionStateId
        val vh = hashCode()
        var settled = false
        // Register only on the second pre-draw in a row that finds the expected motion state.
        val listener =
            object : ViewTreeObserver.OnPreDrawListener {
                // Every branch returns true so the frame still draws. Example trace: frame 1 finds
                // the wrong state and jumps back with settled false. Frame 2 matches and sets
                // settled. Frame 3 matches again and registers. A different currentAd makes the
                // listener remove itself without registering.
                override fun onPreDraw(): Boolean {
                    if (currentAd !== nativeAd) {
                        removeSelf()
                        Timber.d("GoogleInboxAdViewHolder: [PRE-DRAW] ad changed, skipping — vh=$vh")
                        return true
                    }
                    if (motionLayout.currentState != expectedStateId) {
                        Timber.d(
                            "GoogleInboxAdViewHolder: [PRE-DRAW] state reverted, re-enforcing — vh=$vh, current=${motionLayout.currentState}, expected=$expectedStateId",
                        )
                        // Re-applying the state and the media visibility resets settled, so
                        // registration waits for two more matching frames.
                        motionLayout.jumpToState(expectedStateId)
                        applyMediaVisibility()
                        settled = false
                        return true
                    }
                    // Make sure visibility is applied
                    applyMediaVisibility()
                    if (!settled) {
                        settled = true
                        Timber.d("GoogleInboxAdViewHolder: [PRE-DRAW] waiting one more frame — vh=$vh")
                        return true
                    }
                    // The listener removes itself before registering, so it cannot register twice
                    // even if registration causes another pre-draw pass.
                    removeSelf()
                    val removedStaleAdOptionsViews = removeStaleAdOptionsViews(nativeAdView)
                    val adChoicesViewHashBefore = nativeAdView.adChoicesView?.let { System.identityHashCode(it) }
                    Timber.d(
                        "GoogleInboxAdViewHolder: [REGISTER] calling registerNativeAd, vh=%s, adHash=%s, adChoicesViewHashBefore=%s, motionStateId=%s, removedStaleAdOptionsViews=%s",
                        vh,
                        System.identityHashCode(nativeAd),
                        adChoicesViewHashBefore,
                        currentMotionStateId,
                        removedStaleAdOptionsViews,
                    )
                    // The media view is passed only for square or rectangle states; with no_image
                    // the ad is registered without one.
                    nativeAdView.registerNativeAd(
                        nativeAd,
                        if (currentMotionStateId == R.id.no_image) {
                            null
                        } else {
                            mediaViewLayout
                        },
                    )
                    Timber.d(
                        "GoogleInboxAdViewHolder: [REGISTER] registerNativeAd returned, vh=%s, adHash=%s, adChoicesViewHashAfter=%s, adOptionsViewCountAfter=%s",
                        vh,
                        System.identityHashCode(nativeAd),
                        nativeAdView.adChoicesView?.let { System.identityHashCode(it) },
                        countAdOptionsViews(nativeAdView),
                    )
                    return true
                }

                // Removes the listener from the MotionLayout's current observer and clears the
                // field, so cancelPendingPreDraw then has nothing to remove.
                private fun removeSelf() {
                    motionLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    pendingPreDrawListener = null
                }
            }

        pendingPreDrawListener = listener
        motionLayout.viewTreeObserver.addOnPreDrawListener(listener)
    }

    /**
     * The listener is removed only while the observer is alive, since a dead ViewTreeObserver
     * rejects calls; the field is cleared in either case.
     */
    private fun cancelPendingPreDraw() {
        pendingPreDrawListener?.let { listener ->
            if (motionLayout.viewTreeObserver.isAlive) {
                motionLayout.viewTreeObserver.removeOnPreDrawListener(listener)
            }
            pendingPreDrawListener = null
        }
    }

    /**
     * Media view visibility depends only on currentMotionStateId. It runs after each jumpToState
     * so it agrees with the chosen state whatever the applied constraint set did.
     */
    private fun applyMediaVisibility() {
        if (currentMotionStateId == R.id.no_image) {
            mediaViewLayout.visibility = View.GONE
        } else {
            mediaViewLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Hides only the MotionLayout; the NativeAdView root stays in the list with its assets and
     * registration untouched.
     */
    private fun hideView() {
        motionLayout.visibility = View.GONE
        Timber.d("GoogleInboxAdViewHolder: hideView: motionLayout.visibility=GONE")
    }

    /**
     * Final teardown. It cancels pending registration and releases the mediated ad while the
     * current fields are still set, then destroys the NativeAdView. Unlike resetView, it does not
     * hide the row or clear texts and media.
     */
    override fun disposeResources() {
        Timber.d(
            "GoogleInboxAdViewHolder: dispose, uuid=%s, holder=%s, attached=%s, adapter=%s",
            currentAdUuid,
            hashCode(),
            nativeAdView.isAttachedToWindow,
            currentAd?.responseInfo?.adapterClassName,
        )
        cancelPendingPreDraw()
        currentAdUuid?.let { currentAdLoader?.removeAdClickCallback(it) }
        releaseMediatedAd()
        currentAd = null
        currentAdUuid = null
        currentAdLoader = null
        nativeAdView.destroy()
    }

    /**
     * Releases through the loader only when both uuid and ad are set; a null loader also makes it
     * a no-op.
     */
    private fun releaseMediatedAd() {
        val currentUuid = currentAdUuid ?: return
        val currentNativeAd = currentAd ?: return
        currentAdLoader?.releaseMediatedAd(currentUuid, currentNativeAd)
    }

    internal companion object {
        /**
         * Inflates the row without attaching it to parent. The layout root is cast to
         * NativeAdView, so a different root type throws here.
         */
        fun create(parent: ViewGroup, contactBadgeHelper: CharacterDrawableFactory, inboxAdActionsListener: InboxAdActionsListener): GoogleInboxAdViewHolder  {
            val nativeAdView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.mail_list_google_native_inbox_item, parent, false)
                    .let { view -> view as NativeAdView }
            return GoogleInboxAdViewHolder(nativeAdView, contactBadgeHelper, inboxAdActionsListener)
        }
    }
}
