/*
 * Checks that onFailureOrRethrow, when the failure is not of the named IllegalStateException type,
 * hands the IOException to the action exactly once and returns a Result equal to the original.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.extensions

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class ResultExtensionsTest {

    @Test
    fun onFailureOrRethrowHandsOtherFailuresToTheAction() {
        val failure = IOException("offline")
        val handled = mutableListOf<Throwable>()
        val result = Result.failure<String?>(failure)

        assertEquals(result, result.onFailureOrRethrow<IllegalStateException, String?> { handled += it })
        assertEquals(listOf<Throwable>(failure), handled)
    }
}
