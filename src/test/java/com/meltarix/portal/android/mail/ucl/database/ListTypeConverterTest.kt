package com.meltarix.portal.android.mail.ucl.database

import org.junit.Assert.assertEquals
import org.junit.Test

/** String lists survive the round trip through their stored column. */
class ListTypeConverterTest {
    @Test
    fun emptyListReadsBackEmpty() {
        assertEquals(emptyList<String>(), ListTypeConverter.stringToList(ListTypeConverter.listToString(emptyList())))
    }
}
