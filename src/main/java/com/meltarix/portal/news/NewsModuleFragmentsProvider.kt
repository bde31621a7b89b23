/*
 * Gives the host a Fragments object whose methods build a new NewsFragment for the main area and a
 * new NewsDrawerFragment for the navigation drawer on every call.
 */
package com.meltarix.portal.news

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi

class NewsModuleFragmentsProvider {

    companion object {
        fun getFragments(): Fragments {
            return object : Fragments {
                override fun getMainFragment(arguments: Bundle?): ModuleFragmentApi {
                    return NewsFragment.newInstance()
                }

                /**
                 * Both fragment getters ignore their arguments Bundle; this tag identifies the
                 * drawer fragment.
                 */
                override val navigationDrawerFragmentTag: String = "NewsDrawerFragment"

                override fun getNavigationDrawerFragment(arguments: Bundle?): Fragment =
                    NewsDrawerFragment.newInstance()
            }
        }
    }
}
