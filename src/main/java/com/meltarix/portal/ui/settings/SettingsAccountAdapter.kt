/*
 * Lists accounts for settings in a RecyclerView, with each row showing the email, total storage,
 * available storage and an alert marker. setAccounts replaces the whole backing list and redraws
 * every row. onBindViewHolder fills a row from its Item and wires the row click and the remove
 * button to the Listener. The row click passes the UUID, and the remove button passes the id, UUID
 * and email. The storage texts are derived inside Item from maxSize and currentSize.
 */
package com.meltarix.portal.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.asQuotaFormat
import com.meltarix.portal.mail.R

import java.util.Objects

/**
 * List adapter for showing all available accounts for settings.
 *
 */
class SettingsAccountAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<SettingsAccountAdapter.ViewHolder>() {

    /**
     * The adapter owns this list and changes it only through setAccounts. The bound positions
     * index into it.
     */
    private val accounts: ArrayList<Item> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(Objects.requireNonNull(
            LayoutInflater.from(parent.context).inflate(R.layout.item_settings_account, parent, false)
        ))

    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(accounts[position])
        holder.itemView.setOnClickListener { listener.onAccountClicked(accounts[position].uuid) }
        holder.accountRemoveButton.setOnClickListener {
            accounts[position].let { item ->
                listener.onAccountRemoveClicked(item.id, item.uuid, item.email)
            }
        }
    }

    /**
     * Sets list of all available accounts for settings
     * @param accounts The account list data
     */
    fun setAccounts(accounts: List<Item>) {
        // The elements are copied into the adapter's own list, so later changes to the list passed
        // in do not reach the adapter.
        this.accounts.clear()
        this.accounts.addAll(accounts)
        // This is a full refresh without item diffing, so every visible row is bound again.
        notifyDataSetChanged()
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val accountRemoveButton: ImageButton = itemView.findViewById(R.id.settings_account_remove_button)
        private val accountEmailTextView: TextView = itemView.findViewById(R.id.settings_account_email)
        private val accountStorageSpaceTextView: TextView = itemView.findViewById(R.id.settings_account_storage_space)
        private val accountStorageAvailableTextView: TextView =
            itemView.findViewById(R.id.settings_account_storage_available)
        private val accountAlertIndicator: ImageView = itemView.findViewById(R.id.alert_indicator)

        /**
         * The format strings are read once per holder and filled in bind with the sizes that are
         * already formatted.
         */
        private val maxSpaceFormat: String = itemView.resources.getString(R.string.account_settings_storage_total_space)
        private val availableSpaceFormat: String =
            itemView.resources.getString(R.string.account_settings_storage_space_available)

        fun bind(item: Item) {
            accountEmailTextView.text = item.email
            accountStorageSpaceTextView.text = String.format(maxSpaceFormat, item.formattedMaxSpace)
            accountStorageAvailableTextView.text = String.format(availableSpaceFormat, item.formattedAvailableSpace)
            // Any positive alert count shows the marker. Zero or a negative count hides it and
            // frees its layout space.
            accountAlertIndicator.visibility = if (item.alertCounts > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Represents account list item entity
     * @param id the account ID
     * @param uuid the account UUID
     * @param email the account email
     * @param maxSize The overall storage of this account
     * @param currentSize The used storage of this account
     */
    data class Item(
        val id: Long,
        val uuid: String,
        val email: String,
        var maxSize: DigitalStorage,
        var currentSize: DigitalStorage,
        val alertCounts: Int
    ) {
        /**
         * This is recomputed on each read from the mutable sizes, so changing maxSize or
         * currentSize changes the shown text. For example, 10 GB total with 3 GB used gives 7 GB.
         */
        private val availableSpace: DigitalStorage
            get() = maxSize - currentSize

        /**
         * This falls back to an empty string when the formatter returns null, and the
         * available-space text below does the same.
         */
        val formattedMaxSpace: String
            get() = DigitalStorageFormatter.format(maxSize.asQuotaFormat()).orEmpty()

        val formattedAvailableSpace: String
            get() = DigitalStorageFormatter.format(availableSpace.asQuotaFormat()).orEmpty()
    }

    /**
     * This receives the row taps and remove-button taps wired in onBindViewHolder.
     */
    interface Listener {
        fun onAccountClicked(accountUuid: String)

        fun onAccountRemoveClicked(accountId: Long, accountUuid: String, accountEmail: String)
    }
}
