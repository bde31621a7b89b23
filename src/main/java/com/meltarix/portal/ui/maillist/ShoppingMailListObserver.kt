/*
 * Start and stop observation, with no update receiver set through this interface.
 */
package com.meltarix.portal.ui.maillist

interface ShoppingMailListObserver {

    fun register()

    fun unregister()

}
