/*
 * Adds MailListConnector entries to a Dagger map keyed by folder strings, so consumers can look up
 * a folder's connector by key. Both entries here offer DELETE and SELECT_ALL with their own
 * deletion handler. Dagger rejects a second contribution under the same key in one component.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.ui.maillist.MailListAction
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftListItemClickExecutor
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftsDeletionActionHandler
import com.meltarix.portal.ui.maillist.moduleconnector.outbox.OutboxDeletionActionHandler
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
class MailListExtensionModule {

    /**
     * Of the two entries, only drafts passes a click executor, so tapping a draft can be routed
     * through DraftListItemClickExecutor.
     */
    @Provides
    @IntoMap
    @StringKey("FOLDER_DRAFTS")
    fun provideDraftsFolderConnector(
        draftsDeletionActionHandler: DraftsDeletionActionHandler,
        draftItemClickExecutor: DraftListItemClickExecutor
    ): MailListConnector {
        return MailListConnector(
            draftsDeletionActionHandler,
            listOf(MailListAction.DELETE, MailListAction.SELECT_ALL),
            draftItemClickExecutor
        )
    }

    /**
     * Leaves out the third argument, so this connector's listItemClickExecutor stays at its null
     * default.
     */
    @Provides
    @IntoMap
    @StringKey("FOLDER_OUTBOX")
    fun provideOutboxFolderConnector(outboxDeletionActionHandler: OutboxDeletionActionHandler): MailListConnector {
        return MailListConnector(
            outboxDeletionActionHandler,
            listOf(MailListAction.DELETE, MailListAction.SELECT_ALL)
        )
    }
}
