/*
 * Shows a folder's expiry period as a formatted subtitle and forwards clicks on its settings
 * button to a caller's lambda. Each constructor inflates the layout directly into this
 * ConstraintLayout, and setExpireDays turns a day count into text through prettyPrintDays.
 */
package com.meltarix.portal.ui.maillist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import de.alritor.mobile.android.mail.R

class MailListExpireDaysInfoView : ConstraintLayout {
   private val expireDaysText: TextView by lazyBindView(R.id.expire_days_text)
   private val settingsButton: Button by lazyBindView(R.id.expire_days_settings_button)

   constructor(context: Context) : super(context) {
      LayoutInflater.from(context).inflate(R.layout.mail_list_expire_days_info_item, this, true)
   }

   constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
      LayoutInflater.from(context).inflate(R.layout.mail_list_expire_days_info_item, this, true)
   }

   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
   ) {
      LayoutInflater.from(context).inflate(R.layout.mail_list_expire_days_info_item, this, true)
   }

   /**
    * Each call replaces the earlier listener; the clicked view is passed on to the callback.
    */
   infix fun setSettingsButtonClick(clickCallback: ((View) -> Unit)) {
      settingsButton.setOnClickListener { clickCallback(it) }
   }

   fun setExpireDays(folderExpireDays: Int) {
      // The day phrase is built first, then inserted into the subtitle format string.
      prettyPrintDays(folderExpireDays).let { folderExpireDaysString ->
         context.getString(
            R.string.folder_management_item_subtitle_expire,
            folderExpireDaysString
         )
      }.let {
         expireDaysText.setText(it)
      }
   }

   /**
    * Matches exact counts only: 92 becomes the month string with 3, while 93 falls through to the
    * days string with 93; negative values also take that path.
    */
   private fun prettyPrintDays(folderExpireDays: Int): String =
      when (folderExpireDays) {
         0 -> context.getString(R.string.folder_management_expires_days_item_never)
         1 -> context.getString(R.string.folder_management_expires_days_item_day)
         92 -> context.getString(R.string.folder_management_expires_days_item_month, "3")
         184 -> context.getString(R.string.folder_management_expires_days_item_month, "6")
         365 -> context.getString(R.string.folder_management_expires_days_item_month, "12")
         else -> context.getString(
            R.string.folder_management_expires_days_item_days,
            folderExpireDays.toString()
         )
      }

}
