/*
 * Runs a DecryptMailCommand for the PGP module through the app's RxCommandExecutor and maps the
 * DecryptionResult onto the module's success and error callbacks.
 */
package com.meltarix.portal.core

import com.meltarix.android.pgp.PgpModule
import com.meltarix.android.pgp.model.DecryptionResult
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.ui.pgp.DecryptMailCommand

import io.reactivex.disposables.Disposable

import timber.log.Timber

class MailPgpModulePlugin(
    private val rxCommandExecutor: RxCommandExecutor
) : PgpModule.PgpModulePlugin {

    override fun executeDecryptMail(
        mailId: Long,
        privateKeyPassword: String,
        onSuccess: (mailId: Long, decryptedContent: String) -> Unit,
        onError: (errorCode: Int) -> Unit
    ): Disposable {
        val schedulerIoCommand = DecryptMailCommand(mailId, privateKeyPassword)
        // The returned Disposable lets the caller cancel the running command.
        return rxCommandExecutor.execute(schedulerIoCommand,
            { commandReturn: DecryptionResult ->
                commandReturn.cryptoResult?.let {
                    // Result code 1 means success and any other code goes to onError unchanged. A
                    // null cryptoResult fires neither callback.
                    if (it.resultCode == 1) {
                        // A null sanitized body is delivered as an empty string.
                        onSuccess(mailId, commandReturn.sanitizedBodyString.orEmpty())
                    } else {
                        onError(it.resultCode)
                    }
                }
            },
            { throwable: Throwable? ->
                Timber.e(throwable, "An error occurred during the decryption of the mail")
                // Any throwable is logged and then reported with the fixed code 2.
                onError(2)
            })
    }

}
