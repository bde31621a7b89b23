/*
 * Holds the values that each PCL action copies into its Intent.
 */
package com.meltarix.portal.pcl.actions

data class PclIntentState(
    val doNotOpenTab: String,
    val flag: Int,
    val campaign: String?,
    val action: String,
    val pclId: String?,
    val queryParamNames: Set<String>
)
