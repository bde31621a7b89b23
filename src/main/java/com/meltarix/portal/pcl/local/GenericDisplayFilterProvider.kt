/*
 * Supplies one fixed PCLDisplayFilter as JSON, serializing it with a Jackson mapper and the Kotlin
 * module on every call to getDisplayFilterJson.
 */
package com.meltarix.portal.pcl.local

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.android.pcl.local.LocalPclDisplayFilterProvider
import com.meltarix.portal.pcl.PCLDisplayFilter

class GenericDisplayFilterProvider(private val displayFilter: PCLDisplayFilter) : LocalPclDisplayFilterProvider {

    /**
     * Each provider instance creates its own mapper, and unknown properties are tolerated when
     * reading.
     */
    private val objectMapper = ObjectMapper().registerKotlinModule().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    override fun getDisplayFilterJson(): String =
        objectMapper.writeValueAsString(displayFilter)
}
