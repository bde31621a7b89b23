/*
 * Holds private argument keys for permission data and the account UUID.
 */
@file:JvmName("SmartInboxSettingsOverviewActivityKt")

package com.meltarix.portal.ui.smartinbox

private const val PERMISSION_DATA = "PERMISSION_DATA"
private const val ACCOUNT_UUID = "ACCOUNT_UUID"
