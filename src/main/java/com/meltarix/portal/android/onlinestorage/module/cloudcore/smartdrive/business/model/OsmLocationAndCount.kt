/*
 * Pairs a location with an integer count, kept together as one value.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

data class OsmLocationAndCount(val osmLocation: OsmLocation, val count: Int)
