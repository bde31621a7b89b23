/*
 * A source-only annotation that restricts a String to DayAndNightModeHelper's three theme values
 * for lint checks.
 */
package com.meltarix.portal.android.mail.commons.util

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    DayAndNightModeHelper.PREFERENCE_VALUE_THEME_SYSTEM,
    DayAndNightModeHelper.PREFERENCE_VALUE_THEME_FORCE_DAY,
    DayAndNightModeHelper.PREFERENCE_VALUE_THEME_FORCE_NIGHT,
)
annotation class ThemeSetting
