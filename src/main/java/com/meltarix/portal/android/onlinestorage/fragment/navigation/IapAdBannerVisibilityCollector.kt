/*
 * Shows or hides the fragment's banner for each collected boolean, then asks the fragment to
 * update its bottom content spacer.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class IapAdBannerVisibilityCollector(
    private val fragment: NavigationDrawerFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        fragment.iapAdBanner.visibility = if (value) View.VISIBLE else View.GONE
        fragment.updateContentBottomSpacer()
    }
}
