package com.meltarix.portal.android.onlinestorage.config.cocos.client

import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app part of the config request, as the request body serializes it. */
class CocosApplicationTest {

    @Test
    fun unknownInstallAndUpdateAgesAreSentAsNull() {
        // the package lookup failed, so both ages are unknown
        val app = CocosApplication("cloud", "3.26.3", 38015, "de", "gmx", false, null, null)

        val json = ObjectMapper().writeValueAsString(app)

        assertTrue(json, json.contains("\"elapsedTimeSinceInstall\":null"))
        assertTrue(json, json.contains("\"elapsedTimeSinceUpdate\":null"))
    }
}
