/*
 * A header view for a category-sorted inbox that combines a sort-by-categories switch with an
 * expand/collapse indicator. Setters store state in isExpanded and newMailsCount, then call
 * refreshLayout, which derives indicator visibility, arrow rotation and clickability from the
 * switch and that state. A tap on the header goes through toggleExpanded, which flips isExpanded
 * and reports the new value to the expand listener. Every constructor calls initView, because
 * binding is lateinit and refreshLayout reads it.
 */
package com.meltarix.portal.ui.maillist.oneinbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.databinding.MailListCategoriesHeaderContentBinding

class CategoriesHeaderLayout : ConstraintLayout {

    private var clickListener: ((Boolean) -> Unit)? = null
    private var sortByCategoriesStateListener: ((Boolean) -> Unit)? = null
    /**
     * Starts expanded, so with the switch on a new header shows the plain arrow rotated 180
     * degrees.
     */
    private var isExpanded = true
    private lateinit var binding: MailListCategoriesHeaderContentBinding
    /**
     * Only a positive count can show the new-mails label; zero or a negative count falls back to
     * the plain arrow.
     */
    private var newMailsCount = 0

    fun hasNewMails(): Boolean = newMailsCount > 0

    val labelText: String
        get() = binding.categoriesLabel.text.toString()

    val trackingParameter: String
        get() {
            // Returns the green-dot position parameter while the dot is VISIBLE, and an empty
            // string when it is GONE or INVISIBLE.
            return if (binding.greenDot.visibility == VISIBLE) {
                "&contentposition=green_dot"
            } else {
                ""
            }
        }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        initView()
    }

    fun setChecked(isChecked: Boolean) {
        binding.sortByCategoriesSwitch.isChecked = isChecked
    }

    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        refreshLayout()
    }

    fun setNewOneInboxMails(count: Int) {
        newMailsCount = count
        refreshLayout()
    }

    fun setOnExpandClickListener(clickListener: (Boolean) -> Unit) {
        this.clickListener = clickListener
    }

    fun setOnSortByCategoriesStateChangeListener(changeStateListener: (Boolean) -> Unit) {
        sortByCategoriesStateListener = changeStateListener
    }

    fun setOneInboxFilter(isOneInboxActivatedForAccount: Boolean) {
        binding.sortByCategoriesSwitch.isChecked = isOneInboxActivatedForAccount
    }

    fun setSortByCategoriesLabelText(sortByCategoriesText: String?) {
        binding.categoriesLabel.text = sortByCategoriesText
    }

    /**
     * Unlike setExpanded, this also notifies the expand listener with the new state before
     * redrawing.
     */
    fun setState(state: Boolean) {
        isExpanded = state
        val stateCopy = state
        clickListener?.invoke(stateCopy)
        refreshLayout()
    }

    fun showGreenDot(isVisible: Boolean) {
        // Visibility and animation change together: showing the dot restarts the blinking
        // animation, and hiding it clears the animation.
        binding.greenDot.visibility = if (isVisible) VISIBLE else GONE
        if (isVisible) {
            binding.greenDot.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.blinking_animation
                )
            )
        } else {
            binding.greenDot.clearAnimation()
        }
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated content directly to this layout.
        binding = MailListCategoriesHeaderContentBinding.inflate(inflater, this)
        binding.sortByCategoriesSwitch.setOnCheckedChangeListener { button, isChecked ->
            // Only react to changes made by the user, not programmatic ones
            if (button.isPressed) {
                 // If no listener has been set yet, user toggles of the switch are dropped.
                 if (sortByCategoriesStateListener != null) {
                    sortByCategoriesStateListener!!.invoke(isChecked)
                }
            }
        }
        // Applies the initial state, so the indicators match the switch as soon as the view is
        // built.
        refreshLayout()
    }

    /**
     * With the switch off, both indicators are hidden and the click listener is removed, so the
     * header is not clickable. With it on, a collapsed header with new mails shows the count label;
     * otherwise the plain arrow is shown.
     */
    private fun refreshLayout() {
        if (binding.sortByCategoriesSwitch.isChecked) {
            // For example, 3 new mails while collapsed shows the plural label built from 3; the
            // same count while expanded shows the plain arrow instead.
            if (newMailsCount > 0 && !isExpanded) {
                val newMailsCount = newMailsCount
                val newMailsCountString = newMailsCount.toNewMailsCountString()
                val newLabelText = resources.getQuantityString(
                    R.plurals.one_inbox_new_label,
                    newMailsCount,
                    newMailsCountString
                )
                binding.expandingIndicatorWithNewMails.text = newLabelText
                binding.expandingIndicatorWithNewMails.visibility = VISIBLE
                // A click listener is set in both branches, so the header is clickable whenever
                // the switch is on.
                setOnClickListener { toggleExpanded() }
                binding.expandingIndicatorWithoutNewMails.visibility = GONE
            } else {
                binding.expandingIndicatorWithNewMails.visibility = GONE
                binding.expandingIndicatorWithoutNewMails.visibility = VISIBLE
                setOnClickListener { toggleExpanded() }
            }
            if (isExpanded) {
                // Rotation is applied even when this indicator is hidden, so it is already correct
                // when it next becomes visible.
                binding.expandingIndicatorWithoutNewMails.rotation = 180.0f
            } else {
                binding.expandingIndicatorWithoutNewMails.rotation = 0.0f
            }
        } else {
            binding.expandingIndicatorWithoutNewMails.visibility = GONE
            binding.expandingIndicatorWithNewMails.visibility = GONE
            setOnClickListener(null)
            // Passing a null listener leaves the view clickable, so clickability is turned off
            // explicitly.
            isClickable = false
        }
    }

    private fun toggleExpanded() {
        // The flipped value is what the listener receives: tapping an expanded header reports
        // false.
        isExpanded = !isExpanded
        val isExpandedCopy = isExpanded
        clickListener?.invoke(isExpandedCopy)
        refreshLayout()
    }
}
