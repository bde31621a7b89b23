/*
 * Supplies the mobile bundle module's fragments: a fixed drawer tag, a main fragment built from
 * the given extras, and a drawer fragment.
 */
package com.meltarix.portal.modules

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerFragment
import com.meltarix.portal.ui.mobilebundle.MobileBundleFragment

class MobileBundleModuleFragmentsProvider {
    companion object {
        fun getFragments(): Fragments {
            // Returns a new anonymous Fragments object on every call, and that object holds no
            // state.
            return object : Fragments {
                override val navigationDrawerFragmentTag: String = MobileBundleDrawerFragment.TAG

                override fun getMainFragment(extras: Bundle?): ModuleFragmentApi {
                    return MobileBundleFragment.newInstance(extras)
                }

                override fun getNavigationDrawerFragment(extras: Bundle?): Fragment {
                    // extras is ignored here, unlike in getMainFragment.
                    return MobileBundleDrawerFragment.newInstance()
                }
            }
        }
    }
}
