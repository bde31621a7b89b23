/*
 * Returns the same fragment it was built with on every call.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
