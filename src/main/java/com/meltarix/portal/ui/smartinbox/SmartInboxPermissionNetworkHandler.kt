/*
 * Carries smart-inbox permission reads and writes for one account to the mail communicator from
 * MailCommunicatorProvider, converting between the wire model Permission/Permissions and
 * PermissionData. Writes wrap one PermissionData into a Permissions list and report success as a
 * Boolean, while reads send a comma-separated list of types and return the response body, with a
 * 404 treated as an empty result. Each RequestException raised on these paths is rethrown through
 * NetworkCommandHelper.convertRequestException. The reactive entry point runs the blocking load
 * inside a Single and flattens the result into one PermissionData per returned entry.
 */
package com.meltarix.portal.ui.smartinbox

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.mail.maillist.helper.DateFormatter
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.permissions.api.model.Permission
import com.meltarix.portal.permissions.api.model.Permissions
import io.reactivex.Observable
import io.reactivex.Single

class SmartInboxPermissionNetworkHandler(private val mailCommunicatorProvider: MailCommunicatorProvider){

    @Throws(AccountUnavailableException::class, QueueException::class)
    fun setPermissionForAccount(accountUuid: String, smartInboxPermission: PermissionData): Boolean {
        // The single-permission write reuses the batch write so both share the same
        // request-failure conversion.
        return setPermissionsForAccount(accountUuid, Permissions(listOf(toPermission(smartInboxPermission))))
    }

    @Throws(AccountUnavailableException::class, QueueException::class)
    fun setPermissionsForAccount(accountUuid: String, permissions: Permissions): Boolean {
        return try {
            // A null response gives false instead of an exception; only a response whose
            // isSuccessful is true counts as success.
            mailCommunicatorProvider
                .getMailCommunicator(accountUuid).setPermissions(permissions)
                ?.isSuccessful == true

        } catch (e: RequestException) {
            throw NetworkCommandHelper.convertRequestException(e)
        }
    }

    @Throws(AccountUnavailableException::class, QueueException::class, CommandException::class)
    fun loadPermissionForAccount(accountUuid: String, smartInboxPermission: PermissionData): PermissionData {
        // Only the first returned entry is used; an empty content list, as produced for a 404,
        // ends in CommandException.
        val permission = loadPermissionsForAccount(accountUuid, listOf(smartInboxPermission)).content
            .firstOrNull() ?: throw CommandException("Unexpected state")

        // An entry missing its type or status is rejected here with CommandException, so
        // toPermissionData's IllegalStateException branch is not reached from this path.
        return if (permission.permissionType != null && permission.status != null) {
            toPermissionData(permission)
        } else throw CommandException("Unexpected state")
    }

    @Throws(AccountUnavailableException::class, QueueException::class, CommandException::class)
    fun loadPermissionsForAccount(accountUuid: String, commaSeparatedListOfPermissions: String): Permissions {
        return try {
            // A null response is turned into a RequestException so the catch below converts it
            // like any other request failure.
            val permissions = mailCommunicatorProvider
                .getMailCommunicator(accountUuid)
                .getPermissions(commaSeparatedListOfPermissions) ?: throw RequestException("Could not get permission: $commaSeparatedListOfPermissions")

            // Checked in order: a successful response with no body throws CommandException, a 404
            // yields an empty Permissions, and any other code becomes a RequestException that the
            // catch converts.
            when {
                permissions.isSuccessful -> permissions.body() ?: throw CommandException("No response body found")
                permissions.code() == 404 -> Permissions()
                else -> throw RequestException("Could not get permission: $commaSeparatedListOfPermissions")
            }

        } catch (e: RequestException) {
            throw NetworkCommandHelper.convertRequestException(e)
        }
    }

    @Throws(AccountUnavailableException::class, QueueException::class, CommandException::class)
    fun loadPermissionsForAccount(accountUuid: String, smartInboxPermissions: List<PermissionData>): Permissions {
        // Each type is written in its JSON form and joined with commas, so two entries give
        // "first,second".
        return loadPermissionsForAccount(
            accountUuid,
            smartInboxPermissions.joinToString("," ) { it.type.toJsonRepresentation() }
        )
    }

    fun requestSmartInboxPermissionTypes(accountUuid: String): Observable<PermissionData> {
        // The Single emits one Permissions; flatMapObservable then emits its entries in list
        // order, and an entry with null type or status ends the stream with
        // IllegalArgumentException.
        return requestSmartInboxPermissions(accountUuid).flatMapObservable {
            toPermissionData(it)
        }
    }

    /**
     * The outgoing entry carries the enum name of the state and is stamped with the current UTC
     * time in ISO 8601 form from DateFormatter.
     */
    private fun toPermission(permissionData: PermissionData): Permission {
        return Permission(
            permissionType = permissionData.type.toJsonRepresentation(),
            status = permissionData.state.name,
            version = permissionData.version,
            timestamp = DateFormatter.getTimeFormattedISO8601ForUTC()
        )
    }

    /**
     * A missing version becomes an empty string, while a null type or status throws
     * IllegalStateException.
     */
    private fun toPermissionData(permission: Permission): PermissionData {
        return if (permission.permissionType != null && permission.status != null) {
            PermissionData(
                state = PermissionStatus.fromString(permission.status),
                type = PermissionType.fromJsonRepresentation(permission.permissionType),
                version = permission.version ?: ""
            )
        } else {
            throw IllegalStateException("Unknown type or status")
        }
    }


    private fun toPermissionData(permissions: Permissions): Observable<PermissionData> {
        return Observable
            .fromIterable(permissions.content)
            .map { permission ->
                if (permission.permissionType != null && permission.status != null) {
                    toPermissionData(permission)
                } else {
                    throw IllegalArgumentException("Unexpected state")
                }
            }
    }

    /**
     * The blocking load runs when the Single is subscribed, on the subscriber's thread; a failure
     * after the subscriber has disposed is dropped instead of being passed to onError.
     */
    private fun requestSmartInboxPermissions(accountUuid: String): Single<Permissions> {
        return Single.create { emitter ->
            try {
                emitter.onSuccess(
                    loadPermissionsForAccount(
                        accountUuid,
                        getSmartInboxPermissionCommaSeparatedList(getSmartInboxPermissionList())
                    )
                )
            } catch (e: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * The fixed set of four types that the reactive path requests, in this order.
     */
    private fun getSmartInboxPermissionList(): List<PermissionType> {
        return listOf(
            PermissionType.SI_SMART_INBOX,
            PermissionType.SI_MANUAL,
            PermissionType.SI_TRACK_AND_TRACE,
            PermissionType.SI_INTEREST_BASED_ADS
        )
    }

    private fun getSmartInboxPermissionCommaSeparatedList(types: List<PermissionType>): String {
        // Joins enum constant names, giving
        // "SI_SMART_INBOX,SI_MANUAL,SI_TRACK_AND_TRACE,SI_INTEREST_BASED_ADS" for the list above.
        return types.joinToString(",", transform = PermissionType::name)
    }

}
