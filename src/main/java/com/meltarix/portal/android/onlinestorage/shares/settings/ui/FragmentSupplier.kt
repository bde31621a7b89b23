/*
 * Exposes one fragment as a no-argument function returning the same instance on every call.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
