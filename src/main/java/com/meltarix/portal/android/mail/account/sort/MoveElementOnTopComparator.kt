package com.meltarix.portal.android.mail.account.sort

import java.util.Comparator

/**
 * Compares two objects so that [firstElement] is moved to the top of the sorted list.
 */
class MoveElementOnTopComparator<T : Any>(private val firstElement: T) : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return when (left) {
            // Both arguments are checked, so the element moves up on whichever side it is compared;
            // equal elements return 0.
            right -> 0
            this.firstElement -> -1
            else -> if (right == this.firstElement) 1 else 0
        }
    }
}
