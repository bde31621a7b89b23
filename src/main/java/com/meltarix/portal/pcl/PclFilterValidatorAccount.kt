/*
 * Holds the current account data that the PCL display filter validator compares filters against.
 */
package com.meltarix.portal.pcl

import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability

data class PclFilterValidatorAccount(
    val accountUuid: String,
    val capabilities: Set<Capability>,
    val isOneInboxSelected: Boolean,
    val hasUsedOneInbox: Boolean,
    val mailStorageFullPercentage: Float
)
