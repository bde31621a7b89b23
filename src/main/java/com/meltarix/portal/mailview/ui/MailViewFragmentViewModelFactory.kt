/*
 * Builds the view model for one mail id and folder. The constructor stores those two values, and
 * `init` then has the mail-view component fill every `@Inject` field. `create` passes the stored
 * values and the injected fields into the view model. `create` reads the `lateinit` fields, so it
 * only works after injection has set them.
 */
package com.meltarix.portal.mailview.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.recategorization.RecategorizationProvider
import com.meltarix.portal.mailview.MailViewModule
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.newsletter.domain.NewsletterUrlJumpRepository
import com.meltarix.portal.model.Folder

import dagger.Lazy

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

class MailViewFragmentViewModelFactory(
    private val mailId: Long,
    private val folder: Folder
) : ViewModelProvider.Factory {

    /**
     * This is declared as `CoroutineContext`, but `create` casts it to `CoroutineDispatcher`. If
     * the bound value is not a dispatcher, that cast throws `ClassCastException`.
     */
    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    @Inject
    lateinit var inlineResourceConverter: InlineResourceConverter

    @Inject
    lateinit var mailViewItemConverter: MailViewItemConverter

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var preferences: PreferencesInterface

    @Inject
    lateinit var inboxAdsRepository: InboxAdsRepository

    /**
     * Dagger `Lazy` delays building the retriever until the view model first calls `get()`. Later
     * calls reuse that same instance.
     */
    @Inject
    lateinit var inboxAdsRetriever: Lazy<InboxAdsRetriever>

    @Inject
    lateinit var virtualFolderRepository: VirtualFolderRepository

    @Inject
    lateinit var mailPrinter: MailPrinter

    @Inject
    lateinit var externalContentManager: ExternalContentManager

    @Inject
    lateinit var moduleAdapter: MailViewModuleAdapter

    @Inject
    lateinit var newsletterUrlJumpRepository: NewsletterUrlJumpRepository

    @Inject
    lateinit var recategorizationProvider: RecategorizationProvider

    @Inject
    lateinit var anaGeneralResolver: AnaGeneralResolver

    @Inject
    lateinit var markInboxAdReadUseCase: MarkInboxAdReadUseCase

    init {
        // This runs on every construction, before `create` can be called. Without it, any field
        // access in `create` throws `UninitializedPropertyAccessException`.
        MailViewModule.mailViewComponent.inject(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // `isAssignableFrom` also accepts supertypes. A request for `ViewModel::class.java` passes
        // this check and gets a `MailViewFragmentViewModel`.
        return if (modelClass.isAssignableFrom(MailViewFragmentViewModel::class.java)) {
            // The arguments are positional and must stay in constructor order. Only the dispatcher
            // is passed by name.
            MailViewFragmentViewModel(
                mailId,
                mailViewItemConverter,
                preferences,
                externalContentManager,
                inlineResourceConverter,
                mailPrinter,
                folder,
                accountManager,
                moduleAdapter,
                newsletterUrlJumpRepository,
                inboxAdsRepository,
                recategorizationProvider,
                anaGeneralResolver,
                markInboxAdReadUseCase,
                inboxAdsRetriever,
                backgroundDispatcher = ioDispatcher as CoroutineDispatcher
            ) as T
        } else {
            // Any class that is neither the view model nor one of its supertypes, such as an
            // unrelated `ViewModel` subclass, ends up here.
            throw IllegalArgumentException("Only MailViewFragmentViewModelFactory can be created by this factory")
        }
    }
}
