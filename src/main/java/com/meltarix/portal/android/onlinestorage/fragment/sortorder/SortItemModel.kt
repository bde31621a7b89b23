/*
 * Maps each sort criterion offered in the sort dialog to a caption string resource, a starting
 * direction and the two SortOrder values for its directions. getSortOrder turns a criterion and a
 * direction into a SortOrder. fromSortOrder does the reverse by asking the SortOrder which
 * criterion it sorts by, so a round trip keeps the criterion and loses only the direction.
 */
package com.meltarix.portal.android.onlinestorage.fragment.sortorder

import androidx.annotation.StringRes
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder

enum class SortItemModel(
    @StringRes
    val title: Int,
    val isDefaultAscending: Boolean,
    private val ascendingOrder: SortOrder,
    private val descendingOrder: SortOrder
) {
    NAME(
        R.string.cloud_sort_name,
        isDefaultAscending = true,
        ascendingOrder = SortOrder.NAME_ASC,
        descendingOrder = SortOrder.NAME_DESC
    ),
    TYPE(
        R.string.cloud_sort_type,
        isDefaultAscending = true,
        ascendingOrder = SortOrder.TYPE_ASC,
        descendingOrder = SortOrder.TYPE_DESC

    ),
    SIZE(
        R.string.cloud_sort_size,
        isDefaultAscending = true,
        ascendingOrder = SortOrder.SIZE_ASC,
        descendingOrder = SortOrder.SIZE_DESC
    ),
    /**
     * The date criteria start descending when newly picked, while name, type and size start
     * ascending.
     */
    CREATION_DATE(
        R.string.cloud_sort_creation_date,
        isDefaultAscending = false,
        ascendingOrder = SortOrder.CREATION_DATE_ASC,
        descendingOrder = SortOrder.CREATION_DATE_DESC
    ),
    MODIFICATION_DATE(
        R.string.cloud_sort_modification_date,
        isDefaultAscending = false,
        ascendingOrder = SortOrder.MODIFICATION_DATE_ASC,
        descendingOrder = SortOrder.MODIFICATION_DATE_DESC
    );

    fun getSortOrder(ascending: Boolean): SortOrder {
        return if (ascending) {
            ascendingOrder
        } else {
            descendingOrder
        }
    }

    companion object {

        @JvmStatic
        fun fromSortOrder(
            order: SortOrder
        ): SortItemModel {
            // Checks run in declaration order and the first match wins; a SortOrder that answers
            // no predicate makes error throw IllegalStateException.
            if (order.isByName()) return NAME
            if (order.isByType()) return TYPE
            if (order.isBySize()) return SIZE
            if (order.isByCreationDate()) return CREATION_DATE
            if (order.isByModificationDate()) return MODIFICATION_DATE

            error("No matching SortOrder defined")
        }
    }
}
