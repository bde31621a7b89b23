package com.meltarix.portal.navigationDrawer.viewmodel

/**
 * @param accountUuid the [Account.uuid]
 * @param hasAlerts a [Boolean] value to indicate if an account has any notification.
 */
data class AccountUuidWithAlerts(val accountUuid: String, val hasAlerts: Boolean)
