/*
 * Chooses the remote config storage file name for an account: guests share the base name, and each
 * user's file is prefixed with its uuid.
 */
package com.meltarix.portal.android.remoteconfig.internal.data

private const val BASE_FILE_NAME = "remoteconfig.json"

internal sealed interface AccountStrategy {

    fun storageName(): String

    object Guest : AccountStrategy {
        override fun storageName(): String = BASE_FILE_NAME
    }

    @JvmInline
    value class User(val uuid: String) : AccountStrategy {

        /**
         * A uuid of abc gives abc_remoteconfig.json, so users never share a file with each other
         * or with the guest.
         */
        override fun storageName() = "${uuid}_$BASE_FILE_NAME"

        companion object {
            fun of(accountUuid: String): User = User(accountUuid)
        }
    }
}

internal fun String.asUserStrategy(): AccountStrategy.User = AccountStrategy.User(this)
