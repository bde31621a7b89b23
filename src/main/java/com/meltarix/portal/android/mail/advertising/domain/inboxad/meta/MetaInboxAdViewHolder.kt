package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.google.android.material.button.MaterialButton
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.domain.inboxad.recycler.DisposableInboxAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.recycler.InboxAdDisplayedListener
import com.meltarix.portal.android.mail.mailutils.inboxad.CharacterDrawableFactory
import com.meltarix.portal.android.mail.mailutils.inboxad.DisposableViewHolder
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge
import timber.log.Timber

/**
 * ViewHolder for a Meta (Facebook) inbox ad.
 *
 * The holder is built around an inflated NativeAdLayout. Ad loading is delegated to
 * MetaInboxAdLoader; this ViewHolder only displays ads that the loader has cached.
 *
 * Lifecycle:
 *   bind(mailListItem)       — registers the cached Ad with the NativeAdLayout for tracking.
 *   disposeResources()       — unregisters the current Ad and clears the AdChoices container.
 */
class MetaInboxAdViewHolder(
    private val nativeAdLayout: NativeAdLayout,
    private val contactBadgeHelper: CharacterDrawableFactory,
    private val inboxAdDisplayedListener: InboxAdDisplayedListener,
    private val metaInboxAdLoader: MetaInboxAdLoader,
) : RecyclerView.ViewHolder(nativeAdLayout), DisposableInboxAd, DisposableViewHolder {
    /**
     * All views are looked up once here; the layout must contain every one of these ids or
     * construction fails with a cast or null error.
     */
    private val rootView: View = nativeAdLayout.findViewById(R.id.root_view)
    private val txtFrom: TextView = nativeAdLayout.findViewById(R.id.txt_ad_from)
    private val txtSubject: TextView = nativeAdLayout.findViewById(R.id.txt_ad_subject)
    private val txtBody: TextView = nativeAdLayout.findViewById(R.id.txt_ad_body)
    private val contactBadge: ContactBadge = nativeAdLayout.findViewById(R.id.contact_badge)
    private val adIconView: MediaView = nativeAdLayout.findViewById(R.id.meta_ad_icon)
    private val mediaView: MediaView = nativeAdLayout.findViewById(R.id.meta_media_view)
    private val ctaButton: MaterialButton = nativeAdLayout.findViewById(R.id.btn_ad_cta)
    private val adChoicesContainer: FrameLayout = nativeAdLayout.findViewById(R.id.meta_ad_choices_icon)

    /**
     * Text color of the contact badge initial, resolved from the theme's colorSurface
     * at view-holder construction time.
     */
    private val contactBadgeTextColor: Int = run {
        val attributes = nativeAdLayout.context.theme.obtainStyledAttributes(
            intArrayOf(com.google.android.material.R.attr.colorSurface),
        )
        // Red is only the fallback when the theme lacks colorSurface; the typed array is recycled
        // right after the read so it is not leaked.
        attributes.getColor(0, android.graphics.Color.RED).also { attributes.recycle() }
    }

    /** The Ad currently bound to this holder. */
    private var currentAd: NativeAdBase? = null

    /**
     * Unregisters before nulling so the SDK stops tracking this layout; safe to call repeatedly
     * because currentAd is null after the first call.
     */
    override fun disposeResources() {
        Timber.d("MetaInboxAdViewHolder: disposeResources")
        currentAd?.unregisterView()
        currentAd = null
        adChoicesContainer.removeAllViews()
    }

    /**
     * Every path that shows nothing goes through resetView, so a recycled holder never keeps the
     * previous ad's text or tracking.
     */
    fun bind(mailListItem: MailListItem?) {
        // Explicit null / placeholder handling
        when (mailListItem) {
            null -> {
                resetView()
                return
            }

            is MailListMetaInboxAdItemPlaceholder -> {
                resetView()
                return
            }

            is MetaInboxAd -> {
                // fall through to bind
            }

            else -> {
                Timber.w("MetaInboxAdViewHolder: Unexpected item type: ${mailListItem::class.java.simpleName}")
                resetView()
                return
            }
        }

        // Only show if the loader already has a cached, loaded ad.
        val cachedAd = metaInboxAdLoader.getCached(mailListItem.uuid)
        // A miss triggers a reload unless the loader marked this uuid permanently failed, so a
        // broken ad is not requested on every scroll.
        if (cachedAd == null) {
            // Ad not yet loaded or load failed — try to (re)load, then show nothing.
            // If the load permanently failed for this UUID, do NOT retry.
            if (!metaInboxAdLoader.isPermanentlyFailed(mailListItem.uuid)) {
                metaInboxAdLoader.reloadAd(mailListItem.uuid)
            }
            resetView()
            return
        }

        // Unregister the previous Ad from the NativeAdLayout (important when reusing the same layout).
        currentAd?.unregisterView()
        currentAd = cachedAd

        // Show the ViewHolder with wrap-content height now that an ad is bound.
        itemView.visibility = View.VISIBLE
        // Height is set back to wrap-content because resetView collapses it to 0; without this a
        // reused holder stays invisible.
        itemView.layoutParams = itemView.layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }

        // Populate views
        rootView.visibility = View.VISIBLE
        // Kept in a local because it feeds both the sender line and the letter badge; null becomes
        // an empty string.
        val advertiserName = cachedAd.advertiserName.orEmpty()
        txtFrom.text = advertiserName
        txtSubject.text = cachedAd.adHeadline.orEmpty()
        txtBody.text = cachedAd.adBodyText.orEmpty()

        val callToAction = cachedAd.adCallToAction
        if (!callToAction.isNullOrEmpty()) {
            ctaButton.text = callToAction
            ctaButton.visibility = View.VISIBLE
        } else {
            ctaButton.visibility = View.GONE
        }

        // Contact badge: first letter of advertiser name as placeholder
        val letterDrawable: Drawable =
            contactBadgeHelper.generateCharacterDrawable(
                advertiserName,
                contactBadgeHelper.generateContactColor(advertiserName),
                contactBadgeTextColor,
            )

        // An icon URL means the SDK fills adIconView at registration; otherwise the letter badge
        // stands in for it.
        if (!cachedAd.adIcon?.url.isNullOrEmpty()) {
            adIconView.visibility = View.VISIBLE
            contactBadge.visibility = View.GONE
        } else {
            adIconView.visibility = View.GONE
            contactBadge.setFrontImageDrawable(letterDrawable)
            contactBadge.visibility = View.VISIBLE
        }

        // Set AdChoices icon — recreated on every bind
        adChoicesContainer.removeAllViews()
        val adOptionsView = AdOptionsView(nativeAdLayout.context, cachedAd, nativeAdLayout)
        adChoicesContainer.addView(adOptionsView)

        // Register with NativeAdLayout and handle click / impression tracking
        when (cachedAd) {
            is NativeBannerAd -> {
                // Banner ads have no media, so only the icon is registered and the media view is
                // hidden.
                mediaView.visibility = View.GONE
                val clickableViews =
                    listOf(txtFrom, txtSubject, txtBody, ctaButton, adIconView)
                cachedAd.registerViewForInteraction(nativeAdLayout, adIconView, clickableViews)
            }

            is NativeAd -> {
                mediaView.visibility = View.VISIBLE
                val clickableViews =
                    listOf(txtFrom, txtSubject, txtBody, mediaView, ctaButton, adIconView)
                cachedAd.registerViewForInteraction(nativeAdLayout, mediaView, adIconView, clickableViews)
            }

            else -> {
                // Unknown ad types are shown without registration, so no clicks or impressions are
                // tracked for them.
                Timber.w("MetaInboxAdViewHolder: unexpected cached ad type %s", cachedAd::class.java.simpleName)
            }
        }

        // Reported only after a cached ad was populated; every reset path returns before this.
        inboxAdDisplayedListener.inboxAdDisplayed(mailListItem)
    }

    private fun resetView() {
        currentAd?.unregisterView()
        currentAd = null
        itemView.visibility = View.GONE
        // Height 0 plus GONE removes the row's space in the list while no ad is bound.
        itemView.layoutParams = itemView.layoutParams?.apply { height = 0 }
        txtFrom.text = null
        txtSubject.text = null
        txtBody.text = null
        ctaButton.text = null
        ctaButton.visibility = View.GONE
        adChoicesContainer.removeAllViews()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            contactBadgeHelper: CharacterDrawableFactory,
            inboxAdDisplayedListener: InboxAdDisplayedListener,
            metaInboxAdLoader: MetaInboxAdLoader,
        ): MetaInboxAdViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The layout root must be a NativeAdLayout; the cast fails otherwise.
            val layout =
                inflater.inflate(
                    R.layout.mail_list_meta_native_inbox_item,
                    parent,
                    false,
                ) as NativeAdLayout
            return MetaInboxAdViewHolder(
                layout,
                contactBadgeHelper,
                inboxAdDisplayedListener,
                metaInboxAdLoader,
            )
        }
    }
}
