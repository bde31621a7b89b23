/*
 * Supplies the twelve keys of the pin pad: digits 1 to 9, a biometric key, 0 and a delete key, in
 * that row order. Negative sentinel values mark the two non-digit keys, which get their own view
 * type and layout. Every bound key stores its value in its container's tag so that clicks can
 * report it. The biometric key can be hidden later while its cell stays in place.
 */
package com.meltarix.portal.ui.pinlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.R
import java.util.Objects

class PinLockAdapter(private val pinPadClickClickListener: PinPadClickClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Array position is grid position, so with the three columns PinPadView uses, the biometric
     * key sits bottom-left and delete sits bottom-right.
     */
    private val keyValues = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, BIOMETRIC_KEY_VALUE, 0, DELETE_KEY_VALUE)
    /**
     * Only ever switches from false to true, through hideBiometricKey.
     */
    private var hideBioMetricKey = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_NUMBER) {
            NumberViewHolder(
                Objects.requireNonNull(
                    inflater.inflate(
                        R.layout.layout_pinlock_number_item,
                        parent,
                        false
                    )
                ),
                pinPadClickClickListener
            )
        } else {
            DrawableViewHolder(
                Objects.requireNonNull(
                    inflater.inflate(
                        R.layout.layout_pinlock_delete_item,
                        parent,
                        false
                    )
                ),
                pinPadClickClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_NUMBER) {
            configureNumberButtonHolder(holder as NumberViewHolder, position)
        } else {
            configureDrawableButtonHolder(holder as DrawableViewHolder, position)
        }
    }

    override fun getItemCount(): Int {
        return keyValues.size
    }

    override fun getItemViewType(position: Int): Int {
        val key = keyValues[position]
        // The sentinels are negative so they can never collide with a digit from 0 to 9.
        return if (key == BIOMETRIC_KEY_VALUE || key == DELETE_KEY_VALUE) {
            VIEW_TYPE_DRAWABLE
        } else {
            VIEW_TYPE_NUMBER
        }
    }

    private fun configureNumberButtonHolder(holder: NumberViewHolder, position: Int) {
        holder.numberView.text = keyValues[position].toString()
        holder.numberView.visibility = View.VISIBLE
        holder.numberViewContainer.tag = keyValues[position]
    }

    private fun configureDrawableButtonHolder(holder: DrawableViewHolder, position: Int) {
        when (keyValues[position]) {
            BIOMETRIC_KEY_VALUE -> {
                // INVISIBLE rather than GONE keeps the empty cell, so 0 and delete stay in their
                // columns.
                holder.drawableImageContainer.visibility = if (hideBioMetricKey) View.INVISIBLE
                else View.VISIBLE
                holder.drawableImage.setBackgroundResource(R.drawable.ic_keypad_biometric)
            }
            DELETE_KEY_VALUE -> {
                holder.drawableImage.setBackgroundResource(R.drawable.ic_keypad_backspace)
            }
        }
        holder.drawableImageContainer.tag = keyValues[position]
    }

    fun hideBiometricKey() {
        hideBioMetricKey = true
        // indexOf returns -1 when the value is absent, and then the refresh is skipped. With the
        // current array it finds position 9.
        val biometricKeyViewPosition = keyValues.indexOf(BIOMETRIC_KEY_VALUE)
        if (biometricKeyViewPosition != -1) {
            notifyItemChanged(biometricKeyViewPosition)
        }
    }

    companion object {
        private const val VIEW_TYPE_NUMBER = 0
        private const val VIEW_TYPE_DRAWABLE = 1
        const val BIOMETRIC_KEY_VALUE = -2
        const val DELETE_KEY_VALUE = -1
    }
}
