/*
 * Holds the image and clickable container of one drawable pin-pad button in a RecyclerView row,
 * and passes each container click to the listener.
 */
package com.meltarix.portal.ui.pinlock

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.mail.R

class DrawableViewHolder(itemView: View, pinPadClickClickListener: PinPadClickClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    val drawableImage: ImageView = itemView.findViewById(R.id.pinlock_drawable_button)
    val drawableImageContainer: ConstraintLayout =
        itemView.findViewById(R.id.pinlock_drawable_button_container)

    init {
        drawableImageContainer.setOnClickListener { view ->
            if (pinPadClickClickListener != null) {
                // The container's tag must hold an Int before any click, or this cast throws; when
                // no listener was given, clicks do nothing.
                pinPadClickClickListener.onDrawableButtonClicked(view.tag as Int)
            }
        }
    }
}
