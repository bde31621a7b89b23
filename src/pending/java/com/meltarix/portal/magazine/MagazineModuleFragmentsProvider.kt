/*
 * Supplies the magazine module's main and navigation drawer fragments to the module integrator
 * through a Fragments implementation.
 */
package com.meltarix.portal.magazine

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi

class MagazineModuleFragmentsProvider {

    companion object {
        @JvmStatic
        fun getFragments(): Fragments {
            // Each call builds a new provider object, and each getter creates a fresh fragment
            // while ignoring the bundle.
            return object : Fragments {
                override fun getMainFragment(bundle: Bundle?): ModuleFragmentApi = MagazineFragment.newInstance()
                override fun getNavigationDrawerFragment(bundle: Bundle?): Fragment = MagazineDrawerFragment.newInstance()
                override val navigationDrawerFragmentTag: String = MagazineDrawerFragment.TAG
            }
        }
    }
}
