/*
 * Turns this card into a popup menu holding one newsletter switch. The card inflates its own
 * layout and then becomes the content of a focusable popup window. show opens the popup and binds
 * the switch and dismiss callbacks to the caller's listener. dismiss closes the popup without
 * reporting back.
 */
package com.meltarix.portal.newsletter.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.meltarix.portal.mail.newsletter.R
import com.meltarix.portal.mail.newsletter.databinding.MailListNewsletterMenuBinding
import timber.log.Timber

class NewsletterMenu : MaterialCardView {

    private lateinit var binding: MailListNewsletterMenuBinding

    private lateinit var popupWindow: PopupWindow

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
        binding = MailListNewsletterMenuBinding.inflate(LayoutInflater.from(context), this)
        // The popup's content is this card itself, sized to wrap its content.
        popupWindow = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Corner family 0 is rounded, and the radius comes from a dimension resource.
        shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(0, resources.getDimensionPixelSize(R.dimen.newsletterMenuCornerRadius).toFloat())
            .build()
    }

    fun show(parent: View, clickListener: ClickListener) {
        // The guard only stops a second showing; the listeners below are rebound on every call.
        if (!popupWindow.isShowing) {
            // Posting delays showing until the parent's handler runs the runnable.
            parent.post {
                popupWindow.showAtLocation(parent, Gravity.TOP or Gravity.END, 0, 0)
                // Runs after showing, when the popup's container has given this card its layout
                // params.
                applyElevation()
            }
        }

        // A change of the switch reports the new state and then closes the popup, which also fires
        // onDismiss.
        binding.newsletterMenuSwitch.setOnCheckedChangeListener { _, isChecked ->
            clickListener.onNewsletterToggled(isChecked)
            popupWindow.dismiss()
        }

        popupWindow.setOnDismissListener { clickListener.onDismiss() }
    }

    private fun applyElevation() {
        cardElevation = 16f

        val params = layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            // These margins are raw pixels, not dp.
            params.setMargins(16, 16, 16, 24)
            this.layoutParams = params
        } else {
            Timber.w("Menu elevation not applied!")
        }
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun dismiss() {
        // The listener is cleared first, so this programmatic close does not call onDismiss.
        popupWindow.setOnDismissListener(null)
        popupWindow.dismiss()
    }

    interface ClickListener {
        fun onNewsletterToggled(isActive: Boolean)
        fun onDismiss()
    }
}
