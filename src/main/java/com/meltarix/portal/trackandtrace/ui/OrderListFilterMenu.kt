/*
 * Rounded Material card shown inside a focusable PopupWindow as a two-switch filter menu. Each
 * constructor inflates the layout into the card and wraps the card in the popup, so all methods
 * may be used right after construction. show() places the popup at the parent's top end and wires
 * the switches so any toggle closes the popup and reports the new state to the ClickListener.
 */
package com.meltarix.portal.trackandtrace.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.databinding.OrderListFilterMenuBinding
import timber.log.Timber

class OrderListFilterMenu : MaterialCardView {

    private lateinit var popupWindow: PopupWindow
    private var clickListener: ClickListener? = null

    private lateinit var binding: OrderListFilterMenuBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        binding = OrderListFilterMenuBinding.inflate(LayoutInflater.from(context), this)

        popupWindow = PopupWindow(this, WRAP_CONTENT, WRAP_CONTENT, true)

        setShapeAppearanceModel(
            ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, resources.getDimensionPixelSize(R.dimen.mailListFilterMenuCornerRadius).toFloat())
                .build()
        )
    }

    fun setOnClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    fun show(parent: View) {
        // A repeat call while the popup is showing skips re-showing but still re-registers the
        // listeners below.
        if (!popupWindow.isShowing) {
            // Posted to the parent's queue, so elevation and margins are applied only after the
            // card sits inside the popup.
            parent.post {
                popupWindow.showAtLocation(
                    parent,
                    Gravity.END or Gravity.TOP,
                    0,
                    0
                )
                applyElevation()
            }
        }

        // dismiss() runs the dismiss listener first, so onDismiss arrives before onUnreadToggled.
        binding.unreadFilterUnreadSwitch.setOnCheckedChangeListener { _, isChecked ->
            popupWindow.dismiss()
            clickListener?.onUnreadToggled(isChecked)
        }

        binding.unreadFilterAttachmentsSwitch.setOnCheckedChangeListener { _, isChecked ->
            popupWindow.dismiss()
            clickListener?.onAttachmentsToggled(isChecked)
        }

        popupWindow.setOnDismissListener {
            clickListener?.onDismiss()
        }
    }

    private fun applyElevation() {
        cardElevation = 16f

        // If the card lacks margin params, only the elevation takes effect.
        val params = layoutParams as? ViewGroup.MarginLayoutParams

        if (params == null) {
            Timber.w("Menu elevation not applied!")
        } else {
            params.setMargins(16, 16, 16, 24)
            layoutParams = params
        }
    }

    /**
     * After show(), a changed value fires the switch listeners, which dismisses the popup and
     * calls the ClickListener.
     */
    fun setState(filterUnread: Boolean, filterAttachment: Boolean) {
        binding.unreadFilterUnreadSwitch.isChecked = filterUnread
        binding.unreadFilterAttachmentsSwitch.isChecked = filterAttachment
    }

    fun dismiss() {
        // Cleared first so a programmatic close does not report onDismiss; show() sets it again.
        popupWindow.setOnDismissListener(null)
        popupWindow.dismiss()
    }

    interface ClickListener {
        fun onUnreadToggled(isActive: Boolean)

        fun onAttachmentsToggled(isActive: Boolean)

        fun onDismiss()
    }
}
