package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The display name of a file taken from its path, as shown when it is uploaded. */
@RunWith(RobolectricTestRunner::class)
class ResourceHelperTest {

    @Test
    fun theTemporaryCopyPrefixIsDropped() {
        assertEquals("a.txt", ResourceHelper.getNameFromFilePath("/cache/upload/#1700000000000#a.txt"))
    }

    @Test
    fun hashMarkedNumbersInsideTheNameAreKept() {
        assertEquals("invoice#2024#final.pdf", ResourceHelper.getNameFromFilePath("/storage/Documents/invoice#2024#final.pdf"))
    }
}
