/*
 * Stores the fragment passed to it in the captured tab state's fragment field.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.fragment.app.Fragment

class SmartDriveScreenPagerContentInvokeLambdaInlinedFragmentTabContentClosure1x10x4(
    private val tabState: TabState,
) : Function1<Fragment, Unit> {
    override fun invoke(fragment: Fragment) {
        // Overwrites whatever fragment was there before.
        tabState.fragment = fragment
    }
}
