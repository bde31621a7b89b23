/*
 * Wraps an account brand and derives from it whether the account is smart-drive capable.
 */
package com.meltarix.portal.android.mail.compose.data

import com.meltarix.portal.android.mail.compose.ComposeModule

data class ComposeAccount(val accountBrand: ComposeModule.AccountBrand) {

    /**
     * True for four listed brands only; any other brand gives false.
     */
    val isSmartDriveCapable: Boolean = accountBrand == ComposeModule.AccountBrand.GMX_NET ||
            accountBrand == ComposeModule.AccountBrand.WEB_DE ||
            accountBrand == ComposeModule.AccountBrand.GMX_COM ||
            accountBrand == ComposeModule.AccountBrand.MAIL_COM
}
