/*
 * NetIdSideEffect carrying one NetIdAccount, compared by value as a data class.
 */
package com.meltarix.portal.android.mail.netid.ui

import com.meltarix.portal.android.mail.netid.model.NetIdAccount

data class HandleAccountSelected(val account: NetIdAccount) : NetIdSideEffect()
