/*
 * A cold Flow of Boolean that, each time it is collected, collects the wrapped flow of any element
 * type through an ObservePermissionCollector built from the downstream collector and the given
 * permission.
 */
package com.meltarix.portal.android.permissioncenter.repository

import com.meltarix.portal.android.permissioncenter.repository.model.PortalPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObservePermissionFlow(
    private val flow: Flow<*>,
    private val permission: PortalPermission
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            ObservePermissionCollector(collector, permission)
        )
    }
}
