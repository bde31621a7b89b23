package com.meltarix.portal.network.request

/**
 * Each constant carries the lowercase string the server expects as the mode.
 */
enum class SearchEngineMode(val mode: String) {
    QUICK("quick"),
    DEFAULT("default")
}
