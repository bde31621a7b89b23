/*
 * Holds year label text mapped to fractional scrollbar positions.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar

data class LegendState(val positionToYear: Map<String,Float>)
