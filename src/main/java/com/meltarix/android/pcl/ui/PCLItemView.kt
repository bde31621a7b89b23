/*
 * Shows one PCLMessage as a list item: a title, an optional image, content text split into lines,
 * a triangle "new" badge and up to two buttons. Colours come from theme attributes read during
 * construction. setPCLMessage wraps each message in a PCLItemAttributeHolder, and setData copies
 * its texts, colours, visibilities and click handlers onto the child views. The view model is
 * found lazily through the view tree's ViewModelStoreOwner, so calls that reach it throw when no
 * owner is found. After each layout of the left button, updateButtonWidth caps button widths so
 * the pair fits the title's width.
 */
package com.meltarix.android.pcl.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import com.google.android.material.textview.MaterialTextView
import com.meltarix.android.pcl.R
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.textbadgedrawable.TriangleTextBadgeCreator
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver

import kotlinx.coroutines.flow.SharedFlow

class PCLItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageDownloader = PCLItemImageDownloader()
    /**
     * Each lookup runs on first use, after init has inflated the layout; NONE skips locking, so
     * these belong to the thread that drives the view.
     */
    private val pclItemMarkNewView: View by lazy(LazyThreadSafetyMode.NONE) { this.findViewById(R.id.pclItemMarkNewView) }
    private val pclItemDividerView: View by lazy(LazyThreadSafetyMode.NONE) { this.findViewById(R.id.divider) }
    private val pclItemContentContainerView: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { this.findViewById(R.id.pclItemTextContainer) }
    private val pclItemTitleTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { this.findViewById(R.id.pclItemTitleTextView) }
    private val pclItemImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { this.findViewById(R.id.pclItemImageView) }
    private val pclItemLeftButton: Button by lazy(LazyThreadSafetyMode.NONE) { this.findViewById(R.id.pclItemLeftButton) }
    private val pclItemRightButton: Button by lazy(LazyThreadSafetyMode.NONE) { this.findViewById(R.id.pclItemRightButton) }

    var pclMessage: PCLMessage? = null
    private val textBadgeCreator = TriangleTextBadgeCreator(context, R.string.pcl_list_mark_new)
    /**
     * Reads the theme's values only, not the attrs given to the constructor, so attributes set on
     * this view in XML do not reach these colours.
     */
    private val typedArray = context.theme.obtainStyledAttributes(R.styleable.pclListItem)
    private val backgroundColor = typedArray.getColor(R.styleable.pclListItem_pcl_item_background_color, ContextCompat.getColor(context, R.color.pcl_list_item_background_color_default))
    private val newMarkBackgroundColor = typedArray.getColor(R.styleable.pclListItem_pcl_item_new_mark_background_color, ContextCompat.getColor(context, R.color.pcl_list_item_new_mark_background_color_default))
    private val newMarkBackgroundTextColor = typedArray.getColor(R.styleable.pclListItem_pcl_item_new_mark_text_color, ContextCompat.getColor(context, R.color.pcl_list_item_new_mark_text_color_default))
    private val itemNewMarkSize = context.resources.getDimension(R.dimen.pcl_item_list_mark_size).toInt()

    /**
     * A default of 0 stands for an unset attribute; init hides the divider when the separator
     * colour is 0.
     */
    private val separatorColor = typedArray.getColor(R.styleable.pclListItem_pcl_item_separator_color, 0)
    private val buttonTextColor = typedArray.getColor(R.styleable.pclListItem_pcl_item_button_text_color, 0)
    private val buttonTextHighlightColor = typedArray.getColor(R.styleable.pclListItem_pcl_item_button_text_highlight_color, 0)
    private val importantTitleTextColor = typedArray.getColor(R.styleable.pclListItem_pcl_item_important_title_text_color, 0)
    private val titleTextColor = typedArray.getColor(R.styleable.pclListItem_pcl_item_title_text_color, 0)
    /**
     * Subtracted along with the other button's width when updateButtonWidth caps one button.
     */
    private val itemButtonMargin = context.resources.getDimension(R.dimen.pcl_button_horizontal_margin).toInt()

    /**
     * ViewModelProvider keys the model by class, so every PCLItemView under one owner shares one
     * PCLItemViewModel, and anaResolver or actionDelegate set through one view applies to all of
     * them.
     */
    private val viewModel: PCLItemViewModel by lazy(LazyThreadSafetyMode.NONE) {
        findViewTreeViewModelStoreOwner()
            ?.let {
                ViewModelProvider(it)[PCLItemViewModel::class.java]
            } ?: error("View must be attached to a ViewModelStoreOwner")
    }

    init {
        // Property initialisers run before init in declaration order, so every colour above is
        // already read; a new attribute must be read in an initialiser declared before this block.
        typedArray.recycle()
        // Inflates pcl_item as children of this layout; the lazy child lookups depend on this
        // having run.
        inflate(context, R.layout.pcl_item, this)
        setBackgroundColor(backgroundColor)
        if (separatorColor == 0) {
            pclItemDividerView.visibility = INVISIBLE
        } else {
            pclItemDividerView.setBackgroundColor(separatorColor)
        }
        // Reruns the width capping after each layout of the left button, when measured widths of
        // the title and both buttons are available.
        pclItemLeftButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateButtonWidth()
        }
    }

    val pclActions: SharedFlow<PCLViewModelAction>
        get() = viewModel.pclActions

    fun initViewModel(anaResolver: AnaGeneralResolver) {
        viewModel.anaResolver = anaResolver
    }

    /**
     * JvmOverloads gives Java callers a version without the callback; the default callback hides
     * this item when invoked.
     */
    @JvmOverloads
    fun setPCLMessage(
        actionDelegate: PCLActionDelegate,
        pclMessage: PCLMessage,
        pclActionCallback: PCLActionCallback = PCLActionCallback { hide() }
    ) {
        visibility = VISIBLE
        val holder = PCLItemAttributeHolder(
            pclItemViewModel = viewModel,
            pclMessage = pclMessage,
            pclActionCallbackListener = pclActionCallback,
            normalButtonTextColor = buttonTextColor,
            buttonHighlightTextColor = buttonTextHighlightColor,
            titleTextColor = titleTextColor,
            importantTitleTextColor = importantTitleTextColor
        )
        viewModel.actionDelegate = actionDelegate
        setData(holder)
        // A fresh badge bitmap is built on each call with the flag set; otherwise the background
        // stays as it was and only the holder's visibility applies.
        if (pclMessage.isShowNewBadge) {
            pclItemMarkNewView.background = textBadgeCreator.createTriangleTextBadgeBitmap(
                itemNewMarkSize,
                newMarkBackgroundColor,
                newMarkBackgroundTextColor
            ).toDrawable(context.resources)
        }
        if (this.pclMessage != pclMessage) {
            this.pclMessage = pclMessage
        }
    }

    fun executeFallbackAction(pclMessage: PCLMessage, pclActionType: PclActionType) {
        viewModel.executeFallbackAction(pclMessage, pclActionType)
    }

    /**
     * Buttons that aren't VISIBLE count as 0 wide; nothing here removes a cap from an earlier
     * call, even once both buttons fit.
     */
    fun updateButtonWidth() {
        val titleTextWidth = pclItemTitleTextView.measuredWidth
        val leftButtonWidth = if (pclItemLeftButton.visibility == VISIBLE) pclItemLeftButton.measuredWidth else 0
        val rightButtonWidth = if (pclItemRightButton.visibility == VISIBLE) pclItemRightButton.measuredWidth else 0

        if (leftButtonWidth + rightButtonWidth > titleTextWidth) {
            val set = ConstraintSet()
            set.clone(this)
            val halfTitle = titleTextWidth / 2

            // Example with title 300 and margin 16: left 100, right 250 caps right at 300 - 116 =
            // 184; left 200, right 200 caps both at 150.
            if (leftButtonWidth < halfTitle) {
                set.constrainMaxWidth(R.id.pclItemRightButton, titleTextWidth - (leftButtonWidth + itemButtonMargin))
            } else if (rightButtonWidth < halfTitle) {
                set.constrainMaxWidth(R.id.pclItemLeftButton, titleTextWidth - (rightButtonWidth + itemButtonMargin))
            } else {
                set.constrainMaxWidth(R.id.pclItemLeftButton, halfTitle)
                set.constrainMaxWidth(R.id.pclItemRightButton, halfTitle)
            }
            set.applyTo(this)
        }
    }

    private fun setData(holder: PCLItemAttributeHolder) {
        pclItemMarkNewView.visibility = holder.newBadgeVisibility
        // For a null or unsupported imageUrl the downloader does nothing, so the image view keeps
        // whatever it showed before.
        imageDownloader.downloadImageUrl(pclItemImageView, holder.imageUrl)
        pclItemTitleTextView.text = holder.titleText
        pclItemContentContainerView.visibility = holder.contentTextVisibility
        populateContentTextContainer(holder.contentText)
        pclItemTitleTextView.setTextColor(holder.titleTextColor)
        pclItemLeftButton.setOnClickListener { holder.onLeftButtonClicked() }
        pclItemLeftButton.text = holder.leftButtonText
        pclItemLeftButton.setTextColor(holder.leftButtonTextColor)
        pclItemLeftButton.visibility = holder.leftButtonVisibility
        pclItemRightButton.setOnClickListener { holder.onRightButtonClicked() }
        pclItemRightButton.text = holder.rightButtonText
        pclItemRightButton.setTextColor(holder.rightButtonTextColor)
        pclItemRightButton.visibility = holder.rightButtonVisibility
    }

    fun populateContentTextContainer(content: String?) {
        // Clears lines from a previous message first; null content leaves the container empty.
        pclItemContentContainerView.removeAllViews()
        // On a single line trimIndent drops the leading whitespace and turns a whitespace-only
        // line into an empty one; empty lines still get an element.
        val lines = content?.split("\n")?.map { it.trimIndent() }.orEmpty()
        lines.forEachIndexed { listIndex, line ->
            val isListLine = line.trimStart().startsWith("- ")
            // A list line whose trimmed text is shorter than three characters has no text after
            // the marker and is skipped, so the substring(2) below never gets an empty item.
            // Leading and trailing spaces are ignored by this check.
            if (isListLine && line.trim().length < 3) {
                return@forEachIndexed
            }
            // With attachToRoot true the element is appended to the container, so it is fetched
            // below as the last child.
            LayoutInflater.from(context).inflate(R.layout.pcl_text_element, pclItemContentContainerView, true)
            //get previously added element
            pclItemContentContainerView
                .getElement(pclItemContentContainerView.childCount - 1)
                .updateLayoutParams(listIndex, lines.lastIndex)
                .apply {
                    // Trimming first puts the "- " marker at index 0, which setTrimmedLineAsList
                    // cuts off: "  - milk " becomes "milk".
                    trimmedLine = line.trim()
                    if (isListLine) {
                        setTrimmedLineAsList()
                    } else {
                        // Only list lines keep the compound drawables that pcl_text_element is
                        // inflated with.
                        removeLeftList()
                    }
                }
        }
    }

    private fun MaterialTextView.setTrimmedLineAsList() {
        text = trimmedLine.substring(2)
    }

    private fun MaterialTextView.removeLeftList() {
        text = trimmedLine
        this@removeLeftList.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Has no storage of its own: it reads and writes the view's text, so setTrimmedLineAsList sees
     * the value set just before.
     */
    private var MaterialTextView.trimmedLine: String
        get() = this.text.toString()
        set(value) {
            this.text = value
        }


    /**
     * Throws ClassCastException if the child is not a MaterialTextView, so the root of
     * pcl_text_element must be one.
     */
    fun ViewGroup.getElement(index: Int) = getChildAt(index) as MaterialTextView

    /**
     * Top margin becomes 0 for the first index and bottom margin 0 for lastIndex; other margins
     * keep the layout's values, and the same view is returned for chaining.
     */
    fun MaterialTextView.updateLayoutParams(index: Int, lastIndex: Int): MaterialTextView {
        val params = this.layoutParams as MarginLayoutParams
        val top = if (index == 0) 0 else params.topMargin
        val bottom = if (index == lastIndex) 0 else params.bottomMargin
        params.setMargins(params.leftMargin, top, params.rightMargin, bottom)
        this.layoutParams = params
        return this
    }

    /**
     * setPCLMessage makes the item visible again.
     */
    fun hide() {
        visibility = GONE
    }

}
