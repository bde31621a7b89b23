/*
 * Shows the load-more footer of the mail list. Taps on the row or on its text both ask
 * MailListItemActions for more mails, but only while no load is running. updateLoadingProgress
 * records that state and swaps the text for a progress indicator.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.maillist.databinding.MailListFooterBinding
import com.meltarix.portal.mail.maillist.ui.MailListItemActions

class MailListFooterViewHolder(
    private val binding: MailListFooterBinding,
    private val mailListItemActions: MailListItemActions,
) : RecyclerView.ViewHolder(binding.root) {

    private var isLoading = false

    init {
        itemView.setOnClickListener { loadMoreClicked() }
        binding.txtLoadMoreMessages.setOnClickListener { loadMoreClicked() }
    }

    private fun loadMoreClicked() {
        // The flag set by updateLoadingProgress blocks repeated requests while a load is still
        // running.
        if (!isLoading) {
            mailListItemActions.loadMoreClicked()
        }
    }

    fun updateLoadingProgress(isLoading: Boolean) {
        this.isLoading = isLoading
        binding.txtLoadMoreMessages.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.progressLoadingMoreMessages.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
