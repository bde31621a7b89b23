/*
 * Returns the fragment captured at construction on every invocation, so it can be passed wherever
 * a fragment producer is expected.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.fragment.app.Fragment

class SmartDriveFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
