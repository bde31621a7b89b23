/*
 * Turns a display filter object into a JSON string through Jackson, so the local message library
 * can read it as a LocalPclDisplayFilterProvider.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl.local

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.android.pcl.local.LocalPclDisplayFilterProvider
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PCLDisplayFilter

class GenericDisplayFilterProvider(private val displayFilter: PCLDisplayFilter) : LocalPclDisplayFilterProvider {

    /**
     * Registering the Kotlin module lets Jackson handle Kotlin classes and their properties.
     */
    private val objectMapper: ObjectMapper = SafeObjectMapper().registerKotlinModule()

    override fun getDisplayFilterJson(): String {
        return objectMapper.writeValueAsString(displayFilter)
    }
}
