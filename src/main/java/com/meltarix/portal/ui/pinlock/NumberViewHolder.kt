/*
 * Holds one digit button of the pin pad and forwards its clicks, reading the digit from the
 * container's tag, which PinLockAdapter sets when binding.
 */
package com.meltarix.portal.ui.pinlock

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.mail.R

class NumberViewHolder(itemView: View, pinPadClickClickListener: PinPadClickClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    val numberView: MaterialTextView
    val numberViewContainer: ConstraintLayout

    init {
        numberViewContainer = itemView.findViewById(R.id.number_container)
        numberView = itemView.findViewById(R.id.number)
        numberViewContainer.setOnClickListener { view ->
            if (pinPadClickClickListener != null) {
                // The tag holds the key value set during binding, so this cast relies on the
                // holder having been bound first.
                val value = view.tag as Int
                pinPadClickClickListener.onNumberClicked(value)
            }
        }
    }
}
