package com.meltarix.portal.gradlemoduleadapter

import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter
import com.meltarix.portal.android.mail.netid.ui.NetIdBrand

class NetIdModuleAdapterImpl(private val mailApplication: MailApplication) : NetIdModuleAdapter {

    /**
     * True only when the detected brand maps to a NetIdBrand.
     */
    override val isNetIdFeatureEnabled: Boolean
        get() = detectedNetIdBrand != null

    /**
     * Only asked for when the feature is enabled, that is when the brand maps to a NetIdBrand.
     */
    override val netIdBrand: NetIdBrand
        get() = requireNotNull(detectedNetIdBrand)

    // Brand ids reported by BrandHelper: 0 is GMX, 1 is WEB.DE
    private val detectedNetIdBrand: NetIdBrand?
        get() = when (BrandHelper.detectBrand(mailApplication)) {
            // Any brand id other than 0 or 1 yields null, which disables the feature.
            0 -> NetIdBrand.GMX
            1 -> NetIdBrand.WEBDE
            else -> null
        }
}
