/*
 * Backs an autocomplete recipient field. Its Filter gathers address-book matches and then service
 * suggestions on the filter thread, and publishResults swaps in the new list. Contact rows come
 * from the Email filter URI and may pass through a QueryExtender that adds a trust column. A
 * suggestion is added only when its address is not listed yet.
 */
package com.meltarix.portal.android.chips

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import timber.log.Timber

/**
 * Suggests recipients for a recipient field: address-book entries whose name or email match the
 * typed text, then the suggestions of the account's suggestion service.
 */
open class BaseRecipientAdapter(
    @Suppress("UNUSED_PARAMETER") queryMode: Int,
    private val context: Context
) : BaseAdapter(), Filterable {

    private var entries: List<RecipientEntry> = emptyList()
    private var queryExtender: QueryExtender? = null
    private var suggestionRetriever: SuggestionRetriever? = null

    fun setQueryExtender(queryExtender: QueryExtender?) {
        this.queryExtender = queryExtender
    }

    fun setSuggestionRetriever(suggestionRetriever: SuggestionRetriever?) {
        this.suggestionRetriever = suggestionRetriever
    }

    override fun getCount(): Int = entries.size

    override fun getItem(position: Int): RecipientEntry = entries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Reuses convertView. The first line falls back to the address when the display name is null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        val entry = getItem(position)
        view.findViewById<TextView>(android.R.id.text1).text = entry.displayName ?: entry.destination
        view.findViewById<TextView>(android.R.id.text2).text = entry.destination
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Blank input gives results without values, which publishResults turns into an empty
            // list.
            if (constraint.isNullOrBlank()) {
                return results
            }
            val found = mutableListOf<RecipientEntry>()
            // Contacts are added first, so when a suggestion repeats a contact's address, the
            // contact entry is kept.
            found.addAll(queryContacts(constraint))
            // A failing retriever is logged and skipped, and the contact matches are still
            // returned.
            suggestionRetriever?.let { retriever ->
                runCatching { retriever.retrieveSuggestions(constraint.toString()) }
                    .onFailure { Timber.w(it, "Could not load the recipient suggestions") }
                    .getOrNull()
                    ?.forEach { suggestion ->
                        val isGroup = suggestion.cepType == "GROUP"
                        // A group keeps the whole text as its destination. Others take the text
                        // after the last '<', drop a trailing '>' and trim, so "Name <a@b>" gives
                        // "a@b", and text without '<' is only trimmed.
                        val email = if (isGroup) suggestion.cep else suggestion.cep.substringAfterLast('<').removeSuffix(">").trim()
                        if (found.none { it.destination == email }) {
                            found.add(RecipientEntry.constructGeneratedEntry(suggestion.cep, email, true, false, isGroup))
                        }
                    }
            }
            results.values = found
            results.count = found.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            entries = (results?.values as? List<RecipientEntry>) ?: emptyList()
            if (entries.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }

        // The field receives the entry's toString: "name <address>", or the address alone.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? RecipientEntry)?.toString() ?: ""
    }

    private fun queryContacts(constraint: CharSequence): List<RecipientEntry> {
        val uri = ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI.buildUpon()
            .appendPath(constraint.toString()).build()
        val cursor: Cursor? = try {
            // The constraint is appended as a path segment of the Email filter URI, which the
            // provider matches against names and addresses.
            context.contentResolver.query(uri, PROJECTION, null, null, null)
        } catch (exception: RuntimeException) {
            // Without the contacts permission the address book gives no suggestions.
            Timber.w(exception, "Could not query the address book")
            null
        }
        // The extender may get a null cursor and may add columns after the projection.
        val extended = queryExtender?.extendCursor(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS, constraint) ?: cursor
        val list = mutableListOf<RecipientEntry>()
        extended?.use {
            while (it.moveToNext()) {
                // Column 0 is the name and column 1 the address, as in PROJECTION; rows without an
                // address are skipped.
                val email = it.getString(1) ?: continue
                // A ninth column, the first one after PROJECTION, marks the row trusted when it
                // holds 1. Without that column the row is untrusted.
                val trusted = it.columnCount > PROJECTION.size && it.getInt(PROJECTION.size) == 1
                list.add(RecipientEntry(it.getString(0), email, true, false, false, trusted))
            }
        }
        return list
    }

    companion object {
        /**
         * The order matters, because queryContacts reads columns by position.
         */
        val PROJECTION = arrayOf(
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Email.TYPE,
            ContactsContract.CommonDataKinds.Email.LABEL,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.CommonDataKinds.Email._ID,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.DISPLAY_NAME_SOURCE
        )
    }
}
