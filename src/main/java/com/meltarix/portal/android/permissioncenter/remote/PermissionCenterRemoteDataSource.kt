/*
 * Turns permission API calls into Result values: timeouts and other errors become failures, while
 * any other coroutine cancellation is rethrown.
 */
package com.meltarix.portal.android.permissioncenter.remote

import com.meltarix.portal.android.permissioncenter.remote.api.PortalPermissionApi
import com.meltarix.portal.android.permissioncenter.remote.model.PermissionResponse
import com.meltarix.portal.android.permissioncenter.remote.model.WritePermissionBody
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

class PermissionCenterRemoteDataSource(
    private val api: PortalPermissionApi,
) {
    suspend fun writePermission(accountUuid: String, body: WritePermissionBody): Result<Unit> = try {
        api.writePermission(accountUuid, body)
        Result.success(Unit)
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun getPermissions(accountUuid: String): Result<List<PermissionResponse>> = try {
        val permissions = api.getPermissions(accountUuid)
        Result.success(permissions)
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
