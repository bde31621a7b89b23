/*
 * A callable source of the current local date-time whose companion Default reads the system clock.
 */
package com.meltarix.portal.util.logging

import java.time.LocalDateTime

interface GetCurrentTime {
    operator fun invoke(): LocalDateTime

    companion object Default : GetCurrentTime {
        override operator fun invoke(): LocalDateTime {
            return LocalDateTime.now()
        }
    }
}
