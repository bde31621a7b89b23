/*
 * Answers whether a resource belongs to an external share and, if so, returns its share context
 * and optional pin.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

interface ExternalShareContextLookup {
    fun isResourceExternal(resource: Resource): Boolean
    fun getExternalResourceShareContextAndPin(resource: Resource): ExternalShareContextWithPin?
}
