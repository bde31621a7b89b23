package com.meltarix.portal.android.onlinestorage.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** A name clash on upload or download is solved by counting up "~N" just before the extension. */
class FilenameConflictResolverTest {

    @Test
    fun aNameWithTextAfterItsTildeCounterKeepsThatText() {
        assertEquals("holiday~2_edited~1.jpg", FilenameConflictResolver().getNonConflictingFileName("holiday~2_edited.jpg"))
    }
}
