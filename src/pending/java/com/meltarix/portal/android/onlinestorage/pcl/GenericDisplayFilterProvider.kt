/*
 * Supplies a fixed PCLDisplayFilter to the PCL library as JSON, serialized again on each call by a
 * Jackson mapper set up with the Kotlin module.
 */
package com.meltarix.portal.android.onlinestorage.pcl

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.meltarix.android.pcl.local.LocalPclDisplayFilterProvider

class GenericDisplayFilterProvider(private val displayFilter: PCLDisplayFilter) : LocalPclDisplayFilterProvider {
    private val objectMapper = ObjectMapper()

    init {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        objectMapper.registerModule(KotlinModule())
    }

    /**
     * Jackson includes null fields by default, so a filter with no cap yields JSON holding
     * maxDisplayCount as null and location as resource_list.
     */
    override fun getDisplayFilterJson(): String = objectMapper.writeValueAsString(displayFilter)
}
