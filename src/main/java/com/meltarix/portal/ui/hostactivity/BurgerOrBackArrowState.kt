/*
 * Limits annotated ints to the three BurgerState constants; source retention means the check
 * exists only at compile time.
 */
package com.meltarix.portal.ui.hostactivity

import androidx.annotation.IntDef

@IntDef(BurgerState.NONE, BurgerState.FORCE_BURGER_STATE, BurgerState.FORCE_NO_BURGER_STATE)
@Retention(AnnotationRetention.SOURCE)
annotation class BurgerOrBackArrowState
