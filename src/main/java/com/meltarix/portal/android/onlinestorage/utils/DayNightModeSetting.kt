/*
 * Marks a String parameter, field or return value as holding only one of the three mode values
 * declared in DayAndNightModeHelper. Source retention means lint checks it, and nothing is
 * enforced at runtime.
 */
package com.meltarix.portal.android.onlinestorage.utils

import androidx.annotation.StringDef
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper.Companion.PREFERENCE_VALUE_MODE_FORCE_DAY
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper.Companion.PREFERENCE_VALUE_MODE_FORCE_NIGHT
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper.Companion.PREFERENCE_VALUE_MODE_SYSTEM

@StringDef(PREFERENCE_VALUE_MODE_SYSTEM, PREFERENCE_VALUE_MODE_FORCE_DAY, PREFERENCE_VALUE_MODE_FORCE_NIGHT)
@Retention(AnnotationRetention.SOURCE)
annotation class DayNightModeSetting
