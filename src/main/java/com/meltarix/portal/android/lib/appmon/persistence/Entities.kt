/*
 * Table names shared by the Room entity annotations in this package.
 */
package com.meltarix.portal.android.lib.appmon.persistence

const val TABLE_ERROR = "ErrorEntity"
const val TABLE_MEASUREMENT = "MeasurementEntity"
const val TABLE_MONITORING = "MonitoringEntity"
