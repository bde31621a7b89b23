/*
 * A module communicator with no Retrofit service of its own. It reports every interface type as
 * ready and its init hook does nothing.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator

private class PassThroughModuleNetworkCommunicator(
    communicator: NetworkCommunicator,
) : ModuleNetworkCommunicator(communicator) {
    /**
     * Ready for any type, since no created service is held that could be missing.
     */
    override fun <B : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<B>): Boolean {
        return true
    }

    override fun <B : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<B>,
    ) {
        // Nothing to initialize; the service is always reported as ready.
    }
}
