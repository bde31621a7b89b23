package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The used share of a quota, as the account screen and the file list show it. */
class QuotaDefinitionTest {

    @Test
    fun aQuotaWithNothingUsedAndNoLimitIsZeroPercentUsed() {
        assertEquals(0, QuotaDefinition().roundedPercentage)
    }
}
