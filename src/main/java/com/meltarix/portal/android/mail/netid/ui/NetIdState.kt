/*
 * Models the NetID screen as a sealed hierarchy, either a loading screen or an account picker,
 * whose base class maps the brand to lazily picked logos and holds a mutable proceed flag.
 */
package com.meltarix.portal.android.mail.netid.ui

import com.meltarix.portal.android.mail.netid.model.NetIdAccount

sealed class NetIdState private constructor(
    private val brand: NetIdBrand,
    open val loginType: LoginType,
    var shouldProceedToNext: Boolean = true,
) {
    val brandLogo by lazy {
        when (brand) {
            NetIdBrand.WEBDE -> NetIdIcon.DrawableResourceIcon(NetIdIcons.webdeLogo)
            NetIdBrand.GMX -> NetIdIcon.DrawableResourceIcon(NetIdIcons.gmxLogo)
        }
    }

    /**
     * GMX reuses its normal logo, while WEBDE switches to the outlined one.
     */
    val poweredByLogo by lazy {
        when (brand) {
            NetIdBrand.WEBDE -> NetIdIcon.DrawableResourceIcon(NetIdIcons.webdeLogoOutlined)
            NetIdBrand.GMX -> NetIdIcon.DrawableResourceIcon(NetIdIcons.gmxLogo)
        }
    }

    data class LoadingScreenState(
        val brand: NetIdBrand,
        override val loginType: LoginType,
        val accountName: String,
        val title: String,
        private val subTitlePlaceholder: String,
        val sharedLoginUrl: String?,
        val redirectUriBase: String,
    ) : NetIdState(brand, loginType, true) {
        /**
         * Computed once at construction: placeholder "Signing in as <VAR>" with accountName
         * "user1" gives "Signing in as user1".
         */
        val subTitle = subTitlePlaceholder.replace("<VAR>", accountName)
    }

    data class AccountPickerScreen(
        val brand: NetIdBrand,
        override val loginType: LoginType,
        val title: String = "",
        val accounts: List<NetIdAccount>,
    ) : NetIdState(brand = brand, loginType = loginType)
}
