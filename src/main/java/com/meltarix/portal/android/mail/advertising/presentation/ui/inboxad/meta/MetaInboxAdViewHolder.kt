package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.meta

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MailListMetaAdItemPlaceholder
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader
import com.meltarix.portal.android.mail.advertising.presentation.contract.DisposableInboxAd
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.mailutils.inboxad.CharacterDrawableFactory
import com.meltarix.portal.android.mail.mailutils.inboxad.DisposableViewHolder
import com.meltarix.portal.mail.maillist.data.MailListItem
import timber.log.Timber

/**
 * Row of a Meta inbox ad. The inflated ad layout and its registration live in a [MetaAdViewState]
 * that outlives the holder: on recycling the state is kept in [MetaAdViewStateCache] and attached
 * again when the same ad is bound, instead of registering the ad on a new layout.
 */
class MetaInboxAdViewHolder private constructor(
    private val container: FrameLayout,
    private val contactBadgeHelper: CharacterDrawableFactory,
    private val inboxAdActionsListener: InboxAdActionsListener,
    private val metaInboxAdLoader: MetaInboxAdLoader,
) : RecyclerView.ViewHolder(container), DisposableInboxAd, DisposableViewHolder {

    /** Text color of the contact badge initial, resolved from the theme's colorSurface. */
    private val contactBadgeTextColor: Int = run {
        val attributes = container.context.theme.obtainStyledAttributes(
            intArrayOf(com.google.android.material.R.attr.colorSurface),
        )
        attributes.getColor(0, android.graphics.Color.RED).also { attributes.recycle() }
    }

    /** The view state whose layout is attached to this holder, if any. */
    private var currentState: MetaAdViewState? = null

    /**
     * Binds [mailListItem]; [adapterOwner] is the adapter that keeps the view states of its rows.
     * [isInlineAd] marks an ad placed inline in a list other than the mail list (orders).
     */
    fun bind(mailListItem: MailListItem?, adapterOwner: Any, isInlineAd: Boolean = false) {
        if (mailListItem == null || mailListItem is MailListMetaAdItemPlaceholder || mailListItem !is MetaAd) {
            if (mailListItem != null && mailListItem !is MailListMetaAdItemPlaceholder) {
                Timber.w("MetaInboxAdViewHolder: Unexpected item type: ${mailListItem::class.java.simpleName}")
            }
            releaseState()
            resetView()
            return
        }
        val uuid = mailListItem.uuid

        // A state kept for this ad is attached again as it is; its ad stays registered.
        val cachedState = MetaAdViewStateCache.get(uuid, adapterOwner, this)
        if (cachedState != null && cachedState.currentAd != null && cachedState.currentAd === metaInboxAdLoader.getCached(uuid)) {
            if (cachedState !== currentState) {
                releaseState()
                attach(cachedState)
            }
            showRow()
            inboxAdActionsListener.onAdDisplayed(mailListItem)
            return
        }
        // A kept state whose ad was replaced or destroyed is dropped.
        if (cachedState != null) {
            MetaAdViewStateCache.remove(uuid, cachedState)
            cachedState.dispose()
        }

        // Only show if the loader already has a cached, loaded ad.
        val cachedAd = metaInboxAdLoader.getCached(uuid)
        if (cachedAd == null) {
            // Ad not yet loaded or load failed: try to (re)load unless it failed for good, and
            // show nothing.
            if (!metaInboxAdLoader.isPermanentlyFailed(uuid)) {
                metaInboxAdLoader.reloadAd(uuid)
            }
            releaseState()
            resetView()
            return
        }

        releaseState()
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.mail_list_meta_native_inbox_item, container, false) as NativeAdLayout
        val state = MetaAdViewState(layout, metaInboxAdLoader)
        attach(state)
        populate(state, cachedAd)
        register(state, cachedAd, uuid, mailListItem)
        state.currentAd = cachedAd
        state.currentUuid = uuid
        MetaAdViewStateCache.register(state, adapterOwner, this)
        showRow()
        Timber.d("MetaInboxAdViewHolder: bound uuid=%s inline=%s", uuid, isInlineAd)
        inboxAdActionsListener.onAdDisplayed(mailListItem)
    }

    private fun populate(state: MetaAdViewState, ad: NativeAdBase) {
        state.rootView.visibility = View.VISIBLE
        val advertiserName = ad.advertiserName.orEmpty()
        state.txtFrom.text = advertiserName
        state.txtSubject.text = ad.adHeadline.orEmpty()
        state.txtBody.text = ad.adBodyText.orEmpty()

        val callToAction = ad.adCallToAction
        if (!callToAction.isNullOrEmpty()) {
            state.ctaButton.text = callToAction
            state.ctaButton.visibility = View.VISIBLE
        } else {
            state.ctaButton.visibility = View.GONE
        }

        // An icon URL means the SDK fills the icon view at registration; otherwise the letter
        // badge stands in for it.
        if (!ad.adIcon?.url.isNullOrEmpty()) {
            state.adIconView.visibility = View.VISIBLE
            state.contactBadge.visibility = View.GONE
        } else {
            val letterDrawable: Drawable = contactBadgeHelper.generateCharacterDrawable(
                advertiserName,
                contactBadgeHelper.generateContactColor(advertiserName),
                contactBadgeTextColor,
            )
            state.adIconView.visibility = View.GONE
            state.contactBadge.setFrontImageDrawable(letterDrawable)
            state.contactBadge.visibility = View.VISIBLE
        }
        state.nativeAdLayout.findViewById<FrameLayout>(R.id.meta_ad_choices_icon)?.apply {
            removeAllViews()
            addView(AdOptionsView(state.nativeAdLayout.context, ad, state.nativeAdLayout))
        }
    }

    private fun register(state: MetaAdViewState, ad: NativeAdBase, uuid: String, item: MetaAd) {
        when (ad) {
            is NativeBannerAd -> {
                state.mediaView.visibility = View.GONE
                val clickableViews = listOf(state.txtFrom, state.txtSubject, state.txtBody, state.ctaButton, state.adIconView)
                ad.registerViewForInteraction(state.nativeAdLayout, state.adIconView, clickableViews)
            }
            is NativeAd -> {
                state.mediaView.visibility = View.VISIBLE
                val clickableViews =
                    listOf(state.txtFrom, state.txtSubject, state.txtBody, state.mediaView, state.ctaButton, state.adIconView)
                ad.registerViewForInteraction(state.nativeAdLayout, state.mediaView, state.adIconView, clickableViews)
            }
            else -> Timber.w("MetaInboxAdViewHolder: unexpected cached ad type %s", ad::class.java.simpleName)
        }
        metaInboxAdLoader.markAdViewRegistered(uuid, state)
        metaInboxAdLoader.setAdViewCleanupCallback(uuid, state) { MetaAdViewStateCache.onAdDestroyed(uuid, state) }
        metaInboxAdLoader.setAdClickCallback(uuid, this) {
            inboxAdActionsListener.onAdClicked(item, absoluteAdapterPosition)
        }
    }

    private fun attach(state: MetaAdViewState) {
        (state.nativeAdLayout.parent as? ViewGroup)?.removeView(state.nativeAdLayout)
        container.addView(state.nativeAdLayout)
        state.currentHolder = this
        currentState = state
    }

    private fun detach(state: MetaAdViewState) {
        if (state.nativeAdLayout.parent === container) {
            container.removeView(state.nativeAdLayout)
        }
        if (currentState === state) {
            currentState = null
        }
    }

    /** Detaches the current state without keeping it; its ad is released. */
    private fun releaseState() {
        val state = currentState ?: return
        detach(state)
        state.currentUuid?.let { MetaAdViewStateCache.remove(it, state) }
        state.dispose()
    }

    /**
     * Called on recycling: the state stays in the cache for [adapterOwner], so a later bind of the
     * same ad attaches it again.
     */
    fun retainViewState(adapterOwner: Any) {
        val state = currentState ?: return
        detach(state)
        MetaAdViewStateCache.put(state, adapterOwner)
    }

    /** The state was disposed (by the cache or the loader): its layout leaves this row. */
    fun onViewStateDisposed(state: MetaAdViewState) {
        detach(state)
        if (currentState == null) {
            resetView()
        }
    }

    /** The state moved to another holder that now shows the same ad. */
    fun onViewStateTransferred(state: MetaAdViewState) {
        detach(state)
        if (currentState == null) {
            resetView()
        }
    }

    override fun disposeResources() {
        Timber.d("MetaInboxAdViewHolder: disposeResources")
        releaseState()
    }

    private fun showRow() {
        itemView.visibility = View.VISIBLE
        itemView.layoutParams = itemView.layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    private fun resetView() {
        itemView.visibility = View.GONE
        // Height 0 plus GONE removes the row's space in the list while no ad is bound.
        itemView.layoutParams = itemView.layoutParams?.apply { height = 0 }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            contactBadgeHelper: CharacterDrawableFactory,
            inboxAdActionsListener: InboxAdActionsListener,
            metaInboxAdLoader: MetaInboxAdLoader,
        ): MetaInboxAdViewHolder {
            val container = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return MetaInboxAdViewHolder(container, contactBadgeHelper, inboxAdActionsListener, metaInboxAdLoader)
        }

        /** Disposes every view state kept for [adapterOwner]. */
        fun disposeCachedViewStates(adapterOwner: Any) {
            MetaAdViewStateCache.disposeOwnedBy(adapterOwner)
        }
    }
}
