/*
 * Holds the compile-time int values that the BurgerOrBackArrowState annotation accepts.
 */
package com.meltarix.portal.ui.hostactivity

object BurgerState {
    const val NONE = 0
    const val FORCE_BURGER_STATE = 1
    const val FORCE_NO_BURGER_STATE = 2
}
