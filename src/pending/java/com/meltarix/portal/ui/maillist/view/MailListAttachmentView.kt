/*
 * Shows a mail's attachments as a horizontal row of inflated buttons, followed by a label counting
 * the attachments left out when not all of them fit. setAttachments is the entry point. It needs a
 * known width, taken from containersInterface when that is positive and otherwise from this view's
 * own width, and it posts itself to retry until the view has been laid out. bindAttachmentViews
 * then works out how many buttons fit, handleNumberOfViews adds or removes children so that
 * buttons come first and the label, if any, is last, and each child is filled from the list in
 * order. The mail id and click listener are stored on the view and read by every click handler.
 */
package com.meltarix.portal.ui.maillist.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import com.meltarix.portal.android.mail.mailutils.resolveAttributeRes
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute
import de.alritor.mobile.android.mail.R
import timber.log.Timber

/**
 * Mail List Item View used to display the attachments of a mail as a row of buttons,
 * followed by a "+N" label when not all of them fit.
 */
class MailListAttachmentView : LinearLayout {
    /**
     * Width cached from the view itself; 0 means not measured yet, which makes setAttachments wait
     * for layout.
     */
    private var attachmentsContainerWidth: Int = 0
    /**
     * Mail id passed back with each click; it stays -1 until setAttachments is called.
     */
    private var mailId: Long = -1L
    private var onAttachmentClickedListener: ClickListener? = null

    /**
     * End margin in pixels; also reused as the end padding of the plus label when it stands in for
     * a button.
     */
    private val attachmentWithMarginEnd =
        resources.getDimension(R.dimen.mail_list_item_attachment_margin_end).toInt()
    /**
     * Space one button takes, its width plus the end margin, kept as a float so the division in
     * bindAttachmentViews truncates only once.
     */
    private val attachmentWithMarginWidth =
        resources.getDimension(R.dimen.mail_list_item_attachment_width) +
            attachmentWithMarginEnd
    /**
     * Space the plus label needs after the buttons; if less than this is left over, one button is
     * dropped to make room.
     */
    private val plusLabelWidth = resources
        .getDimension(R.dimen.mail_list_item_attachment_plus_min_width)

    /**
     * When this returns a positive width, that width is used and the measured width is never
     * cached.
     */
    var containersInterface: MailListAttachmentViewInterface? = null

    interface ClickListener {
        fun onAttachmentItemClicked(attachmentId: Long, mailId: Long)
    }

    class DataItem(
        val fileName: String,
        @AttrRes val iconAttrRes: Int,
        val id: Long,
        val mailId: Long,
    )

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
    }

    /**
     * The fixed width obtained from containersInterface.getFixedContainerSize(), or null if it is not positive
     */
    private val validFixedContainerSize: Int?
        get() = containersInterface?.getFixedContainerSize()?.let {
            if (it > 0) {
                it
            } else {
                null
            }
        }

    /**
     * Width available for the attachment views: the fixed container size if there is one,
     * otherwise the cached width of this view.
     */
    private var notFlippedAttachmentContainerWidth: Int
        get() = validFixedContainerSize ?: attachmentsContainerWidth
        private set(value) {
            // the width is only cached when no fixed container size is given
            if (validFixedContainerSize == null) {
                attachmentsContainerWidth = value
            }
        }

    fun setAttachments(
        listOfAttachments: List<DataItem>,
        mailId: Long,
        onAttachmentClickedListener: ClickListener,
    ) {
        this.mailId = mailId
        this.onAttachmentClickedListener = onAttachmentClickedListener
        // The view's width is read only while nothing is cached, so once a width is cached later
        // calls keep using it.
        if (notFlippedAttachmentContainerWidth == 0) {
            notFlippedAttachmentContainerWidth = width
        }
        if (notFlippedAttachmentContainerWidth != 0) {
            bindAttachmentViews(listOfAttachments)
        } else {
            // If this view is not laid out yet, call this method again after the next layout.
            post { setAttachments(listOfAttachments, mailId, onAttachmentClickedListener) }
            // If there are attachments but no child views yet, add an invisible one
            // so that this view gets a height.
            val newContainer = if (listOfAttachments.isEmpty() || this.childCount != 0) {
                null
            } else {
                this
            }
            // The childCount check keeps repeated retries from adding more than one placeholder;
            // handleNumberOfViews later counts the placeholder as a button.
            newContainer?.addView(createAttachmentTextView().apply { visibility = INVISIBLE })
        }
    }

    private fun bindAttachmentViews(listOfAttachments: List<DataItem>) {
        // Whole buttons that fit, truncated: with a width of 300 and buttons taking 90 plus a
        // margin of 10, 300 / 100 gives 3.
        val numberOfMaxAttachmentViews = (
            notFlippedAttachmentContainerWidth / attachmentWithMarginWidth
            ).toInt()
        // For example, 5 attachments with room for 3 need a label; with no attachments this is
        // false, so every button is removed.
        val needsPlusLabel = listOfAttachments.size > numberOfMaxAttachmentViews
        val numberOfAttachmentViewsNeeded = calculateNumberOfAttachmentViews(
            numberOfMaxAttachmentViews, listOfAttachments.size, needsPlusLabel
        )
        handleNumberOfViews(numberOfAttachmentViewsNeeded, needsPlusLabel)
        var next = 0
        // Buttons come first, so next indexes attachments 0, 1 and so on; the label is last, so
        // next then equals the number of buttons and points at the first attachment not shown.
        children.forEach {
            // MaterialButton is checked before TextView because a MaterialButton is itself a
            // TextView.
            when (it) {
                is MaterialButton -> setViewAsAttachmentButton(it, listOfAttachments[next])
                is TextView -> setViewAsAttachmentPlusLabel(
                    it,
                    listOfAttachments.size,
                    numberOfAttachmentViewsNeeded,
                    listOfAttachments[next].id,
                )

                else -> {
                    Timber.d("Unexpected View type: $it")
                }
            }
            next++
        }
    }

    /**
     * Visibility is set to VISIBLE so that the invisible placeholder added by setAttachments shows
     * once it is bound.
     */
    private fun setViewAsAttachmentButton(button: MaterialButton, dataItem: DataItem) {
        with(button) {
            text = dataItem.fileName
            val context = context

            setIconResource(context.resolveAttributeRes(dataItem.iconAttrRes))
            iconTint = ColorStateList.valueOf(context.resolveColorAttribute(R.attr.colorChipText))

            // The listener is read at click time, so it is whatever setAttachments stored last.
            setOnClickListener { onAttachmentClickedListener?.onAttachmentItemClicked(dataItem.id, mailId) }
            visibility = VISIBLE
        }
    }

    /**
     * The text gets the hidden count, e.g. 5 - 2 = 3. Each property set in one branch is reset in
     * the other, because the same label view is reused across binds.
     */
    private fun setViewAsAttachmentPlusLabel(
        textView: TextView,
        numberOfAttachments: Int,
        numberOfAttachmentViews: Int,
        attachmentId: Long,
    ) {
        textView.text = textView.resources.getString(
            R.string.mail_list_attachment_plus_text_view_format,
            numberOfAttachments - numberOfAttachmentViews,
        )
        // If no attachment button fits, the label itself is shown as a clickable attachment.
        if (numberOfAttachmentViews == 0) {
            setCompoundDrawableStart(textView, R.drawable.mail_ic_file_attachment_mini)
            setPaddingEnd(textView, attachmentWithMarginEnd)
            textView.setBackgroundResource(R.drawable.background_selectable_outline_corner_4)
            textView.setOnClickListener { onAttachmentClickedListener?.onAttachmentItemClicked(attachmentId, mailId) }
        } else {
            setCompoundDrawableStart(textView, 0)
            setPaddingEnd(textView, 0)
            textView.setBackgroundResource(0)
            textView.setOnClickListener(null)
        }
    }

    /**
     * With a width of 300, 100 per button and 3 fitting, 300 - 3 * 100 = 0 is left, which is below
     * plusLabelWidth, so 2 buttons are shown. With room for 0 buttons, coerceAtLeast keeps the
     * result at 0.
     */
    private fun calculateNumberOfAttachmentViews(
        maxNumberOfViewsFitting: Int,
        numberOfAttachments: Int,
        needsPlusLabel: Boolean,
    ) = when (needsPlusLabel) {
        false -> numberOfAttachments
        else ->
            if (notFlippedAttachmentContainerWidth - maxNumberOfViewsFitting *
                attachmentWithMarginWidth < plusLabelWidth
            ) {
                (maxNumberOfViewsFitting - 1).coerceAtLeast(0)
            } else {
                maxNumberOfViewsFitting
            }
    }

    private fun handleNumberOfViews(newNumberOfButtons: Int, needsPlusLabel: Boolean) {
        // The label is recognised as a last child that is not a MaterialButton.
        val plusLabelPresent =
            childCount > 0 && getChildAt(childCount - 1) !is MaterialButton
        handlePlusLabel(plusLabelPresent, needsPlusLabel)
        // After handlePlusLabel the label is present exactly when needsPlusLabel is true, so it is
        // left out of the button count.
        val currentNumberOfAttachments = if (needsPlusLabel) {
            childCount - 1
        } else {
            childCount
        }
        val numberOfViewsToRemove = currentNumberOfAttachments - newNumberOfButtons
        for (i in 0 until numberOfViewsToRemove) {
            // Removing and adding at index 0 keeps the label as the last child.
            removeViewAt(0)
        }
        // if < 0 not executed
        val numberOfViewsToAdd = newNumberOfButtons - currentNumberOfAttachments
        // A negative count gives an empty range, so at most one of the two loops does anything.
        for (i in 0 until numberOfViewsToAdd) {
            addView(createAttachmentTextView(), 0)
        }
    }

    private fun handlePlusLabel(hasPlusLabel: Boolean, needsPlusLabel: Boolean) {
        when {
            hasPlusLabel && !needsPlusLabel -> removeViewAt(childCount - 1)
            !hasPlusLabel && needsPlusLabel -> addView(createAttachmentPlusLabel())
        }
    }

    /**
     * Inflated with this view as parent for its layout params but not attached; the callers add it
     * themselves.
     */
    private fun createAttachmentTextView(): View {
        return LayoutInflater.from(context).inflate(
            R.layout.mail_list_attachment_button,
            this,
            false,
        )
    }

    private fun createAttachmentPlusLabel(): View {
        return LayoutInflater.from(context).inflate(
            R.layout.mail_list_attachment_plus_textview,
            this,
            false,
        )
    }

    /**
     * A resource of 0 clears the start drawable, and the other three slots are passed back from
     * compoundDrawables.
     */
    private fun setCompoundDrawableStart(textView: TextView, @DrawableRes newCompoundDrawableResourceEnd: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (newCompoundDrawableResourceEnd != 0) {
                ContextCompat.getDrawable(textView.context, newCompoundDrawableResourceEnd)
            } else {
                null
            },
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            textView.compoundDrawables[3],
        )
    }

    /**
     * Only the end padding changes; start, top and bottom are kept.
     */
    private fun setPaddingEnd(textView: TextView, newPaddingEnd: Int) {
        textView.setPadding(
            textView.paddingStart,
            textView.paddingTop,
            newPaddingEnd,
            textView.paddingBottom,
        )
    }
}
