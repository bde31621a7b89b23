/*
 * Fills a mail list row with a Google native ad. Each bind takes the item's uuid and ad unit id
 * and asks the item's loader for a cached ad. If one is cached, it is bound into the NativeAdView
 * and the row is expanded; if not, a load starts and the row is left as it is. Placeholder items
 * are collapsed to zero height first, so they stay hidden until their ad is cached. currentAd
 * holds the last ad bound, so a rebind with the same ad only resizes the row.
 */
package com.meltarix.portal.ui.maillist.view.ads

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader
import com.meltarix.portal.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.ui.MailListItemActions
import com.meltarix.portal.ui.maillist.data.MailListGoogleInboxAdItem
import com.meltarix.portal.ui.maillist.data.MailListGoogleInboxAdItemPlaceholder
import com.meltarix.portal.ui.maillist.view.adapter.MailListViewHolder

import de.alritor.mobile.android.mail.R

import timber.log.Timber

/**
 * Stands in for a missing advertiser when choosing the letter and color of the fallback badge.
 */
private const val DEFAULT_ADVERTISER_NAME = "Google"

class GoogleInboxAdViewHolder(
    private val nativeAdView: NativeAdView,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val mailListItemActions: MailListItemActions
) : MailListViewHolder(nativeAdView) {

    private var currentAd: NativeAd? = null
    private val contactBadge: ContactBadge = nativeAdView.findViewById(R.id.contact_badge)
    private val contactBadgeSize: Int =
        itemView.resources.getDimensionPixelSize(R.dimen.mail_list_contact_badge_size)

    /**
     * Registers these children as the ad's headline, body and advertiser views; setNativeAd in
     * bind relies on them being set first, and bind casts each of them to TextView.
     */
    init {
        with(nativeAdView) {
            headlineView = findViewById(R.id.txt_ad_subject)
            bodyView = findViewById(R.id.txt_ad_body)
            advertiserView = findViewById(R.id.txt_ad_from)
        }
    }

    @Suppress("ComplexMethod")
    override fun bind(
        mail: MailListItem?,
        folderUpdate: MailListAdapterFolderUpdate?,
        animationDetails: ContactBadgeAnimationDetails?
    ) {
        Timber.d("Bind Google Ad")

        if (mail != null) {
            // Both ad item types give the same two fields, and any other item type throws;
            // destructuring the list gives the uuid first and the ad unit id second.
            val (uuid, adUnitId) = when (mail) {
                is MailListGoogleInboxAdItem -> {
                    listOf(
                        mail.uuid,
                        mail.adUnitId
                    )
                }
                is MailListGoogleInboxAdItemPlaceholder -> {
                    listOf(
                        mail.uuid,
                        mail.adUnitId
                    )
                }
                else -> throw IllegalArgumentException("The type of mail list time is incorrect")
            }

            if (mail is MailListGoogleInboxAdItemPlaceholder) {
                hideView()
            }

            val inboxAdLoader = getGoogleInboxAdLoader(mail)

            val ad = inboxAdLoader?.getCached(uuid)

            if (ad != null) {
                // inboxAdDisplayed is reported only when a different ad is bound to this holder,
                // not on every rebind of the same ad.
                if (currentAd != ad) {
                    currentAd = ad

                    Timber.d("New Google Ad: $ad")

                    (nativeAdView.headlineView as TextView).text = ad.headline

                    handleBody(ad)
                    handleAdvertiser(ad)
                    handleIcon(ad)

                    nativeAdView.setNativeAd(ad)
                    mailListItemActions.inboxAdDisplayed(mail)
                }
                showView()
            } else {
                // Nothing else changes here: the row keeps its current height and content until a
                // later bind finds the ad cached.
                inboxAdLoader?.loadAd(uuid, adUnitId)
            }
            // Set on every bind with a non-null item, so the listener refers to the latest item;
            // the position is read when the click happens.
            itemView.setOnClickListener {
                mailListItemActions.itemClicked(mail, absoluteAdapterPosition)
            }
        }
    }

    private fun getGoogleInboxAdLoader(it: MailListItem): GoogleInboxAdLoader? {
        return when (it) {
            is MailListGoogleInboxAdItem -> {
                it.googleInboxAdLoader
            }
            is MailListGoogleInboxAdItemPlaceholder -> {
                it.googleInboxAdLoader
            }
            else -> throw IllegalArgumentException("The type of mail list time is incorrect")
        }
    }

    private fun handleIcon(nativeAd: NativeAd) {
        val advertiser = nativeAd.advertiser ?: DEFAULT_ADVERTISER_NAME
        // The theme's colorSurface is passed to the letter drawable, with red used only if the
        // attribute can't be resolved; the typed array is recycled right after reading.
        val styledAttributes = nativeAdView.context
            .theme
            .obtainStyledAttributes(intArrayOf(R.attr.colorSurface))
        val colorSurface = styledAttributes.getColor(0, Color.RED)
        styledAttributes.recycle()

        val errorDrawable = contactBadgeHelper.generateCharacterDrawable(
            advertiser,
            contactBadgeHelper.generateContactColor(advertiser),
            colorSurface,
            contactBadgeSize
        )

        // The letter drawable shows while the icon loads and stays if the load fails; the icon is
        // scaled to the badge size and cropped to a circle.
        if (nativeAd.icon != null) {
            Glide.with(contactBadge.context.applicationContext)
                .load(nativeAd.icon!!.uri)
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .override(contactBadgeSize)
                .circleCrop()
                .into(contactBadge.frontImage)
        } else {
            // A request still loading for the previous ad's icon would overwrite the badge.
            Glide.with(contactBadge.context.applicationContext).clear(contactBadge.frontImage)
            contactBadge.setFrontImageDrawable(errorDrawable)
        }
    }

    private fun handleAdvertiser(unifiedNativeAd: NativeAd) {
        // INVISIBLE rather than GONE keeps the row's layout unchanged when the ad has no
        // advertiser; the old text is left in place but hidden.
        if (unifiedNativeAd.advertiser != null) {
            (nativeAdView.advertiserView as TextView).text =
                unifiedNativeAd.advertiser
            nativeAdView.advertiserView?.visibility = View.VISIBLE
        } else {
            nativeAdView.advertiserView?.visibility = View.INVISIBLE
        }
    }

    private fun handleBody(unifiedNativeAd: NativeAd) {
        if (unifiedNativeAd.body != null) {
            (nativeAdView.bodyView as TextView).text = unifiedNativeAd.body
            nativeAdView.bodyView?.visibility = View.VISIBLE
        } else {
            nativeAdView.bodyView?.visibility = View.INVISIBLE
        }
    }

    private fun showView() {
        // Assigning the params back requests a new layout; changing only the height field would
        // not resize the row.
        val layoutParams = nativeAdView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        nativeAdView.layoutParams = layoutParams
    }

    private fun hideView() {
        val layoutParams = nativeAdView.layoutParams
        layoutParams.height = 0
        nativeAdView.layoutParams = layoutParams
    }
}
