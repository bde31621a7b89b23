package com.meltarix.portal.ui.main

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

/**
 * This should be implemented by fragments wanting to add menu items to the MainActivity
 */
interface ChildFragmentWithMenu {

    /**
     * Fragments should populate [Menu] to add their own menu items.
     *
     * @param menu to be populated
     * @param inflater
     */
    fun inflateOptionsMenu(menu: Menu, inflater: MenuInflater)

    /**
     * Fragments should override this method to populate [Menu] with stored settings that could change over time.
     *
     * @param menu to be populated
     */
    fun prepareOptionsMenu(menu: Menu)

    /**
     * Fragments should override this method to react to any selected
     * menu item's action
     *
     * @param item of the selected menu item
     * @return true if the menu item action can be handled at the level of the fragment.
     */
    fun optionItemSelected(item: MenuItem): Boolean
}
