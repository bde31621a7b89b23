/*
 * Bundles an ad's data with its list of images.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.inboxad

data class InboxAdWithImages(val adData: AdData, val images: List<AdImage>)
