/*
 * Declares the campaign query-parameter name as a file-private constant, under the JVM class name
 * PostAviseActivityActionKt.
 */
@file:JvmName("PostAviseActivityActionKt")

package com.meltarix.portal.pcl.actions

private const val ACTION_QUERY_PARAM_CAMPAIGN = "campaign"
