/*
 * Keeps each account's permission flags in a local store in step with a remote permission service.
 * Reads come from the local store's flow, which first triggers a remote refresh when collected.
 * Writes send a request body to the remote source and, on success, refresh the store so observers
 * see the new state. Remote and store calls run on the IO dispatcher.
 */
package com.meltarix.portal.android.permissioncenter.repository

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.permissioncenter.local.store.PermissionCenterLocalStore
import com.meltarix.portal.android.permissioncenter.remote.PermissionCenterRemoteDataSource
import com.meltarix.portal.android.permissioncenter.remote.model.PermissionAttribute
import com.meltarix.portal.android.permissioncenter.remote.model.PermissionStatus
import com.meltarix.portal.android.permissioncenter.remote.model.WritePermissionBody
import com.meltarix.portal.android.permissioncenter.repository.model.PortalPermission
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.CoroutineContext

class PortalPermissionRepository(
    private val remoteDataSource: PermissionCenterRemoteDataSource,
    private val localStore: PermissionCenterLocalStore,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    private val headerProvider: HeaderProvider,
) {

    suspend fun setPermission(
        accountUuid: String,
        permission: PortalPermission,
        isGranted: Boolean,
        touchpointVisualization: String,
    ): Result<Unit> = withContext(ioDispatcher) {
        val body = createWritePermissionBody(
            permission = permission,
            isGranted = isGranted,
            touchpointVisualization = touchpointVisualization,
        )
        val result = remoteDataSource.writePermission(
            accountUuid = accountUuid,
            body = body,
        )
        // The refresh's own Result is discarded, so a successful write is reported as success even
        // if re-reading afterwards fails.
        if (result.isSuccess) {
            // Update the local store.
            refreshPermissions(accountUuid = accountUuid)
        }
        result
    }

    /**
     * onStart runs a remote refresh each time the flow is collected, before the store's values
     * arrive; its Result is not checked, so stored values are still emitted after a failed
     * refresh.
     */
    fun observePermissions(accountUuid: String): Flow<Map<PortalPermission, Boolean>> =
        localStore
            .observePermissions(accountUuid)
            .onStart { refreshPermissions(accountUuid) }

    /**
     * A permission missing from the map reads as false, so an empty store means every permission
     * is reported as not granted.
     */
    fun observePermission(accountUuid: String, permission: PortalPermission): Flow<Boolean> =
        observePermissions(accountUuid)
            .map { it[permission] ?: false }

    suspend fun refreshPermissions(accountUuid: String): Result<Unit> = withContext(ioDispatcher) {
        // On success the store's own update Result is returned; a remote failure is passed through
        // without touching the store.
        remoteDataSource
            .getPermissions(accountUuid = accountUuid)
            .map {
                // Unknown permission names are dropped and VALID means granted, so [(A, VALID),
                // (unknown, VALID), (B, INVALID)] becomes {A=true, B=false}; if a name appears
                // twice, toMap keeps the last one.
                it.mapNotNull { permissionResponse ->
                    val permission = PortalPermission.Companion.from(permissionName = permissionResponse.permissionName) ?: return@mapNotNull null
                    permission to (permissionResponse.status == PermissionStatus.VALID)
                }.toMap()
            }
            .fold(
                onSuccess = {
                    localStore.updatePermissions(accountUuid, it)
                },
                onFailure = { Result.failure(it) },
            )
    }

    private fun createWritePermissionBody(
        permission: PortalPermission,
        isGranted: Boolean,
        touchpointVisualization: String,
    ): WritePermissionBody = WritePermissionBody(
        permissionName = permission.permissionName,
        touchpointReference = "https://${headerProvider.xuiAppHeader.value}",
        touchpointVisualization = touchpointVisualization,
        touchpointName = TOUCHPOINT_NAME_ANDROID,
        permissionAttributes = listOf(
            PermissionAttribute(
                name = "x-ui-app",
                value = headerProvider.xuiAppHeader.value,
            ),
        ),
        status = when (isGranted) {
            // This mirrors the read side, where only VALID counts as granted.
            true -> PermissionStatus.VALID
            false -> PermissionStatus.INVALID
        },
        userAgent = headerProvider.userAgent.value,
    )

    companion object {
        private const val TOUCHPOINT_NAME_ANDROID = "android_mail"
    }
}
