/*
 * Holds the views of one inflated Meta native ad layout and records which ad, uuid, view holder
 * and adapter owner are using it, so that the layout can be reused and later torn down. The child
 * views are looked up once at construction, and the layout's children at that moment are saved so
 * that views added later can be told apart and removed. There are two teardown paths. dispose asks
 * the loader about click callbacks, view ownership and destruction of the cached ad.
 * disposeFromLoader only unregisters the ad when the loader names this state as the owner. Both
 * paths strip the added views, tell the holder, and clear the current ad, uuid and holder.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.meta

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.google.android.material.button.MaterialButton
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge

class MetaAdViewState(
    val nativeAdLayout: NativeAdLayout,
    private val metaInboxAdLoader: MetaInboxAdLoader,
) {
    val rootView: View = nativeAdLayout.findViewById(R.id.root_view)
    val motionLayout: View = nativeAdLayout.findViewById(R.id.meta_motion_layout)
    val txtFrom: TextView = nativeAdLayout.findViewById(R.id.txt_ad_from)
    val txtSubject: TextView = nativeAdLayout.findViewById(R.id.txt_ad_subject)
    val txtBody: TextView = nativeAdLayout.findViewById(R.id.txt_ad_body)
    val txtLabel: TextView = nativeAdLayout.findViewById(R.id.txt_ad_label)
    val contactBadge: ContactBadge = nativeAdLayout.findViewById(R.id.contact_badge)
    val adIconView: MediaView = nativeAdLayout.findViewById(R.id.meta_ad_icon)
    val mediaView: MediaView = nativeAdLayout.findViewById(R.id.meta_media_view)
    val ctaButton: MaterialButton = nativeAdLayout.findViewById(R.id.btn_ad_cta)
    /**
     * This snapshot is taken at construction, so it has to come before any ad registration adds
     * views to the layout; otherwise those added views would count as original and would never be
     * removed.
     */
    val originalLayoutChildren: Set<View> = (0 until nativeAdLayout.childCount)
        .map { nativeAdLayout.getChildAt(it) }
        .toSet()

    var currentAd: NativeAdBase? = null
    var currentUuid: String? = null
    var currentHolder: MetaInboxAdViewHolder? = null
    /**
     * MetaAdViewStateCache.disposeOwnedBy compares this by identity, not by equality.
     */
    var adapterOwner: Any? = null

    // Removes children added to the layout after inflation, plus any nested ad options views.
    fun removeSdkAddedLayoutViews() {
        val sdkAddedViews = (0 until nativeAdLayout.childCount)
            .map { nativeAdLayout.getChildAt(it) }
            .filterNot { view -> view in originalLayoutChildren || view is AdOptionsView }
        sdkAddedViews.forEach(nativeAdLayout::removeView)
        removeAdOptionsViews(nativeAdLayout)
    }

    fun dispose() {
        val uuid = currentUuid
        val ad = currentAd
        val holder = currentHolder
        if (uuid != null && ad != null) {
            if (holder != null) {
                metaInboxAdLoader.removeAdClickCallback(uuid, holder)
            }
            val adViewOwner = metaInboxAdLoader.getAdViewOwner(uuid)
            // The view is unregistered only when no owner is recorded or this state is the owner,
            // so a state that has lost ownership leaves another state's registration untouched.
            if (adViewOwner == null || adViewOwner === this) {
                ad.unregisterView()
                metaInboxAdLoader.removeAdViewRegistration(uuid, this)
            }
            // When destroyCachedAd returns false, this state drops its cleanup callback from the
            // loader; when it returns true, the callback stays registered.
            val ownedByCaller = metaInboxAdLoader.destroyCachedAd(uuid, ad, this, holder)
            if (!ownedByCaller) {
                metaInboxAdLoader.removeAdViewCleanupCallback(uuid, this)
            }
        }
        removeSdkAddedLayoutViews()
        // currentHolder is still set at this point, so the holder is notified after the views are
        // removed and before the fields are cleared.
        currentHolder?.onViewStateDisposed(this)
        currentHolder = null
        currentAd = null
        currentUuid = null
    }

    fun disposeFromLoader() {
        val uuid = currentUuid
        val ad = currentAd
        val holder = currentHolder
        if (uuid != null && ad != null) {
            // This check is stricter than the one in dispose: a null owner does not lead to
            // unregistering. This path is reached through MetaAdViewStateCache.onAdDestroyed.
            if (metaInboxAdLoader.getAdViewOwner(uuid) === this) {
                ad.unregisterView()
                metaInboxAdLoader.removeAdViewRegistration(uuid, this)
            }
        }
        if (uuid != null && holder != null) {
            metaInboxAdLoader.removeAdClickCallback(uuid, holder)
        }
        removeSdkAddedLayoutViews()
        holder?.onViewStateDisposed(this)
        currentHolder = null
        currentAd = null
        currentUuid = null
    }

    /**
     * All matches are collected first and removed afterwards, so the tree is not changed while it
     * is being walked by child index.
     */
    private fun removeAdOptionsViews(viewGroup: ViewGroup) {
        val optionsViews = mutableListOf<AdOptionsView>()
        collectAdOptionsViews(viewGroup, optionsViews)
        optionsViews.forEach { optionsView ->
            (optionsView.parent as? ViewGroup)?.removeView(optionsView)
        }
    }

    private fun collectAdOptionsViews(viewGroup: ViewGroup, out: MutableList<AdOptionsView>) {
        for (index in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(index)
            // The walk does not descend into an AdOptionsView, and leaf views of any other type
            // are ignored.
            when (child) {
                is AdOptionsView -> out += child
                is ViewGroup -> collectAdOptionsViews(child, out)
            }
        }
    }
}
