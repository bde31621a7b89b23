/*
 * Holds one alert card's data as a plain value. Implementing Serializable lets instances pass
 * through Java object serialization, and ctaText defaults to an empty string.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards

import java.io.Serializable

data class AlertItemCard(
    val name: String,
    val title: String,
    val text: String,
    val ctaText: String? = "",
    val date: String,
    val priority: Int,
    val state: AlertState,
    val target: String,
    val category: String
) : Serializable
