/*
 * Reports a soft-login timeout by passing NETID_ERROR_TIMEOUT to onError.
 */
package com.meltarix.portal.android.mail.netid.ui

internal fun NetIdViewModel.softLoginTimeout() {
    onError(NetIdError.NETID_ERROR_TIMEOUT)
}
