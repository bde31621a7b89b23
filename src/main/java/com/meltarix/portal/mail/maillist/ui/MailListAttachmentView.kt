/*
 * Lays out one horizontal row of attachment buttons for a mail list item, showing as many as fit
 * the available width and ending with a label that counts the rest. setAttachments stores the mail
 * id and click listener. bindAttachmentViews then works out how many buttons fit, and
 * handleNumberOfViews adds or removes children so the label stays last. Each child is then filled
 * from the list. Children are kept between calls and reconfigured, so each setter resets any state
 * it may have changed earlier.
 */
package com.meltarix.portal.mail.maillist.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import com.meltarix.portal.android.mail.mailutils.resolveAttributeRes
import com.meltarix.portal.mail.maillist.R
import timber.log.Timber

class MailListAttachmentView : LinearLayout {
    private val attachmentWithMarginEnd = context.resources.getDimension(R.dimen.mail_list_item_attachment_margin_end).toInt()
    /**
     * Horizontal space one button takes, in pixels: its width plus its end margin. It stays a
     * Float, so the fit count in bindAttachmentViews is floored only after dividing.
     */
    private val attachmentWithMarginWidth = context.resources.getDimension(R.dimen.mail_list_item_attachment_width) + attachmentWithMarginEnd
    private val plusLabelWidth = context.resources.getDimension(R.dimen.mail_list_item_attachment_plus_min_width)

    /**
     * Reads the display-based width when it is positive, otherwise the fallback. Writes are
     * ignored while the display width is valid, so only the measured view width is ever stored in
     * the fallback.
     */
    private var attachmentsContainerWidth: Int
        get() = getValidFixedContainerSize() ?: fallbackContainerWidth
        set(value) {
            if (getValidFixedContainerSize() == null) {
                fallbackContainerWidth = value
            }
        }

    /** used when the container size cant be detected. see [attachmentsContainerWidth]*/
    private var fallbackContainerWidth: Int = 0
    private var onAttachmentClickedListener: ClickListener? = null
    private var mailId: Long = -1

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = HORIZONTAL
    }

    /**
     * Returns null when the display width minus the margin is zero or negative, for example when
     * the display lookup leaves the metrics at zero. The view's context must be an Activity, or
     * the cast throws.
     */
    private fun getValidFixedContainerSize(): Int? =
        calculateSpaceForAttachmentViews(context as Activity).takeIf { it > 0 }

    @Suppress("DEPRECATION")
    private fun calculateSpaceForAttachmentViews(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.getRealMetrics(displayMetrics)
        } else {
            activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        }
        // Uses the full real screen width minus the item's left margin, not this view's laid-out
        // width.
        return displayMetrics.widthPixels - activity.resources.getDimension(R.dimen.mail_list_item_margin_left).toInt()
    }

    fun setAttachments(listOfAttachments: List<DataItem>, mailId: Long, onAttachmentClickedListener: ClickListener) {
        this.mailId = mailId
        this.onAttachmentClickedListener = onAttachmentClickedListener

        // Before the first layout, width is also 0; in that case a retry is posted until the view
        // has been measured.
        if (attachmentsContainerWidth == 0) {
            attachmentsContainerWidth = width
        }
        if (attachmentsContainerWidth != 0) {
            bindAttachmentViews(listOfAttachments)
        } else {
            // Re-runs after the current layout pass. An invisible placeholder is added at most
            // once, and only for a non-empty list, so the row is not empty while it waits.
            post { setAttachments(listOfAttachments, mailId, onAttachmentClickedListener) }
            listOfAttachments.takeIf { it.isNotEmpty() && this.childCount == 0 }?.apply {
                createAttachmentTextView().apply {
                    visibility = View.INVISIBLE
                }.also {
                    addView(it)
                }
            }
        }
    }

    private fun bindAttachmentViews(listOfAttachments: List<DataItem>) {
        // Example: a 1000 px container with 320 px per button gives 3, so five attachments need
        // the label.
        val maxNumberOfViewsFitting = (attachmentsContainerWidth / attachmentWithMarginWidth).toInt()
        val needsPlusLabel = listOfAttachments.size > maxNumberOfViewsFitting
        // With 40 px left over and a 60 px label width, only 2 buttons are shown and the label
        // counts 5 - 2 = 3.
        val numberOfAttachmentViews = calculateNumberOfAttachmentViews(maxNumberOfViewsFitting, listOfAttachments.size, needsPlusLabel)
        handleNumberOfViews(numberOfAttachmentViews, needsPlusLabel)
        // Buttons come first and the label last, so a button's index matches its attachment. The
        // label's index equals the button count, which is below the list size whenever a label
        // exists, so it points at the first hidden attachment. MaterialButton is tested before
        // TextView because it is itself a TextView.
        children.forEachIndexed { index, view ->
            if (view is MaterialButton) {
                setViewAsAttachmentButton(view, listOfAttachments[index])
            } else if (view is TextView) {
                setViewAsAttachmentPlusLabel(view, listOfAttachments.size, numberOfAttachmentViews, listOfAttachments[index].id)
            } else {
                Timber.d("Unexpected View type: $view")
            }
        }
    }

    private fun setViewAsAttachmentButton(button: MaterialButton, dataItem: DataItem) {
        button.text = dataItem.fileName
        button.setIconResource(resolveAttributeRes(button.context, dataItem.iconAttrRes))
        button.iconTint = ColorStateList.valueOf(button.context.getColor(R.color.icon_color_medium))
        button.strokeColor = ColorStateList.valueOf(button.context.getColor(R.color.icon_color_medium))
        button.setTextColor(ColorStateList.valueOf(button.context.getColor(R.color.textColorDefault)))
        // Reports the mailId passed to setAttachments, not the DataItem's own mailId.
        button.setOnClickListener {
            onAttachmentClickedListener?.onAttachmentItemClicked(dataItem.id, mailId)
        }
        // Made visible because a reused child may be the invisible placeholder from
        // setAttachments.
        button.visibility = View.VISIBLE
    }

    private fun setViewAsAttachmentPlusLabel(textView: TextView, numberOfAttachments: Int, numberOfAttachmentViews: Int, attachmentId: Long) {
        textView.text = textView.resources.getString(
            R.string.mail_list_attachment_plus_text_view_format,
            numberOfAttachments - numberOfAttachmentViews
        )
        // When no button fits, the label stands in for them: it gets the attachment icon, outline
        // and a click that opens the first attachment. Otherwise all of that is cleared, since the
        // same label view may have been styled that way before.
        if (numberOfAttachmentViews == 0) {
            setCompoundDrawableStart(textView, R.drawable.mail_ic_file_attachment_mini)
            setPaddingEnd(textView, attachmentWithMarginEnd)
            textView.setBackgroundResource(R.drawable.background_selectable_outline_corner_8)
            with(textView) {
                setOnClickListener {
                    onAttachmentClickedListener?.onAttachmentItemClicked(attachmentId, mailId)
                }
            }
        } else {
            setCompoundDrawableStart(textView, 0)
            setPaddingEnd(textView, 0)
            textView.setBackgroundResource(0)
            textView.setOnClickListener(null)
        }
    }

    private fun calculateNumberOfAttachmentViews(maxNumberOfViewsFitting: Int, numberOfAttachments: Int, needsPlusLabel: Boolean): Int {
        // Despite its name, this is the width left over after the maximum number of buttons.
        val moreLabelRequiredWidth = attachmentsContainerWidth - (maxNumberOfViewsFitting * attachmentWithMarginWidth)

        return if (needsPlusLabel) {
            if (moreLabelRequiredWidth >= plusLabelWidth) {
                maxNumberOfViewsFitting
            } else {
                // if we dont have enough space for the more label, show one less attachment
                maxNumberOfViewsFitting - 1
            }
        } else {
            numberOfAttachments
        }
    }

    private fun handleNumberOfViews(newNumberOfButtons: Int, needsPlusLabel: Boolean) {
        // Any trailing child that is not a MaterialButton counts as the existing label.
        val previousLabelVisible = childCount > 0 && getChildAt(childCount - 1) !is MaterialButton
        handlePlusLabel(previousLabelVisible, needsPlusLabel)

        // Computed after the label was added or removed, so when a label is needed the last child
        // is the label and the rest are buttons.
        val numberOfPreviousButtons = if (needsPlusLabel) childCount - 1 else childCount
        // handle removed buttons
        repeat(numberOfPreviousButtons - newNumberOfButtons) { removeViewAt(0) }
        // handle added buttons
        repeat(newNumberOfButtons - numberOfPreviousButtons) {
            // Buttons are removed and inserted at index 0 so the label keeps the last position.
            // repeat does nothing for a zero or negative count, so at most one of the two loops
            // runs.
            addView(createAttachmentTextView(), 0)
        }
    }

    private fun handlePlusLabel(hasPlusLabel: Boolean, needsPlusLabel: Boolean) {
        // The label is always the last child, so it is removed from or appended at the end.
        if (hasPlusLabel && !needsPlusLabel) {
            removeViewAt(childCount - 1)
        } else if (!hasPlusLabel && needsPlusLabel) {
            addView(createAttachmentPlusLabel())
        }
    }

    /**
     * Inflated without attaching; callers add it at the position they need.
     */
    private fun createAttachmentTextView(): View =
        LayoutInflater.from(context).inflate(
            R.layout.mail_list_attachment_button,
            this,
            false
        )

    private fun createAttachmentPlusLabel(): View =
        LayoutInflater.from(context).inflate(
            R.layout.mail_list_attachment_plus_textview,
            this,
            false
        )

    private fun setCompoundDrawableStart(textView: TextView, @DrawableRes newCompoundDrawableResourceEnd: Int) {
        // Only the start slot changes: a resource of 0 clears it, and the other three drawables
        // are kept.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (newCompoundDrawableResourceEnd != 0) {
                ContextCompat.getDrawable(textView.context, newCompoundDrawableResourceEnd)
            } else {
                null
            },
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            textView.compoundDrawables[3]
        )
    }

    private fun setPaddingEnd(textView: TextView, newPaddingEnd: Int) {
        textView.setPadding(
            textView.paddingStart,
            textView.paddingTop,
            newPaddingEnd,
            textView.paddingBottom
        )
    }

    /**
     * Only fileName, iconAttrRes and id are read in this class.
     */
    class DataItem(
        val fileName: String,
        val iconAttrRes: Int,
        val id: Long,
        val mailId: Long,
        val contentType: String
    )

    interface ClickListener {
        fun onAttachmentItemClicked(attachmentId: Long, mailId: Long)
    }
}
