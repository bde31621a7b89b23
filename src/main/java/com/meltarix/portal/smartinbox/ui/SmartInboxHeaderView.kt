/*
 * A ConstraintLayout that inflates its own layout and shows a label plus, depending on the
 * HeaderState given to setState, an action button, a package icon or a progress bar. setState
 * keeps the state and hands it to one private method per state. Each of those methods sets the
 * button's visibility, text, color and listener and both other views anew, so nothing from the
 * previous state carries over. The label's look is handled separately: enableLabel and
 * disableLabel swap its background, and disableLabel also hides the whole view. In the link-text
 * state the icon arrives later through a callback and is applied only while that same state is
 * still current.
 */
package com.meltarix.portal.smartinbox.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyResolveColorAttribute
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.utils.PdfImageUtil
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import com.meltarix.portal.looks.R as looksR

/**
 * Multiplier for each RGB channel of the pressed ripple color; for example a channel of 200
 * becomes 240, and 220 becomes 264, which is capped at 255.
 */
private const val PRESSED_COLOR_FACTOR = 1.2f

/**
 * Smart inbox header made of a label, an action button, a package icon and a circular progress bar.
 * Which of them are shown is decided by the current [HeaderState].
 */
class SmartInboxHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val labelTextView: MaterialTextView by lazyBindView(R.id.labelTextView)

    /**
     * setOnLabelClickListener attaches its listener to this frame around the label, not to the
     * label text view itself.
     */
    private val labelTextViewClickArea: FrameLayout by lazyBindView(R.id.labelTextViewClickArea)
    private val actionButton: MaterialButton by lazyBindView(R.id.smartInboxActionButton)
    private val circularProgressBar: ProgressBar by lazyBindView(R.id.circularProgressBar)
    private val smartInboxHeaderPackageIcon: ImageView by lazyBindView(R.id.smartInboxHeaderPackageIcon)

    /**
     * activeColor is the button text color in the clickable link states; inactiveColor is used in
     * the empty, loading and multi-shipment states.
     */
    private val activeColor by lazyResolveColorAttribute(context, com.google.android.material.R.attr.colorPrimaryVariant)

    private val inactiveColor by lazyResolveColorAttribute(context, looksR.attr.colorOnAccentedBackground)
    private val inactiveLabelBackgroundColor by lazyResolveColorAttribute(context, looksR.attr.colorControlDisabled)

    /**
     * Last state passed to setState; the icon callback compares against it by identity to drop
     * results for a state that has since been replaced.
     */
    private var headerState: HeaderState = HeaderState.Empty
    private val pdfImageUtil = PdfImageUtil(context)

    /**
     * Stays 0, a fully transparent color int, unless the labelBackgroundColor attribute is given
     * in XML.
     */
    private var activeLabelBackgroundColor: Int = 0

    init {
        // attachToRoot is true, so the layout's children become direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_smart_inbox_header, this, true)

        setBackgroundColor(resolveColorAttribute(context, looksR.attr.colorAccentedBackground))

        // Only label text, label background color and label text color are read; missing
        // attributes leave the current values, and recycle releases the TypedArray returned by
        // apply.
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.SmartInboxHeaderView, 0, 0
        ).apply {
            getString(R.styleable.SmartInboxHeaderView_labelText)?.let(::setLabelText)
            // Only the default color of the list is kept; any state-specific colors are ignored.
            getColorStateList(R.styleable.SmartInboxHeaderView_labelBackgroundColor)?.defaultColor?.let {
                activeLabelBackgroundColor = it
            }
            getColorStateList(R.styleable.SmartInboxHeaderView_labelTextColor)?.defaultColor?.let(
                labelTextView::setTextColor
            )
        }.recycle()
    }

    fun setLabelText(labelText: String) {
        labelTextView.text = labelText
    }

    /**
     * Enabled: a RippleDrawable whose content and mask are the same rounded shape, rippling in a
     * lighter pressed color. Disabled: a flat rounded ShapeDrawable with no ripple.
     */
    private fun setLabelBackground(@ColorInt normalColor: Int, isEnabled: Boolean = true) {
        if (isEnabled) {
            val pressedColor = createPressedColorFor(normalColor)

            val drawable = GradientDrawable().apply {
                cornerRadii = FloatArray(10) { 24f }
                setColor(normalColor)
            }

            val colorStateList = ColorStateList.valueOf(pressedColor)
            labelTextView.background = RippleDrawable(colorStateList, drawable, drawable)
        } else {
            val roundRectShape = RoundRectShape(FloatArray(8) { 24f }, null, null)
            val shapeDrawable = ShapeDrawable(roundRectShape).apply {
                paint.color = normalColor
            }
            labelTextView.background = shapeDrawable
        }
    }

    /**
     * Only the background is restored; listeners and visibility removed by disableLabel are not
     * put back here.
     */
    fun enableLabel() {
        setLabelBackground(activeLabelBackgroundColor)
    }

    fun disableLabel() {
        setLabelBackground(inactiveLabelBackgroundColor, false)
        labelTextView.setOnClickListener(null)
        labelTextViewClickArea.setOnClickListener(null)
        // Hides the whole header view, not just the label.
        visibility = View.GONE
    }

    // Lightens every color channel by PRESSED_COLOR_FACTOR, capped at the channel maximum.
    private fun createPressedColorFor(@ColorInt color: Int): Int =
        Color.argb(
            Color.alpha(color),
            (Color.red(color) * PRESSED_COLOR_FACTOR).roundToInt().coerceAtMost(255),
            (Color.green(color) * PRESSED_COLOR_FACTOR).roundToInt().coerceAtMost(255),
            (Color.blue(color) * PRESSED_COLOR_FACTOR).roundToInt().coerceAtMost(255)
        )

    fun setOnLabelClickListener(onViewClickListener: OnClickListener) {
        labelTextViewClickArea.isClickable = true
        labelTextViewClickArea.isFocusable = true
        labelTextViewClickArea.setOnClickListener(onViewClickListener)
    }

    @Suppress("MagicNumber")
    fun setState(state: HeaderState) {
        // Stored before dispatch so that a pending icon callback from an earlier LinkText state no
        // longer matches.
        headerState = state
        when (state) {
            HeaderState.Empty -> setHeaderEmptyState()
            HeaderState.Loading -> setLoadingState()
            is HeaderState.Link -> setLinkState(state)
            is HeaderState.LinkText -> setLinkTextState(state)
            is HeaderState.MultiShipment -> setMultiShipmentState(state)
        }
    }

    /**
     * Empty and loading differ only in whether the progress bar is shown; both clear the button's
     * text and listener so a hidden button keeps no stale action.
     */
    private fun setHeaderEmptyState() {
        actionButton.apply {
            visibility = View.GONE
            isClickable = false
            isFocusable = false
            text = ""
            setTextColor(inactiveColor)
            setOnClickListener(null)
        }
        smartInboxHeaderPackageIcon.visibility = View.GONE
        circularProgressBar.visibility = View.GONE
    }

    private fun setLoadingState() {
        actionButton.apply {
            visibility = View.GONE
            isClickable = false
            isFocusable = false
            text = ""
            setTextColor(inactiveColor)
            setOnClickListener(null)
        }
        smartInboxHeaderPackageIcon.visibility = View.GONE
        circularProgressBar.visibility = View.VISIBLE
    }

    private fun setLinkState(headerState: HeaderState.Link) {
        actionButton.apply {
            visibility = View.VISIBLE
            isClickable = true
            isFocusable = true
            setText(headerState.linkTextRes)
            setTextColor(activeColor)
            setOnClickListener(headerState.onViewClickListener)
            // Removes any trailing icon left over from a previous LinkText state.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        smartInboxHeaderPackageIcon.visibility = View.VISIBLE
        circularProgressBar.visibility = View.GONE
    }

    private fun setLinkTextState(headerState: HeaderState.LinkText) {
        actionButton.apply {
            visibility = View.VISIBLE
            isClickable = true
            isFocusable = true
            text = headerState.linkText
            setTextColor(activeColor)
            setOnClickListener(headerState.onViewClickListener)
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // Weak reference so that a download still in progress does not keep the button alive.
        val actionButtonRef = WeakReference(actionButton)

        // Passes Int.MIN_VALUE instead of a color when tinting is suppressed; otherwise it passes
        // the button's current default text color, which is activeColor as set just above.
        pdfImageUtil.downloadPdfImage(
            headerState.iconUrl,
            if (headerState.suppressTinting) {
                Int.MIN_VALUE
            } else {
                actionButton.textColors.defaultColor
            }
        ) { drawable: Drawable ->
            actionButtonRef.get()?.let { button ->
                button.post {
                    // Runs on the UI thread through post. An identity check means that even an
                    // equal-valued state set again in the meantime drops this drawable.
                    if (this@SmartInboxHeaderView.headerState === headerState) {
                        button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    }
                }
            }
        }

        smartInboxHeaderPackageIcon.visibility = View.GONE
        circularProgressBar.visibility = View.GONE
    }

    private fun setMultiShipmentState(headerState: HeaderState.MultiShipment) {
        actionButton.apply {
            visibility = View.VISIBLE
            // setOnClickListener makes a view clickable, so clearing the listener first lets the
            // following isClickable = false take effect.
            setOnClickListener(null)
            isClickable = false
            isFocusable = false
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // numberOfShipments fills the format argument of the string resource, so for 3
            // shipments the formatted text contains 3.
            text = context.getString(headerState.linkTextRes, headerState.numberOfShipments)
            setTextColor(inactiveColor)
        }
        smartInboxHeaderPackageIcon.visibility = View.GONE
        circularProgressBar.visibility = View.GONE
    }
}
