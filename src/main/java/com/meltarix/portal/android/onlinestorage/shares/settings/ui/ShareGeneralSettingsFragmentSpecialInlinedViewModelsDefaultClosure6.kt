/*
 * Captures one fragment and returns it unchanged on every invoke.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.fragment.app.Fragment

class ShareGeneralSettingsFragmentSpecialInlinedViewModelsDefaultClosure6(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
