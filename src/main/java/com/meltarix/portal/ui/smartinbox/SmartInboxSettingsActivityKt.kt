/*
 * Intent extra key carrying the account UUID into SmartInboxSettingsActivity.
 */
package com.meltarix.portal.ui.smartinbox

internal const val ACCOUNT_UUID = "ACCOUNT_UUID"
