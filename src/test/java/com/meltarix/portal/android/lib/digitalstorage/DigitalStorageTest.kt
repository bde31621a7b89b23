package com.meltarix.portal.android.lib.digitalstorage

import org.junit.Assert.assertEquals
import org.junit.Test

/** Sums and products of sizes saturate at INFINITE instead of wrapping around. */
class DigitalStorageTest {

    @Test
    fun infinitePlusOrTimesStaysInfinite() {
        val oneByte = toStorageSize(1L, DigitalStorageUnit.BYTES)

        assertEquals(DigitalStorage.INFINITE, DigitalStorage.INFINITE + oneByte)
        assertEquals(DigitalStorage.INFINITE, DigitalStorage.INFINITE * 2)
        assertEquals(toStorageSize(3L, DigitalStorageUnit.BYTES), oneByte + oneByte * 2)
    }
}
