/*
 * Refreshes one mail folder by loading it by id, finding its account in preferences and passing
 * both to the non-persisted REST executor. The dependencies are injected in init, so they are set
 * before doCommand runs. If either lookup returns null, no refresh happens.
 */
package com.meltarix.portal.commands.mail

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.core.controller.rest.RestNonPersistedCommandsExecutor
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.injection.ComponentProvider
import timber.log.Timber
import javax.inject.Inject

/**
 * Refreshes a single folder through the non-persisted REST commands executor.
 */
class RefreshFolderCommand(private val folderId: Long) : CompletableCommand {
    @Inject lateinit var restNonPersistedCommandsExecutor: RestNonPersistedCommandsExecutor
    @Inject lateinit var folderRepository: FolderRepository
    @Inject lateinit var preferences: Preferences

    /**
     * Injection has to run at construction, because reading the lateinit fields before this
     * throws.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Throws(CommandException::class)
    override fun doCommand() {
        performRefreshFolder(folderId)
    }

    private fun performRefreshFolder(folderId: Long) {
        val mailFolder = folderRepository.getMailFolder(folderId)
        // A missing folder is skipped without any log, while a missing account logs a warning.
        if (mailFolder != null) {
            val account = preferences.getAccount(mailFolder.accountId)
            if (account != null) {
                restNonPersistedCommandsExecutor.refreshFolder(account, mailFolder)
            } else {
                Timber.w("failed to refresh folder, account not found")
            }
        }

    }

}
