/*
 * Shows a dialog listing account rows and separator rows in a RecyclerView, and hands a tapped
 * account's email and password to the host activity. The host is captured in onAttach, before
 * onCreateDialog builds the list. The adapter reads the shared items list on every bind, so the
 * rows show whatever it holds when they are drawn. Tapping an account row runs the callback and
 * then dismisses the dialog.
 */
package com.meltarix.portal.android.mail.login.view

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.android.mail.login.R

internal open class BaseDeveloperDialog : DialogFragment() {

    lateinit var activityCommunicationInterface: DeveloperDialogListener
    /**
     * Rows to show, in order; the adapter reads it by position and takes its size as the row
     * count.
     */
    val items = mutableListOf<ListItem>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time when the host context does not implement the listener, rather than
        // on the first row tap.
        activityCommunicationInterface = (
            context as? DeveloperDialogListener
                ?: throw IllegalStateException("Activity must implement DeveloperDialogInterface")
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val layoutInflater = activity.layoutInflater

        val dialogLayout = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = LoginViewHolderAdapter(layoutInflater)
        }

        return MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.developer_dialog_title)
            .setView(dialogLayout)
            .show()
    }

    inner class LoginViewHolderAdapter(private val inflater: LayoutInflater) :
            RecyclerView.Adapter<LoginViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginViewHolder {
            val view = inflater.inflate(R.layout.view_developerdialog_item, parent, false)
            return LoginViewHolder(view)
        }

        override fun onBindViewHolder(holder: LoginViewHolder, position: Int) {
            // The item layout's root is cast to LinearLayout, and the whole row becomes the click
            // target.
            val layout = holder.itemView as LinearLayout
            val textView = holder.itemView.findViewById<MaterialTextView>(R.id.textView)

            when (val item = items[position]) {
                is ListItem.User -> {
                    textView.text = item.text
                    if (item.isPaid) {
                        textView.setDrawableEnd(R.drawable.ic_money)
                    } else {
                        // Row views are recycled, so a view last bound to a paid user would
                        // otherwise keep its icon.
                        textView.clearDrawables()
                    }
                    layout.setOnClickListener {
                        activityCommunicationInterface.onUserSelected(item.email, item.password)
                        this@BaseDeveloperDialog.dismiss()
                    }
                }
                is ListItem.Separator -> {
                    textView.text = item.text
                    textView.clearDrawables()
                    // Removes any listener left from a user row this view showed before, so
                    // separators cannot be tapped.
                    layout.setOnClickListener(null)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class LoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    sealed class ListItem private constructor(val text: String) {
        /**
         * A user row shows its email as the row text.
         */
        class User(val email: String, val password: String, val isPaid: Boolean = false) : ListItem(email)
        class Separator(text: String) : ListItem(text)
    }

    private fun TextView.setDrawableEnd(@DrawableRes drawable: Int) {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
    }

    private fun TextView.clearDrawables() {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }
}
