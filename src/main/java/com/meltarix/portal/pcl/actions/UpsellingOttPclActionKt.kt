/*
 * Query parameter names that UpsellingOttPclAction reads from an action uri.
 */
package com.meltarix.portal.pcl.actions

internal const val ACTION_QUERY_PARAM_JUMP_URL = "jumpurl"

internal const val ACTION_QUERY_PARAM_VARIANT = "variant"

internal const val ACTION_QUERY_PARAM_CAMPAIGN = "campaign"
