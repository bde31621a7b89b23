package com.meltarix.portal.android.lib.moduleintegrator.module

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Module Fragments that provide the top-level navigation drawer fragment and the top-level navigation view
 * (eg. bottom navbar).
 */

interface Fragments {

    /**
     * Returns the main [ModuleFragmentApi] instance that holds all components/pages to be navigated to from the top-level.
     *
     * @param bundle navigation arguments passed in when this API is called.
     */
    fun getMainFragment(bundle: Bundle?): ModuleFragmentApi

    /**
     * Returns the navigation drawer [Fragment] instance panel that will be displayed within the host app's drawer layout.
     *
     * @param bundle navigation arguments passed in when this API is called.
     */
    fun getNavigationDrawerFragment(bundle: Bundle?): Fragment

    /**
     * Returns the navigation drawer [Fragment] tag for the [getNavigationDrawerFragment] that is to be displayed.
     */
    val navigationDrawerFragmentTag: String
}
