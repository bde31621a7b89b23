package com.meltarix.portal.ui.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

/**
 * The notification sound of an account as a preference entry (the settings screen keeps it hidden; the system's
 * notification channel settings choose the sound).
 */
class MaterialRingtonePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Preference(context, attrs)
