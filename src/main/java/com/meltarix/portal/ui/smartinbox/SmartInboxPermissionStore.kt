/*
 * Keeps the locally stored smart-inbox permissions in step with the server by combining
 * SmartInboxPermissionNetworkHandler with PermissionDao. Downloads save each received
 * PermissionData as it is emitted, so an error partway through leaves earlier entries saved.
 * Uploads save and broadcast on permissionUpdatedFlow only after the server reports success. Reads
 * and the onboarding check consult the DAO alone.
 */
package com.meltarix.portal.ui.smartinbox

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.account.permissions.PermissionDao
import com.meltarix.portal.account.permissions.PermissionEntity
import com.meltarix.portal.account.permissions.convertPermissionDataToPermissionEntity
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SmartInboxPermissionStore (
        private val networkHandler: SmartInboxPermissionNetworkHandler,
        private val permissionDao: PermissionDao,
        private val preferences: Preferences,
        private val applicationHelper: ApplicationHelper
) {
    /**
     * With replay = 1, each new collector first receives the most recent (account uuid,
     * permission) pair.
     */
    private val _permissionUpdatedFlow = MutableSharedFlow<Pair<String, PermissionData>>(replay = 1)
    val permissionUpdatedFlow: SharedFlow<Pair<String, PermissionData>> = _permissionUpdatedFlow.asSharedFlow()

    fun downloadPermissions(accountUuid: String): Observable<PermissionData> {
        // Saving happens synchronously inside doOnNext, on the thread that emits each item.
        return networkHandler.requestSmartInboxPermissionTypes(accountUuid)
                .doOnNext { permissionData -> persist(permissionData, accountUuid) }

    }

    fun reloadPermissions(accountUuid: String): Single<Boolean> {
        // Completes with true once every item has been saved, including when none arrive; any
        // error becomes false.
        return downloadPermissions(accountUuid)
                .ignoreElements()
                .toSingleDefault(true)
                .onErrorReturn { false }
    }

    fun reloadPermissionsBlocking(accountUuid: String) {
        // Blocks the calling thread until every item is saved and rethrows any error to the
        // caller.
        downloadPermissions(accountUuid)
                .ignoreElements()
                .blockingAwait()
    }

    fun uploadPermission(accountUuid: String, smartInboxPermission: PermissionData): Single<Boolean> {
        // An UNKNOWN state is rejected with IllegalArgumentException at call time, not through the
        // returned Single.
        return if (smartInboxPermission.state != PermissionStatus.UNKNOWN) {
            // The etag reset runs as soon as uploadPermission is called, before subscription and
            // whether or not the upload later succeeds.
            resetAccountEtagForFoldersUpdate(accountUuid, smartInboxPermission)
            requestSetPermission(accountUuid, smartInboxPermission)
                    .doOnSuccess {
                        // A false result leaves the database and flow untouched; tryEmit's return
                        // value is ignored.
                        if (it) {
                            persist(smartInboxPermission, accountUuid)
                            _permissionUpdatedFlow.tryEmit(Pair(accountUuid, smartInboxPermission))
                        }
                    }
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }

    fun readPermission(accountUid: String, permissionData: PermissionType): PermissionData? {
        // Rows are looked up by the enum constant name; no row gives null.
        return permissionDao.getPermissionForAccount(accountUid, permissionData.name)?.toPermissionData()
    }

    private fun resetAccountEtagForFoldersUpdate(accountUid: String, smartInboxPermission: PermissionData) {
        // Only a VALID SI_SMART_INBOX permission clears both folder etags; an unknown account is
        // skipped.
        if (smartInboxPermission.type == PermissionType.SI_SMART_INBOX && smartInboxPermission.state == PermissionStatus.VALID) {
            val account = preferences.getAccount(accountUid)
            if (account != null) {
                account.folderEtag = null
                account.foldersEtag = null
                account.save(preferences)
            }
        }
    }

    /**
     * PermissionType.valueOf throws IllegalArgumentException if the stored name matches no enum
     * constant.
     */
    private fun PermissionEntity.toPermissionData() = PermissionData(
        PermissionStatus.fromInt(this.status),
        PermissionType.valueOf(this.name),
        this.version
    )

    private fun requestSetPermission(accountUuid: String, smartInboxPermission: PermissionData): Single<Boolean> {
        // Same Single.create pattern as the network handler: the blocking call runs on
        // subscription and errors after disposal are dropped.
        return Single.create { emitter ->
            try {
                emitter.onSuccess(
                        networkHandler.setPermissionForAccount(accountUuid, smartInboxPermission))
            } catch (e: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }
    }

    private fun persist(smartInboxPermission: PermissionData, accountUuid: String) {
        permissionDao.saveOrUpdatePermission(convertPermissionDataToPermissionEntity(accountUuid, smartInboxPermission))
    }

    fun shouldShowSmartInboxOnBoardingWizard(accountUid: String): Boolean {
        val type = PermissionType.SI_SMART_INBOX
        val currentPermission = readPermission(accountUid, type)
        // The stored version and the type's localVersion are both converted with
        // generateVersionCodeInt; the wizard shows only when the stored code is at least the local
        // one, and never when no row exists.
        val savedVersionCode = currentPermission?.let { applicationHelper.generateVersionCodeInt(it.version) }
        return if (savedVersionCode != null) {
            savedVersionCode >= applicationHelper.generateVersionCodeInt(type.localVersion)
        } else false
    }

    fun cleanPermissionsForAccount(accountUuid: String) {
        permissionDao.cleanPermissionsForAccount(accountUuid)
    }
}
