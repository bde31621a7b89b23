/*
 * Supplies the combined Confix request parameters on demand.
 */
package com.meltarix.portal.android.remoteconfig

interface ConfixRequestParametersProvider {
    fun getParameters(): ConfixRequestParameters
}
