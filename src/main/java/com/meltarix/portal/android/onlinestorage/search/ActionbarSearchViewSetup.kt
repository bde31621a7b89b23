/*
 * Turns an activity's support action bar into a search field wired to a SearchView query listener.
 * The activity must be an AppCompatActivity with a support action bar, or the cast or the non-null
 * assertion throws. Edits report trimmed text as query changes, Enter submits the untrimmed text,
 * and the field is returned already focused.
 */
package com.meltarix.portal.android.onlinestorage.search

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView

import com.meltarix.portal.android.onlinestorage.module.R

object ActionbarSearchViewSetup {

    @JvmStatic
    fun setupSearchView(activity: Activity, listener: SearchView.OnQueryTextListener, hint: String): EditText {

        /*
          ActionbarSearchViewSetup
          Custom search toolbar.
         */
        val actionbar = (activity as AppCompatActivity).supportActionBar!!
        // OR-ing keeps the bar's existing display flags and only adds custom-view display.
        actionbar.displayOptions = actionbar.displayOptions or ActionBar.DISPLAY_SHOW_CUSTOM
        actionbar.setCustomView(R.layout.cloud_toolbar_search)

        // This works only after setCustomView, since customView is the layout that call just
        // inflated.
        val editText: EditText = actionbar.customView.findViewById(R.id.edittext)
        // Set hint of search edit text
        editText.hint = hint

        // Filter data on key press
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Typing " abc " reports "abc"; a null editable reports nothing.
                    listener.onQueryTextChange(editable.toString().trim())
                }
            }
        })

        // Search on ENTER
        editText.setOnEditorActionListener { view, _, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                view?.let {
                    listener.onQueryTextSubmit(view.text.toString())
                }
                // Only the Enter key-down is consumed; key-up and IME actions with a null event
                // return false and get default handling.
                true
            } else {
                false
            }
        }

        editText.requestFocus()
        return editText
    }
}
