/*
 * Reads both header values and the version code once, at construction, and keeps them fixed.
 */
package com.meltarix.portal.android.onlinestorage.monitoring

import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation

class RemoteLoggerConfig(
    packageInformation: PackageInformation,
    headerProvider: HeaderProvider
) {
    /**
     * The !! makes construction throw if the provider returns null.
     */
    val xUiAppHeader: String = headerProvider.getXuiAppHeader()!!
    val useAgent: String = headerProvider.getUserAgent()!!
    val appVersionCode: Int = packageInformation.getVersionCode()
}
