/*
 * Shows a header with a folder's expiry period and a settings button. bind turns the day count
 * into readable text through prettyPrintDays and puts it into the caption. The button forwards
 * taps to a listener that can be set or removed at any time, because the handler installed in init
 * reads the field on each click.
 */
package com.meltarix.portal.mail.maillist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.databinding.MailListExpireDaysInfoItemBinding

/**
 * Header which shows the folder expire days
 */
class ExpireDaysHeaderView : FrameLayout {
    /**
     * Inflated before init runs, so the button exists when the click handler is attached.
     */
    private val binding: MailListExpireDaysInfoItemBinding = MailListExpireDaysInfoItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * While this is null, button taps do nothing.
     */
    private var changeExpiryDateClickListener: OnChangeExpiryDateClickListener? = null

    /**
     * Listener interface for handling clicks for change expire date.
     */
    fun interface OnChangeExpiryDateClickListener {

        fun onChangeExpiryDateClicked()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        attrRes: Int,
    ) : super(context, attributeSet, attrRes)

    init {
        binding.expireDaysSettingsButton.setOnClickListener {
            changeExpiryDateClickListener?.onChangeExpiryDateClicked()
        }
    }

    /**
     * Sets the callback for calling when the user clicks on the settings button.
     *
     * @param listener The callback.
     */
    fun setOnChangeExpiryDateClickListener(listener: OnChangeExpiryDateClickListener) {
        changeExpiryDateClickListener = listener
    }

    /**
     * Detaches the click listener
     */
    fun removeOnChangeExpiryDateClickListener() {
        changeExpiryDateClickListener = null
    }

    /**
     * Binds corresponding values to caption.
     */
    fun bind(folderExpiryDays: Int) {
        // The readable period from prettyPrintDays fills the placeholder in the subtitle format
        // string.
        val headerTitle = context.getString(
            R.string.folder_management_item_subtitle_expire,
            prettyPrintDays(context, folderExpiryDays),
        )
        binding.expireDaysText.text = headerTitle
    }

    companion object {
        /**
         * Maps a day count to a label, and only the exact values listed get special text: 0 and 1
         * have their own strings, 92 gives the month label with "3", 184 with "6", and 365 with
         * "12". Any other value, such as 30 or 91, falls through to the generic label with the
         * number itself.
         */
        fun prettyPrintDays(context: Context, days: Int): String {
            val res = context.resources
            return when (days) {
                0 -> res.getString(R.string.folder_management_expires_days_item_never)
                1 -> res.getString(R.string.folder_management_expires_days_item_day)
                92 -> res.getString(R.string.folder_management_expires_days_item_month, "3")
                184 -> res.getString(R.string.folder_management_expires_days_item_month, "6")
                365 -> res.getString(R.string.folder_management_expires_days_item_month, "12")
                else -> res.getString(R.string.folder_management_expires_days_item_days, days.toString())
            }
        }
    }
}
