/*
 * Spinner adapter for the compose sender choice, showing one text row per ComposeIdentity.
 * updateData replaces the whole backing list and notifies the spinner. Positions, items and item
 * ids all index into that list. getView binds the identity at a position through a
 * ComposeIdentityViewHolder, taken from the convert view's tag when one is there, or built on a
 * newly inflated row otherwise.
 */
package com.meltarix.portal.android.mail.compose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

class FromViewSpinnerAdapter : BaseAdapter() {

    private val identities: MutableList<ComposeIdentity> = mutableListOf()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val composeIdentityViewHolder: ComposeIdentityViewHolder =
            if (convertView != null && convertView.tag is ComposeIdentityViewHolder) {
                convertView.tag as ComposeIdentityViewHolder
            } else {
                val view: View = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.compose_activity_fromspinner_item, parent, false)
                ComposeIdentityViewHolder(view)
            }
        composeIdentityViewHolder.bind(identities[position])

        return composeIdentityViewHolder.rootView
    }

    override fun getItem(position: Int): ComposeIdentity {
        return identities[position]
    }

    override fun getItemId(position: Int): Long {
        // Item ids are the identity ids, not the positions.
        return identities[position].id
    }

    override fun getCount(): Int {
        return identities.size
    }

    fun updateData(identities: List<ComposeIdentity>) {
        this.identities.clear()
        this.identities.addAll(identities)
        this.notifyDataSetChanged()
    }

    /**
     * indexOf depends on ComposeIdentity equality and returns -1 when the identity is not in the
     * current list.
     */
    fun getPositionForIdentity(composeIdentity: ComposeIdentity): Int {
        return identities.indexOf(composeIdentity)
    }

    class ComposeIdentityViewHolder(val rootView: View) {
        private val textView: TextView = rootView.findViewById(R.id.compose_textview_compose_from_spinner_name)

        fun bind(composeIdentity: ComposeIdentity) {
            // The identity field is the joined name and email string that ComposeIdentityLoader
            // builds, so the row shows both.
            textView.text = composeIdentity.identity
        }
    }
}
