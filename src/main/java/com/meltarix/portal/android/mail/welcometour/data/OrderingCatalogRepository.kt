/*
 * Maps an ordering to the ordered list of screen IDs that together make up that welcome tour.
 */
package com.meltarix.portal.android.mail.welcometour.data

import com.meltarix.portal.android.mail.welcometour.domain.model.OrderingId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

interface OrderingCatalogRepository {
    fun allScreens(orderingId: OrderingId): List<ScreenId>
}
