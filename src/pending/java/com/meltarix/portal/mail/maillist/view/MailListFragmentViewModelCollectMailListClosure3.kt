/*
 * Inserts qualifying endless ads into a copy of an adapter update's item list, using a map from
 * list positions to ads, and returns the new update paired with its index unchanged; email ads are
 * also stored through the repository.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.mail.maillist.data.EndlessMailListInboxAdItem
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.MessageType
import okhttp3.internal.toImmutableList

class MailListFragmentViewModelCollectMailListClosure3(
    private val viewModel: MailListFragmentViewModel
) : suspend (Pair<MailListAdapterUpdate, Int>, Map<Int, EndlessAd>) -> Pair<MailListAdapterUpdate, Int> {

    // Inserts the ads into the list before their positions; email ads are also stored in the database
    override suspend fun invoke(
        pair: Pair<MailListAdapterUpdate, Int>,
        positionsAdToUnifiedInbox: Map<Int, EndlessAd>
    ): Pair<MailListAdapterUpdate, Int> {
        val (update, activateAdIndex) = pair
        val mList = update.newListItems.toMutableList()
        // Later insertions see earlier ones, since each insertion shifts the items behind it and
        // the range check uses the grown list.
        positionsAdToUnifiedInbox.forEach {
            val position = it.key
            val ad = it.value
            // Position 0, which has no item before it, and positions outside the current list are
            // skipped, so no ad is inserted.
            if (position in 1 until mList.size) {
                val itemBefore = mList[position - 1]
                // An ad is skipped when the item at position - 1 is already an endless ad.
                if (itemBefore !is EndlessAd) {
                    if (ad is MailListContentItem && ad.mailType == MessageType.EMAIL_AD.text) {
                        val account = viewModel.getAccountUuidOrDefaultIfUnifiedInbox(ad.accountId)
                        // The stored date is one more than getInternalDate gives for the list
                        // before this insertion, and the cast fails for an email ad of any other
                        // type.
                        viewModel.mailListRepo.insertEndlessAdToDb(
                            account,
                            ad as EndlessMailListInboxAdItem,
                            viewModel.getInternalDate(mList, position) + 1,
                            viewModel.mailListModuleAdapter.getFolderForType(
                                viewModel.getFolderType(),
                                ad.accountId
                            ).isVirtual
                        )
                    }
                    // For example, with [a, b, c] and position 2, itemBefore is b and the ad goes
                    // to index 1, giving [a, ad, b, c].
                    mList.add(position - 1, ad as MailListItem)
                }
            }
        }
        return update.copy(
            newListItems = mList.toImmutableList()
        ) to activateAdIndex
    }
}
