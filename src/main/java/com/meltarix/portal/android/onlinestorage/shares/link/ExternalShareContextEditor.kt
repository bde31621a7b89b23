package com.meltarix.portal.android.onlinestorage.shares.link

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

/**
 * Writers that supply share contexts and pins; ExternalShareContextProvider also reads them back
 * through ExternalShareContextLookup.
 */
interface ExternalShareContextEditor {
    /**
     * Pass the <code>ExternalShareContext</code> and it's optional <code>pin</code> of an external share
     * so that they can be looked-up later in other repositories and services.
     * @param externalShareContext the up-to-date <code>ExternalShareContext</code> of an external share
     * @param pin the optional <code>pin</code> of the shareInfo this <code>externalShareContext</code> is part of
     */
    fun addExternalShare(externalShareContext: ExternalShareContext, pin: String? = null)

    /**
     * Pass a list of up-to-date resources and their up-to-date corresponding shareInfo,
     * so that they can be looked-up later in other repositories and services.
     */
    fun addExternalResources(resources: List<Resource>, shareContext: ExternalShareContext)
}
