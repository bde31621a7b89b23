/*
 * Loads the ad data behind a mail list item from the inbox ads repository. Endless ads use the
 * endless lookup by uuid, and all other items use the database lookup.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListContentItem

private suspend fun MailListContentItem.getInboxAd(executor: MailListClickExecutor): AdData? =
  if (this is EndlessAd) {
    // The safe casts pass a null uuid when the item is not of the matching item type.
    executor.inboxAdsRepository.getEndlessIbaByUuid(uuid = (this as? EndlessMailListAdItem)?.uuid)
  } else {
    executor.inboxAdsRepository.loadInboxAdFromDb(uuid = (this as? MailListAdItem)?.uuid)
  }
