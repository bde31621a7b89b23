/*
 * Search engine modes; Jackson writes each constant as its lowercase mode string.
 */
package com.meltarix.portal.network.request

import com.fasterxml.jackson.annotation.JsonValue

enum class SearchEngineMode(@get:JsonValue val mode: String) {
    QUICK("quick"),
    DEFAULT("default")
}
