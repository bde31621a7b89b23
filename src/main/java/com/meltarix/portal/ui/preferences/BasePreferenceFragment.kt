/*
 * Base fragment for preference screens that adjusts each row as it is bound. onAttach reads the
 * theme's listPreferredItemPaddingStart once and keeps it in a field. The adapter built in
 * onCreateAdapter then applies that start padding to category headers. For every other row it
 * hides the icon frame when the preference has no icon.
 */
package com.meltarix.portal.ui.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import de.alritor.mobile.android.mail.R

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    private var pixelPaddingStart: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val array = context.obtainStyledAttributes(intArrayOf(android.R.attr.listPreferredItemPaddingStart))
        // getDimension returns pixels as a float, and toInt truncates, so 16.8 becomes 16; 0 is
        // used when the theme does not define the attribute.
        pixelPaddingStart = array.getDimension(0, 0f).toInt()
        // The TypedArray must be recycled once the value is read.
        array.recycle()
    }

    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        return object : PreferenceGroupAdapter(preferenceScreen) {
            @SuppressLint("RestrictedApi")
            override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val preference: Preference = getItem(position)!!
                if (preference is PreferenceCategory) {
                    setPaddingStart(holder.itemView, pixelPaddingStart)
                } else {
                    // Hide the icon space for preferences without an icon
                    val frame = holder.itemView.findViewById<View>(R.id.icon_frame)
                    // Holders are reused, so VISIBLE must be set explicitly or a row bound earlier
                    // without an icon would stay hidden; the safe call skips layouts that have no
                    // icon_frame.
                    frame?.visibility =
                        if (preference.icon == null) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private fun setPaddingStart(view: View, pixelPaddingStart: Int) {
        view.setPadding(pixelPaddingStart, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }
}
