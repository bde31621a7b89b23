package com.meltarix.portal.ui.preferences

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.meltarix.portal.mail.R

/**
 * A time of day as a preference, stored as "HH:mm"; TimePickerPreferenceMaterialDialogFragment edits it.
 */
class TimePickerPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : DialogPreference(context, attrs) {

    /**
     * The stored time ("HH:mm"), or null before one is stored.
     */
    var time: String? = null
        private set

    init {
        dialogLayoutResource = R.layout.timepicker_preference_layout
    }

    /** The hour of the stored time, or -1 when there is none. */
    val hour: Int
        get() = part(0)

    /** The minute of the stored time, or -1 when there is none. */
    val minute: Int
        get() = part(1)

    private fun part(index: Int): Int =
        time?.split(":")?.getOrNull(index)?.toIntOrNull() ?: -1

    fun persistNewValue(value: String) {
        time = value
        persistString(value)
        summary = value
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? = a.getString(index)

    override fun onSetInitialValue(defaultValue: Any?) {
        time = getPersistedString(defaultValue as? String)
        summary = time
    }
}
