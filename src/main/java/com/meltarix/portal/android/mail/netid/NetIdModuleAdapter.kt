package com.meltarix.portal.android.mail.netid

import com.meltarix.portal.android.mail.netid.ui.NetIdBrand

/**
 * Supplied by the host app to configure this module.
 */
interface NetIdModuleAdapter {

    /**
     * Valid configured NetId brand for the display purpose
     */
    val netIdBrand: NetIdBrand

    /**
     * Flag indicating whether the NetId support is enabled
     */
    val isNetIdFeatureEnabled: Boolean
}
