/*
 * Maps the VALID, INVALID and UNKNOWN states to active, inactive and undefined checks.
 */
package com.meltarix.portal.ui.smartinbox

fun PermissionData.isActive(): Boolean = state == PermissionStatus.VALID

fun PermissionData.isInactive(): Boolean = state == PermissionStatus.INVALID

fun PermissionData.isUndefined(): Boolean = state == PermissionStatus.UNKNOWN
