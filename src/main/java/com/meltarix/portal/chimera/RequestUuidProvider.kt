/*
 * Supplies random UUID strings as ids for requests that native sends.
 */
package com.meltarix.portal.chimera

import java.util.UUID

class RequestUuidProvider {
    fun provideUuid(): String {
        return UUID.randomUUID().toString()
    }
}
