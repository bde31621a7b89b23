/*
 * Maps a network alert DTO onto the UI card. The millisecond creation timestamp becomes a
 * German-formatted date string, and the state string becomes an AlertState.
 */
@file:JvmName("AlertItemCardKt")

package com.meltarix.portal.android.mail.alertcenter.domain

import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemDto
import com.meltarix.portal.android.mail.alertcenter.data.utils.DateConvertor

internal fun AlertItemDto.toAlertItemCard(): AlertItemCard {
    return AlertItemCard(
            name = this.name,
            title = title,
            text = text,
            ctaText = ctaText,
            date = DateConvertor.toGermanDate(creationTimestamp),
            priority = priority,
            state = state.toAlertState(),
            target = target,
            category = category
    )
}
