/*
 * Maps tab positions 0 and 1 to the shared-by-me and shared-with-me tabs.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

enum class SharesOptions(val position: Int) {
    SHARED_BY_ME_TAB(0), SHARED_WITH_ME_TAB(1);

    companion object {
        fun from(position: Int): SharesOptions {
            val options = entries.firstOrNull { it.position == position }
            // Any other position, e.g. 2, throws IllegalStateException rather than defaulting to a
            // tab.
            if (options == null) {
                error("Not an expected position $position for shares option!")
            }
            return options
        }
    }
}
