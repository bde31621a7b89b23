/*
 * Supplies a fixed fragment as a zero-argument function, returning the same instance on every
 * call.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import androidx.fragment.app.Fragment

class AutoUploadPreferenceFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment { return fragment }
}
