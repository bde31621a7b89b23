/*
 * Holds splash screen settings read through Jackson: a greetings switch, a minimum display time,
 * morning, day and evening time bounds kept as strings, and greeting texts for four languages per
 * time of day.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * When Jackson root wrapping is enabled, these fields sit under a SplashScreen key.
 */
@JsonRootName("SplashScreen")
data class SplashScreenConfig(
    val areGreetingsEnabled: Boolean = false,
    val minimumDisplayDurationMs: Long? = null,
    val morningFrom: String? = null,
    val morningTo: String? = null,
    val dayFrom: String? = null,
    val dayTo: String? = null,
    val eveningFrom: String? = null,
    val eveningTo: String? = null,
    val greetingDeMorning: String? = null,
    val greetingDeDay: String? = null,
    val greetingDeEvening: String? = null,
    val greetingEnMorning: String? = null,
    val greetingEnDay: String? = null,
    val greetingEnEvening: String? = null,
    val greetingFrMorning: String? = null,
    val greetingFrDay: String? = null,
    val greetingFrEvening: String? = null,
    val greetingEsMorning: String? = null,
    val greetingEsDay: String? = null,
    val greetingEsEvening: String? = null,
) : AppConfig {
    /**
     * The companion is the factory, so callers can use SplashScreenConfig.default().
     */
    companion object : AppBrandConfigFactory<SplashScreenConfig> {
        /**
         * Greetings are off and every other field is null here.
         */
        override fun default() = SplashScreenConfig()
    }
}
