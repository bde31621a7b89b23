/*
 * Builds the compose-screen view model and lets its state survive process recreation through a
 * SavedStateHandle. When the factory is constructed, the compose injection component fills its
 * lateinit dependency fields. Later, create passes those fields, plus a few objects made per call,
 * into MailComposeViewModel. The default-args bundle seeds each new handle with an empty
 * ComposeMailData. Injection has to finish before create runs, because reading an unset lateinit
 * field throws UninitializedPropertyAccessException.
 */
package com.meltarix.portal.android.mail.compose

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.di.qualifier.MediaCode
import com.meltarix.portal.android.mail.compose.draft.ContactLoader
import com.meltarix.portal.android.mail.compose.draft.DraftHandler
import com.meltarix.portal.android.mail.compose.draft.DraftLoader
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter
import com.meltarix.portal.android.mail.compose.draft.MailLoader
import com.meltarix.portal.android.mail.compose.draft.MailSender
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader
import com.meltarix.portal.android.mail.compose.draft.wrapper.MailToWrapper
import com.meltarix.portal.android.mail.compose.draft.wrapper.ResourceWrapper
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.FileWrapper
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter
import com.meltarix.portal.android.mail.compose.helper.SavedStateHandlerWrapper
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.tracking.Tracker

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers

/**
 * AbstractSavedStateViewModelFactory uses the default-args bundle only when no state has been
 * restored. A fresh screen therefore finds an empty ComposeMailData under
 * "state_compose_mail_data", while a recreated one sees the saved value.
 */
class ComposeViewModelFactory(owner: SavedStateRegistryOwner) :
    AbstractSavedStateViewModelFactory(
        owner,
        Bundle().apply { putParcelable("state_compose_mail_data", ComposeMailData()) }
    ) {

    // The MediaCode qualifier is the only thing that tells these two String bindings apart, so
    // each field's annotation decides which value the injector puts there.
    @MediaCode(MediaCode.Type.MailStorageToLarge)
    lateinit var mailStorageToLargeMediaCode: String

    @MediaCode(MediaCode.Type.MailAttachmentToLarge)
    lateinit var mailAttachmentToLargeMediaCode: String

    // None of these fields are set by a constructor. They stay unset until inject(this) in init,
    // and a field the component does not provide would throw on first read in create.
    lateinit var applicationContext: Context
    lateinit var validationTimeOutWrapper: ValidationTimeOutWrapper
    lateinit var mailDatabase: MailDatabase
    lateinit var addressParser: AddressParser
    lateinit var emailAddressValidator: EmailAddressValidator
    lateinit var quoteMailLoader: QuoteMailLoader
    lateinit var mailSender: MailSender
    lateinit var resourceWrapper: ResourceWrapper
    lateinit var contactLoader: ContactLoader
    lateinit var attachmentHandler: AttachmentHandler
    lateinit var composeModulePlugin: ComposeModule.ComposeModulePlugin
    lateinit var inAppPurchaseModulePlugin: ComposeModule.InAppPurchaseModulePlugin
    lateinit var draftHandler: DraftHandler
    lateinit var attachmentIntentHelper: AttachmentIntentHelper
    lateinit var identityFilter: IdentityFilter
    lateinit var draftLoader: DraftLoader
    lateinit var fileWrapper: FileWrapper
    lateinit var identityRepo: IdentityRepo
    lateinit var composeRepo: ComposeRepo
    lateinit var mailLoader: MailLoader
    lateinit var mailEntityToDraftConverter: MailEntityToDraftConverter
    lateinit var composeCommunicatorProvider: ComposeCommunicatorProvider
    lateinit var tracker: Tracker
    lateinit var accountManager: AccountManager

    lateinit var mailDropEligibilityRepo: MailDropEligibilityRepo

    lateinit var timeProvider: TimeProvider

    // This init block runs after the superclass constructor. Because of that, every dependency is
    // in place before the framework can call create.
    init {
        ComposeModule.getComposeInjectionComponent().inject(this)
    }

    @Suppress("LongMethod")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The arguments are positional, so their order has to match MailComposeViewModel's
        // parameter list exactly. The SavedStateHandlerWrapper and MailToWrapper are new on every
        // call. The other arguments are this factory's injected fields, so two view models from
        // the same factory receive the same instances. Schedulers.io() serves the RxJava work and
        // Dispatchers.IO serves the coroutine work.
        return MailComposeViewModel(
                SavedStateHandlerWrapper(handle),
                Schedulers.io(),
                addressParser,
                emailAddressValidator,
                mailSender,
                quoteMailLoader,
                mailDatabase,
                resourceWrapper,
                contactLoader,
                attachmentHandler,
                composeModulePlugin,
                inAppPurchaseModulePlugin,
                draftHandler,
                attachmentIntentHelper,
                MailToWrapper(),
                identityFilter,
                draftLoader,
                composeRepo,
                fileWrapper,
                Dispatchers.IO,
                tracker,
                identityRepo,
                validationTimeOutWrapper,
                mailLoader,
                mailEntityToDraftConverter,
                composeCommunicatorProvider,
                mailStorageToLargeMediaCode,
                mailAttachmentToLargeMediaCode,
            accountManager,
                mailDropEligibilityRepo,
                timeProvider
            ) as T
    }
}
