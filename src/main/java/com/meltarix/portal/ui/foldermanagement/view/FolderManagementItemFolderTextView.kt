/*
 * A compound view that inflates its own layout and shows a folder's name together with optional
 * expiry, subfolder and sync lines. Those three lines are colored in two parts: the text up to and
 * including the first colon in one color, the rest in another. Callers set the text and the
 * visibility of each line separately, and the name line stays plain.
 */
package com.meltarix.portal.ui.foldermanagement.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.android.mail.mailutils.lazyBindView

import de.alritor.mobile.android.mail.R

class FolderManagementItemFolderTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val folderName: MaterialTextView by lazyBindView(R.id.foldername)
    private val expireDays: MaterialTextView by lazyBindView(R.id.folder_expire_days)
    private val subfolders: MaterialTextView by lazyBindView(R.id.subfolders)
    private val syncText: MaterialTextView by lazyBindView(R.id.sync_text)

    init {
        // With this view as root, the inflated children are attached directly under this layout,
        // where the bound properties look them up.
        LayoutInflater.from(context).inflate(R.layout.folder_management_item_information_text_view, this)
    }

    private fun getColor(@ColorRes colorRes: Int): Int {
        return ResourcesCompat.getColor(resources, colorRes, context.theme)
    }

    private fun getSpannableStringForText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        // This is one past the first colon, so the colon takes the label color; for "Sync: on" it
        // is 5. Without a colon indexOf gives -1, this becomes 0, and the whole text takes the
        // second color.
        val indexDoublePoint = text.indexOf(":") + 1
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.C_L45)),
            0,
            indexDoublePoint,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // This covers the rest of the text after the colon, the value part of the line.
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.C_L15)),
            indexDoublePoint,
            text.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    fun setExpireDaysText(text: String) {
        expireDays.text = getSpannableStringForText(text)
    }

    fun setExpireDaysVisibility(visibility: Int) {
        expireDays.visibility = visibility
    }

    /**
     * The name is set as plain text with no colon split or coloring.
     */
    fun setFolderNameText(text: String) {
        folderName.text = text
    }

    fun setSubfolderText(text: String) {
        subfolders.text = getSpannableStringForText(text)
    }

    fun setSubfolderVisibility(visibility: Int) {
        subfolders.visibility = visibility
    }

    fun setSyncText(text: String) {
        syncText.text = getSpannableStringForText(text)
    }

    fun setSyncVisibility(visibility: Int) {
        syncText.visibility = visibility
    }
}
