/*
 * Callbacks inbox ad views fire: an ad click at an adapter position, an image click with its
 * index, an ad being shown, and a trusted-brand click on an in-house ad.
 */
package com.meltarix.portal.android.mail.advertising.presentation.contract

import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.Ad
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage

interface InboxAdActionsListener {

    fun onAdClicked(ad: Ad, adapterPosition: Int)

    fun onAdImageClicked(ad: Ad, inboxAdImage: AdImage, imagePosition: Int)

    fun onAdDisplayed(ad: Ad)

    fun onInboxAdTrustedBrandClicked(currentItem: InHouseAd)
}
