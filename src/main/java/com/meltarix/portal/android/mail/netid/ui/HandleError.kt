/*
 * NetIdSideEffect wrapping one NetIdError, compared by value as a data class.
 */
package com.meltarix.portal.android.mail.netid.ui

data class HandleError(val error: NetIdError) : NetIdSideEffect()
