/*
 * Shows an empty-folder header with an image, a caption ending in a tappable settings link, and an
 * optional button, coloured from the theme's list-item attributes. Inflation and theme styling
 * happen during construction, and bind then picks the title, image and button visibility from the
 * folder type. The button and the link both report to one listener field that is read at click
 * time, so the listener may be set before or after bind.
 */
package com.meltarix.portal.mail.maillist.view

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.meltarix.android.pcl.R.color
import com.meltarix.android.pcl.R.styleable
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.databinding.MailListEmptyFolderItemBinding

import timber.log.Timber

/**
 * Header for empty folder clean.
 */
class EmptyFolderHeaderView : FrameLayout {
    /**
     * Declared before the init block, so Kotlin inflates the layout and attaches it as this view's
     * child before styleView and the click wiring run.
     */
    private val binding: MailListEmptyFolderItemBinding = MailListEmptyFolderItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Shared by the button handler and the caption's clickable span; while it is null, taps on
     * either are ignored.
     */
    private var emptyFolderClickListener: OnEmptyFolderCLickListener? = null

    /**
     * Listener interface for handling clicks for "Empty Folder".
     */
    interface OnEmptyFolderCLickListener {

        fun onEmptyFolderClicked()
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
        styleView()

        // The listener is looked up on each click, so one set after construction still receives
        // taps.
        binding.emptyFolderButton.setOnClickListener {
            if (emptyFolderClickListener != null) {
                emptyFolderClickListener!!.onEmptyFolderClicked()
            }
        }
    }

    private fun styleView() {
        val ctx = binding.root.context
        val defaultBackgroundColor = ContextCompat.getColor(
            ctx,
            color.pcl_list_item_background_color_default,
        )

        val theme = ctx.theme
        // Reads the list-item style from the current theme; the array is recycled at the end, so
        // every read must come before that call.
        val attributes = theme.obtainStyledAttributes(styleable.pclListItem)

        val backgroundColor = attributes.getColor(
            styleable.pclListItem_pcl_item_background_color,
            defaultBackgroundColor,
        )

        binding.root.setBackgroundColor(backgroundColor)

        // Falls back to 0, a fully transparent colour, when the theme sets no separator colour.
        val separatorColor =
            attributes.getColor(styleable.pclListItem_pcl_item_separator_color, 0)

        binding.emptyFolderDivider.setBackgroundColor(separatorColor)

        attributes.recycle()
    }

    /**
     * Sets the callback for calling when the user clicks on the "Empty folder" button.
     *
     * @param listener The callback.
     */
    fun setOnEmptyFolderCLickListener(listener: OnEmptyFolderCLickListener) {
        emptyFolderClickListener = listener
    }

    /**
     * Detaches the click listener
     */
    fun removeOnEmptyFolderCLickListener() {
        emptyFolderClickListener = null
    }

    /**
     * Binds corresponding values to caption.
     */
    fun bind(folderType: FolderType, folderExpiryDays: Int, hideEmptyFolderButton: Boolean) {
        val resources = context.resources
        val emptyFolderContainerTitle: String
        val emptyFolderImageRes: Int

        // Every branch assigns both the title and the image, so both vals are set exactly once on
        // each path; only Spam and Trash honour hideEmptyFolderButton.
        when (folderType) {
            FolderType.ImapFolder.Spam -> {
                emptyFolderContainerTitle = resources.getString(
                    R.string.special_mailbox_name_spam_fmt,
                )
                emptyFolderImageRes = R.drawable.ic_empty_spam
                binding.emptyFolderButton.isVisible = !hideEmptyFolderButton
            }

            FolderType.ImapFolder.Trash -> {
                emptyFolderContainerTitle = resources.getString(
                    R.string.special_mailbox_name_trash_fmt,
                )
                emptyFolderImageRes = R.drawable.ic_empty_folder
                binding.emptyFolderButton.isVisible = !hideEmptyFolderButton
            }
            // The button stays hidden here whatever the flag says.
            FolderType.ImapFolder.Unknown -> {
                emptyFolderContainerTitle = resources.getString(
                    R.string.special_mailbox_name_unknown_webde,
                )
                emptyFolderImageRes = R.drawable.ic_empty_unknown
                binding.emptyFolderButton.isVisible = false
            }
            else -> {
                Timber.w("Unexpected folder type, using fallback but this shouldn't happen")
                emptyFolderContainerTitle = ""
                emptyFolderImageRes = R.drawable.ic_empty_folder
                binding.emptyFolderButton.isVisible = false
            }
        }

        binding.emptyFolderText.apply {
            text = createTextWithSettingsLinkSpan(folderExpiryDays, resources, emptyFolderContainerTitle)
            // Without LinkMovementMethod, the ClickableSpan in the caption would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.emptyFolderImage.setImageResource(emptyFolderImageRes)
    }

    private fun createTextWithSettingsLinkSpan(
        folderExpiryDays: Int,
        resources: Resources,
        emptyFolderTitle: String,
    ): SpannableString {
        // Reads the listener field when tapped, so removing the listener also stops link
        // callbacks.
        val changeExpiryDaysSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                emptyFolderClickListener?.onChangeExpiryDateClicked()
            }
        }

        val settings = resources.getString(R.string.settings)
        val folderExpireDays =
            BaseFolderHelper.getDisplayableFolderExpireDaysLabel(context, emptyFolderTitle, folderExpiryDays)
        // A single space separates the label from the link text, and the span bounds below count
        // on it.
        val textWithSettingsLink = "$folderExpireDays $settings"
        // Example: a 20-character label and an 8-character settings word give 29 characters of
        // text, and the span runs from 21 to 29 (end exclusive), covering only the settings word.
        val settingsStart = folderExpireDays.length + 1
        val settingsEnd = folderExpireDays.length + settings.length + 1
        return SpannableString(textWithSettingsLink).apply {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
            setSpan(changeExpiryDaysSpan, settingsStart, settingsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
