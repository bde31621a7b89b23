/*
 * Enumerates timeline loading phases, pairing each constant with the fixed string held in value.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

enum class TimelineLoadingType(val value: String) {
    PREVIEW("preview"),
    INITIAL_LOAD("initialLoad"),
    DATA_POPULATION("dataPopulation"),
    INITIAL_CHANGED("loadInitialChanged"),
    INITIAL_UNCHANGED("loadInitialUnchanged");
}
