/*
 * Converts smart-action loading states to and from JSON with one shared Jackson mapper;
 * deserialize recognises Loading and NotLoaded by comparing against their own serialized text, and
 * parses any other string as a SmartActionsResponse.
 */
package com.meltarix.portal.android.mail.mailsync.response

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

sealed interface SmartActionsLoadingState {

    companion object {
        val mapper = ObjectMapper().registerKotlinModule()

        fun deserialize(jsonString: String): SmartActionsLoadingState {
            return when (jsonString) {
                Loading.serialize() -> Loading
                NotLoaded.serialize() -> NotLoaded
                else -> mapper.readValue(jsonString, SmartActionsResponse::class.java)
            }
        }
    }

    fun serialize(): String {
        return mapper.writeValueAsString(this)
    }
}
