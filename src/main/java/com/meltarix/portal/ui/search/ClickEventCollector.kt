/*
 * Routes mail-list click events from the compose view model into the search activity, turning each
 * event subtype into an adapter navigation call, an activity launch or a clipboard copy. The
 * collector keeps only the activity reference and reads the module adapter from it on every event,
 * so it relies on that activity staying alive while collection runs.
 */
package com.meltarix.portal.ui.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.view.MailListComposeViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ClickEventCollector(
    private val activity: SearchMailActivity,
) : FlowCollector<MailListComposeViewModel.ClickEvent> {
    override suspend fun emit(value: MailListComposeViewModel.ClickEvent) {
        when (value) {
            is MailListComposeViewModel.ClickEvent.Mail.Search -> {
                // Only the plain search case forwards the account id and search query; the
                // smart-search and grouped-order cases pass just the tapped item and its id list.
                activity.mailListModuleAdapter.onSearchListItemClick(
                    activity,
                    value.accountId,
                    value.mailListMailItem,
                    value.mailUuids,
                    value.searchQuery,
                )
            }

            is MailListComposeViewModel.ClickEvent.Mail.SmartSearch -> {
                activity.mailListModuleAdapter.onSmartSearchListItemClick(
                    activity,
                    value.mailListMailItem,
                    value.remoteMailUids,
                )
            }

            is MailListComposeViewModel.ClickEvent.Mail.GroupedOrders -> {
                activity.mailListModuleAdapter.onGroupedOrdersListItemClick(
                    activity,
                    value.mailListMailItem,
                    value.mailUuids,
                )
            }

            is MailListComposeViewModel.ClickEvent.Attachment -> {
                // The adapter only builds the gallery intent, and the activity is the context that
                // launches it.
                activity.startActivity(
                    activity.mailListModuleAdapter.getAttachmentGalleryIntent(
                        value.attachmentId,
                        value.mailId,
                        value.accountId,
                    ),
                )
            }

            is MailListComposeViewModel.ClickEvent.Voucher -> {
                // Voucher clicks bypass the adapter: the code is copied to the clipboard under the
                // label voucher_code, then confirmed with a short toast.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("voucher_code", value.voucherCode)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.text_copied_to_clipboard),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
