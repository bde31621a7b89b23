/*
 * Keeps module fragment APIs keyed by nav position inside a ViewModel, so they outlive
 * configuration changes for the owner's lifetime. Adding an API at a taken position replaces the
 * old entry, and onCleared empties the map.
 */
package com.meltarix.portal.ui

import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi

class ModuleFragmentCache : ViewModel() {

    private val fragmentByPositionMap = HashMap<Int, ModuleFragmentApi>(4)

    fun addFragmentApi(position: Int, moduleFragmentApi: ModuleFragmentApi) {
        fragmentByPositionMap[position] = moduleFragmentApi
    }

    fun getModuleApi(position: Int): ModuleFragmentApi? {
        return fragmentByPositionMap[position]
    }

    override fun onCleared() {
        fragmentByPositionMap.clear()
    }
}
