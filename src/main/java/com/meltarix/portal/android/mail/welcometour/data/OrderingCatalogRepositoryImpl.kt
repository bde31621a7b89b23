/*
 * Builds each ordering's screen list either from a shared four-screen base with one screen added
 * at the end, or from a fixed two-screen list.
 */
package com.meltarix.portal.android.mail.welcometour.data

import com.meltarix.portal.android.mail.welcometour.domain.model.OrderingId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

class OrderingCatalogRepositoryImpl : OrderingCatalogRepository {

    private val defaultScreens = listOf(
        ScreenId.CONTACTS_SYNC,
        ScreenId.CALENDAR_SYNC,
        ScreenId.NEWS_NOTIFICATIONS,
        ScreenId.AUTO_UPLOAD,
    )

    override fun allScreens(orderingId: OrderingId): List<ScreenId> {
        // The when has no else branch, so a new OrderingId value fails to compile here until it
        // gets a branch; defaultScreens + x returns a new list and leaves the shared base
        // unchanged.
        return when (orderingId) {
            OrderingId.DEFAULT -> defaultScreens + ScreenId.SUCCESS_DEFAULT
            OrderingId.GMX_U30 -> listOf(ScreenId.AUTO_UPLOAD_GMX_U30, ScreenId.SUCCESS_GMX_U30)
            // Ends with NOTIFICATION_PERMISSION instead of a success screen, giving CONTACTS_SYNC,
            // CALENDAR_SYNC, NEWS_NOTIFICATIONS, AUTO_UPLOAD, NOTIFICATION_PERMISSION.
            OrderingId.NOTIFICATION_PERMISSION_13 -> defaultScreens + ScreenId.NOTIFICATION_PERMISSION
        }
    }
}
