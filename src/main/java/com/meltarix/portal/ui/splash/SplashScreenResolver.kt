package com.meltarix.portal.ui.splash

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.remoteconfig.models.SplashScreenConfig
import java.time.LocalTime
import java.util.Locale
import java.util.Objects

/**
 * Resolves the minimum display duration and greeting text to show on the splash
 * screen, based on the active [SplashScreenConfig], the current default locale,
 * the local time of day, and the last-entered account's first name.
 *
 * ## Display duration
 *
 * [getMinimumDisplayDuration] simply returns the value contained in the config;
 * it performs no further processing.
 *
 * ## Greeting composition
 *
 * [getGreeting] selects a localized greeting in three steps:
 *
 * 1. **Locale resolution** — The language code of the device's default locale
 *    (e.g. "de", "en", "fr") is used to look up a set of greeting strings for
 *    that language. If the language is not supported the resolver falls back
 *    to **German** (`"de"`).
 *
 * 2. **Time-of-day slot** — The current wall-clock time is matched against
 *    three configured time ranges (morning, day, evening) using
 *    [resolveTimeRange]. Within the chosen language, the corresponding
 *    greeting string for that slot is returned. The first matching slot wins.
 *    If no slot matches, the ranges cannot be parsed, or the greeting for the
 *    slot is missing or empty, `null` is returned.
 *
 * 3. **First-name substitution** — The first name of the last-entered account
 *    is retrieved from [Preferences]. Two placeholder conventions are
 *    supported:
 *
 *    - **Named placeholder** (`{firstName}`) — legacy format. The placeholder
 *      is replaced directly with the name string; if the name is unavailable,
 *      a trailing `", \n{firstName}"` is removed.
 *    - **Positional placeholder** (`%s`) — standard [String.format]
 *      convention. The raw greeting string is formatted using the name as the
 *      first argument; if the name is unavailable, a trailing `", \n%s"` is
 *      removed.
 */
internal class SplashScreenResolver(
    private val preferences: Preferences,
) {

    /**
     * Returns the minimum display duration configured for the splash screen.
     */
    fun getMinimumDisplayDuration(config: SplashScreenConfig): Long? {
        return config.minimumDisplayDurationMs
    }

    /**
     * Returns whether greetings are enabled for splash screen.
     */
    fun getAreGreetingsEnabled(config: SplashScreenConfig): Boolean {
        return config.areGreetingsEnabled
    }

    /**
     * Returns the greeting text to display on the splash screen for the current
     * locale, time of day, and account first name.
     */
    fun getGreeting(config: SplashScreenConfig): String? {
        val locale = Locale.getDefault().language
        val currentTime = LocalTime.now()

        // No slot matching the current time means no greeting, before any account lookup happens.
        val timeRangeType = resolveTimeRange(currentTime, config) ?: return null
        val defaultGreeting = resolveGreeting(config, locale, timeRangeType) ?: return null
        // Null when there is no account for the last-entered id, which leads to the name-free
        // variant below.
        val firstName = preferences.getAccount(preferences.lastEnteredAccountId)?.firstName

        // A string containing the named placeholder takes the replace path even if it also
        // contains a positional placeholder.
        return if (defaultGreeting.hasLegacyFormatting()) {
            @Suppress("DEPRECATION")
            defaultGreeting.applyLegacyFormatting(firstName)
        } else {
            defaultGreeting.applyFormatting(firstName)
        }
    }

    private fun resolveTimeRange(
        currentTime: LocalTime,
        config: SplashScreenConfig,
    ): TimeRange? {
        // A parse failure in any of the six times turns the whole lookup into null, so no greeting
        // is shown rather than a partial match.
        return runCatching {
            // Order matters: where ranges overlap, morning beats day and day beats evening.
            listOf(
                TimeRange(
                    name = MORNING,
                    from = Objects.requireNonNull(LocalTime.parse(config.morningFrom)),
                    to = Objects.requireNonNull(LocalTime.parse(config.morningTo)),
                ),
                TimeRange(
                    name = DAY,
                    from = Objects.requireNonNull(LocalTime.parse(config.dayFrom)),
                    to = Objects.requireNonNull(LocalTime.parse(config.dayTo)),
                ),
                TimeRange(
                    name = EVENING,
                    from = Objects.requireNonNull(LocalTime.parse(config.eveningFrom)),
                    to = Objects.requireNonNull(LocalTime.parse(config.eveningTo)),
                ),
            ).firstOrNull { timeRange -> timeRange.contains(currentTime) }
        }.getOrNull()
    }

    private fun resolveGreeting(
        config: SplashScreenConfig,
        locale: String,
        timeRange: TimeRange,
    ): String? {
        val greetingsByLocale = mapOf(
            "de" to mapOf(
                MORNING to config.greetingDeMorning,
                DAY to config.greetingDeDay,
                EVENING to config.greetingDeEvening,
            ),
            "en" to mapOf(
                MORNING to config.greetingEnMorning,
                DAY to config.greetingEnDay,
                EVENING to config.greetingEnEvening,
            ),
            "fr" to mapOf(
                MORNING to config.greetingFrMorning,
                DAY to config.greetingFrDay,
                EVENING to config.greetingFrEvening,
            ),
            "es" to mapOf(
                MORNING to config.greetingEsMorning,
                DAY to config.greetingEsDay,
                EVENING to config.greetingEsEvening,
            ),
        )

        val defaultLanguage = "de"
        // Unsupported languages fall back to German, not to the first entry or to no greeting.
        val availableLanguage = if (greetingsByLocale.containsKey(locale)) locale else defaultLanguage
        val greetingsForLocale = greetingsByLocale[availableLanguage]

        // An empty configured string counts as missing, so the caller returns null instead of a
        // blank greeting.
        return greetingsForLocale?.get(timeRange.name)?.takeIf { it.isNotEmpty() }
    }

    /**
     * Checks if greeting text has legacy formatting (e.g. {firstName}).
     */
    private fun String.hasLegacyFormatting(): Boolean {
        return contains(FIRST_NAME_PLACEHOLDER)
    }

    /**
     * Returns the greeting with {firstName} replaced by [firstName].
     * If [firstName] is null or empty, removes a trailing placeholder and its preceding separator.
     */
    @Deprecated(message = "Use applyFormatting(firstName) for placeholder-based formatting")
    private fun String.applyLegacyFormatting(firstName: String?): String =
        if (!firstName.isNullOrEmpty()) {
            replace(FIRST_NAME_PLACEHOLDER, firstName)
        } else {
            // Only an exact trailing ", \n{firstName}" is removed; a placeholder anywhere else
            // stays in the text.
            removeSuffix(", \n$FIRST_NAME_PLACEHOLDER")
        }

    private fun String.applyFormatting(firstName: String?): String =
        if (!firstName.isNullOrEmpty()) {
            // Uses the default locale; a string with more format specifiers than one argument
            // throws here.
            format(firstName)
        } else {
            // As with the legacy path, only this exact suffix is removed; a "%s" elsewhere remains
            // literally.
            removeSuffix(", \n%s")
        }

    /**
     * Represents a named time window with a start ([from]) and end ([to]) time.
     */
    data class TimeRange(val name: String, val from: LocalTime, val to: LocalTime) {

        /**
         * Returns `true` if [time] falls within this range.
         */
        fun contains(time: LocalTime): Boolean {
            return when {
                // Example: 22:00 to 05:00 wraps, so 23:30 and 04:00 both match, while 12:00 does
                // not.
                spansMidnight() -> isWithinWrappedRange(time)
                else -> isWithinSameDayRange(time)
            }
        }

        /**
         * Equal bounds are not treated as wrapping, so from == to matches only that exact instant.
         */
        private fun spansMidnight(): Boolean = from > to

        private fun isWithinSameDayRange(time: LocalTime): Boolean = time in from..to

        private fun isWithinWrappedRange(time: LocalTime): Boolean = time >= from || time <= to
    }

    private companion object {
        const val FIRST_NAME_PLACEHOLDER = "{firstName}"
        const val DAY = "day"
        const val EVENING = "evening"
        const val MORNING = "morning"
    }
}
