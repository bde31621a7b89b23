/*
 * Extends the AppCompat SearchView so callers can reach the widgets inside its inflated layout:
 * the auto-complete text field, the magnifier icon, the close button and the bar that holds them.
 * Each constructor first runs the superclass constructor, which builds the child views, and then
 * initialize looks each widget up by id and stores it in a lateinit field. The read-only
 * properties just return those fields.
 */
package com.meltarix.portal.ui.search

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SearchView
import com.meltarix.portal.looks.R
import androidx.appcompat.R as AppCompatR

/**
 * [SearchView] that exposes its internal text field, icons and search bar.
 */
class ArrayAdapterSearchView : SearchView {

    /**
     * These stay unset until initialize runs, and reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSearchAutoComplete: AppCompatAutoCompleteTextView
    private lateinit var mSearchMagIcon: ImageView
    private lateinit var mSearchCloseButton: ImageView
    private lateinit var mSearchBar: LinearLayout

    val searchAutoComplete: AppCompatAutoCompleteTextView
        get() = mSearchAutoComplete

    val searchMagIcon: ImageView
        get() = mSearchMagIcon

    val searchCloseButton: ImageView
        get() = mSearchCloseButton

    val searchBar: LinearLayout
        get() = mSearchBar

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    fun initialize() {
        mSearchAutoComplete = findViewById(R.id.search_src_text)
        mSearchMagIcon = findViewById(AppCompatR.id.search_mag_icon)
        mSearchCloseButton = findViewById(AppCompatR.id.search_close_btn)
        mSearchBar = findViewById(AppCompatR.id.search_bar)
    }

    fun setText(text: String?) {
        // Writes straight into the inner text field, so it relies on initialize having run.
        mSearchAutoComplete.setText(text)
    }
}
