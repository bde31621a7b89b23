/*
 * Holds a process-wide compose dependency graph, built by init from components of the database,
 * draft sync, outbox sync, authentication, account, domains and tracking modules, plus plugins and
 * settings supplied by the host. Callers must run init before either getter, because the graph
 * lives in a lateinit companion field and reading it earlier throws
 * UninitializedPropertyAccessException. The two plugin interfaces are how the host app supplies
 * features that this module does not implement itself, such as body and attachment downloads,
 * quota checks, cloud and maildrop uploads, and upsell flows.
 */
package com.meltarix.portal.android.mail.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.webkit.WebSettings

import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.compose.attachment.cloud.IntentData
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.di.ComposeComponent
import com.meltarix.portal.android.mail.compose.di.ComposeInjectionComponent
import com.meltarix.portal.android.mail.compose.di.ComposeInjectionModule
import com.meltarix.portal.android.mail.compose.di.DaggerComposeInjectionComponent
import com.meltarix.portal.android.mail.draftsync.DraftSyncModule
import com.meltarix.portal.android.mail.emig.EmigDomainsModule
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModule
import com.meltarix.portal.android.mail.outboxsync.di.OutboxSyncInjectionComponent
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.maildrop.MailDropUploadState
import com.meltarix.portal.authentication.AuthenticationModule

import io.reactivex.Observable

import java.net.URI

import kotlinx.coroutines.flow.Flow

import okhttp3.OkHttpClient

/**
 * Facade for the [ComposeComponent].
 */
class ComposeModule {
    companion object {
        /**
         * Reassigned on every init call, so both getters return whichever graph was built last.
         */
        private lateinit var composeInjectionComponent: ComposeInjectionComponent

        /**
         * Every argument is passed into the ComposeInjectionModule constructor, so the graph sees
         * only these values until init runs again.
         */
        @JvmStatic
        fun init(
            context: Context,
            composeModulePlugin: ComposeModulePlugin,
            inAppPurchaseModulePlugin: InAppPurchaseModulePlugin,
            okHttpClient: OkHttpClient,
            mailToLargeMediaCode: String,
            mailAttachmentToLargeMediaCode: String,
            mailDropEligibilityRepo: MailDropEligibilityRepo,
            premiumProvisionNavigationFactory: PremiumProvisionNavigationFactory,
        ) {
            val roomDatabaseComponent = DatabaseModule.getRoomDatabaseComponent()
            val draftSyncComponent = DraftSyncModule.getDraftSyncComponent()
            // The outbox sync component is used twice. It is cast to OutboxSyncInjectionComponent
            // for its adapter, which throws ClassCastException if it is another type. It is also
            // handed to the builder as a component dependency.
            val outboxSyncComponent = OutboxSyncModule.getOutboxSyncComponent()
            val authenticationComponent = AuthenticationModule.authenticationComponent
            val accountInjectionComponent = AccountModule.accountInjectionComponent

            // The Dagger builder needs both the module instance and the outbox sync component;
            // build() rejects a missing required dependency.
            composeInjectionComponent = DaggerComposeInjectionComponent.builder()
                .composeInjectionModule(
                    ComposeInjectionModule(
                        domainRepo = EmigDomainsModule.getEmigDomainsComponent().getDomainRepo(),
                        mailDatabase = roomDatabaseComponent.mailDatabase,
                        tracker = TrackingModule.getTrackingComponent().tracker,
                        draftRepo = draftSyncComponent.getDraftRepo(),
                        addressParser = draftSyncComponent.getAddressParser(),
                        context = context,
                        composeModulePlugin = composeModulePlugin,
                        inAppPurchaseModulePlugin = inAppPurchaseModulePlugin,
                        networkCommunicatorProvider = authenticationComponent.provideNetworkCommunicatorProvider(),
                        accountManager = accountInjectionComponent.provideAccountManager(),
                        client = okHttpClient,
                        outboxSyncModuleAdapter = (outboxSyncComponent as OutboxSyncInjectionComponent).outboxSyncModuleAdapter,
                        mailToLargeMediaCode = mailToLargeMediaCode,
                        mailAttachmentToLargeMediaCode = mailAttachmentToLargeMediaCode,
                        mailDropEligibilityRepo = mailDropEligibilityRepo,
                        navigationFactory = premiumProvisionNavigationFactory
                    )
                )
                .outboxSyncComponent(outboxSyncComponent)
                .build()
        }

        internal fun getComposeInjectionComponent(): ComposeInjectionComponent {
            return composeInjectionComponent
        }

        /**
         * Returns the same object as the internal getter, typed as the narrower public
         * ComposeComponent, so code outside this module cannot reach the injection-only members.
         */
        fun getComposeComponent(): ComposeComponent = composeInjectionComponent


    }

    /**
     * Implemented by the host to handle upsell decisions for compose.
     */
    interface InAppPurchaseModulePlugin {
        /**
         * Results arrive through the three suspend callbacks rather than a return value: an IAP
         * launch request, an error message, or a resolution.
         */
        suspend fun resolveUpsellAction(
            accountId: Long,
            entryPoint: ComposeIapEntryPoint,
            onLaunchIapActivity: suspend (IapLaunchRequest) -> Unit,
            onLaunchIapActivityError: suspend (String) -> Unit,
            onLaunchAnaResolution: suspend (Resolution) -> Unit,
        )

        suspend fun isUpsellPossible(accountId: Long, entryPoint: ComposeIapEntryPoint): Boolean
        fun onUpsellSuccess(accountId: Long)
    }

    /**
     * Host callbacks that the compose feature depends on; accounts are passed as raw Long ids
     * everywhere except startUploadToCloud, which takes an AccountId.
     */
    interface ComposeModulePlugin {
        /**
         * Reports its result as an RxJava Observable, while the other asynchronous members are
         * suspend functions or a Flow.
         */
        fun downloadBody(mailId: Long): Observable<Boolean>
        suspend fun isMailStorageOverQuota(accountId: Long): Boolean
        fun getMailQuotaSizeInBytes(accountId: Long): Long
        fun setMailFlag(accountId: Long, mailId: Long, quotedMailAction: QuotedMailAction)
        fun getMediaCodeForTracking(): String?
        fun setFirstTimeRunFalse(accountId: Long)
        fun isFirstTimeRun(accountId: Long): Boolean
        /**
         * The result is nullable, so callers must handle a null entity.
         */
        suspend fun downloadAttachmentOrNull(attachmentId: Long): com.meltarix.portal.android.database.room.entities.AttachmentEntity?
        suspend fun downloadAttachmentThumbnailUriOrNull(attachmentId: Long): Uri?

        fun showPinLockIfNeeded(activity: Activity)
        fun isConnectedToInternet(): Boolean

        fun getIntentDataForPickFileFromCloudActivityContract(accountId: Long): IntentData
        fun hasRecentlyUpselled(accountId: Long): Boolean
        fun isAccountAvailable(): Boolean
        fun isPayMailAccount(accountId: Long): Boolean
        fun cancelUploadToCloud(uploadId: String)
        fun applyDayAndNightSetting(
            resources: Resources,
            settings: WebSettings
        )
        fun getCloudAccessUpsellIntent(): Intent
        fun getSaveToCloudFolderIntent(localFileUri: Uri): Intent
        fun getDefaultAccountId(): Long
        suspend fun hasCloudAccess(accountId: Long): Boolean
        suspend fun isPremiumLookAndFeelEnabled(accountId: Long): Boolean
        fun createLoginScreenIntent(context: Context): Intent?
        fun parseMaildropStateToHtml(state: List<MailDropUploadState.Success>): String?
        fun startUploadToCloud(uri: Uri, accountId: AccountId, delayMs: Long): String
        /**
         * Upload progress is streamed as MailDropUploadState values, and parseMaildropStateToHtml
         * accepts only the Success states from such a stream.
         */
        fun uploadViaMaildrop(uri: URI): Flow<MailDropUploadState>
        fun getAccount(accountId: Long): Account2
        fun submitHandledCrash( throwable: Throwable, description: String )

        /**
         * A compile-time constant on the interface's companion, so callers can read it without a
         * plugin instance.
         */
        companion object {
            const val MADE_IN_GERMANY_URL = "http://www.e-mail-made-in-germany.de/"
        }
    }

}
