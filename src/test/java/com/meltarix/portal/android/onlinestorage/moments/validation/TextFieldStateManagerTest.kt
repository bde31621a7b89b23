/*
 * Checks TextFieldStateManager with a validator that turns blank input into a name format error.
 * The same empty text gives an initial state before any typing, but an error after a value was
 * typed. A Valid holding only blanks still reports itself as not valid.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The moment name field shows no error before the user types; once typed, every value is validated. */
class TextFieldStateManagerTest {

    private val validator = TextFieldValidator { input ->
        if (input.isBlank()) TextFieldValue.Error.NameInvalidFormat(input) else TextFieldValue.Valid(input)
    }

    @Test
    fun emptyFieldStaysInitialUntilTypedThenClearingIsAnError() = runBlocking {
        val manager = TextFieldStateManager(validator)

        assertTrue(manager.onValueChange("").isInitial())
        assertEquals(TextFieldValue.Valid("Summer"), manager.onValueChange("Summer"))
        // The same empty text as the first call, but now after a typed value, so it is validated.
        val cleared = manager.onValueChange("")
        assertTrue(cleared.isError())
        assertFalse(cleared.isValid())
    }

    @Test
    fun blankValidTextIsNotValid() {
        assertFalse(TextFieldValue.Valid(" ").isValid())
        assertTrue(TextFieldValue.Valid("a").isValid())
    }
}
