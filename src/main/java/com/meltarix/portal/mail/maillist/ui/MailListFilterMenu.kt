package com.meltarix.portal.mail.maillist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.databinding.MailListFilterMenuBinding
import timber.log.Timber

/**
 * Card shown inside a focusable PopupWindow offering unread, attachments and favourites filter
 * toggles.
 */
class MailListFilterMenu : MaterialCardView {
    private lateinit var popupWindow: PopupWindow
    private lateinit var binding: MailListFilterMenuBinding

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
        binding = MailListFilterMenuBinding.inflate(LayoutInflater.from(context), this)
        popupWindow = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, resources.getDimensionPixelSize(R.dimen.mailListFilterMenuCornerRadius).toFloat()).build()
    }

    fun show(parent: View, clickListener: ClickListener) {
        if (!popupWindow.isShowing) {
            // Posted so the parent is attached and laid out before the popup is anchored to it;
            // the isShowing guard avoids stacking a second popup.
            parent.post {
                popupWindow.showAtLocation(parent, Gravity.TOP or Gravity.END, 0, 0)
                // Runs after showing because the popup's layout params only exist once the card
                // has a parent.
                applyElevation()
            }
        }

        // Each toggle closes the popup, which also fires onDismiss through the listener set below.
        binding.unreadFilterUnreadSwitch.setOnCheckedChangeListener { _, isChecked ->
            popupWindow.dismiss()
            clickListener.onUnreadToggled(isChecked)
        }

        binding.unreadFilterAttachmentsSwitch.setOnCheckedChangeListener { _, isChecked ->
            popupWindow.dismiss()
            clickListener.onAttachmentsToggled(isChecked)
        }

        binding.unreadFilterFavouritesSwitch.setOnCheckedChangeListener { _, isChecked ->
            popupWindow.dismiss()
            clickListener.onFavouritesToggled(isChecked)
        }
        popupWindow.setOnDismissListener {
            clickListener.onDismiss()
        }
    }

    private fun applyElevation() {
        cardElevation = 16f
        val layoutParams = layoutParams as? MarginLayoutParams ?: run {
            Timber.w("Menu elevation not applied!")
            return
        }
        // Margins in raw pixels leave room for the 16 px elevation shadow to draw.
        layoutParams.setMargins(16, 16, 16, 24)
        this.layoutParams = layoutParams
    }

    /**
     * Call before show, or programmatic isChecked changes reach listeners from a previous show.
     */
    fun setState(filterUnread: Boolean, filterAttachment: Boolean, filterFavorites: Boolean, isFavouritesFolder: Boolean, isUnreadFolder: Boolean) {
        binding.unreadFilterUnreadSwitch.isChecked = filterUnread
        binding.unreadFilterAttachmentsSwitch.isChecked = filterAttachment
        binding.unreadFilterFavouritesSwitch.isChecked = filterFavorites

        // Hidden in a folder that already applies that filter.
        binding.unreadFilterFavouritesSwitch.visibility = if (isFavouritesFolder) GONE else VISIBLE
        binding.unreadFilterUnreadSwitch.visibility = if (isUnreadFolder) GONE else VISIBLE
    }

    /**
     * The listener is removed first so an explicit dismiss does not report onDismiss.
     */
    fun dismiss() {
        popupWindow.setOnDismissListener(null)
        popupWindow.dismiss()
    }

    interface ClickListener {
        fun onUnreadToggled(isActive: Boolean)
        fun onAttachmentsToggled(isActive: Boolean)
        fun onFavouritesToggled(isActive: Boolean)
        fun onDismiss()
    }
}
