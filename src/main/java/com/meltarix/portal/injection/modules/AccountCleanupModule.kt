/*
 * Supplies the per-account object graph for wiping one account's local data. The module is created
 * with one account UUID, republishes it under a Named qualifier and builds an AccountDataCleaner
 * from that UUID plus app-wide services. Two multibound sets feed the cleaner: AccountDataHolder
 * entries and CleanAccountData tasks. Each entry is contributed by an IntoSet provider here, and
 * several are fetched from other feature modules' own static components.
 */
package com.meltarix.portal.injection.modules

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import com.meltarix.portal.android.mail.draftsync.DraftSyncModule
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModule
import com.meltarix.portal.android.mail.userinfo.UserInfoModule
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber
import com.meltarix.portal.authentication.login.OAuth2LoginController
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.cleaning.AccountDataCleaner
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker
import com.meltarix.portal.cleaning.AccountDeletionHelper
import com.meltarix.portal.consents.TracoUserConsentStorage
import com.meltarix.portal.core.controller.rest.PushManager
import com.meltarix.portal.core.restmail.RESTPushRegistrar
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.network.MobileContextCacheCleaner
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.news.preferences.NewsPushAccountManager
import com.meltarix.portal.notifications.NotificationChannelManager
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaUpsellPreferences
import com.meltarix.portal.ui.preferences.CameraHelper
import com.meltarix.portal.util.logging.file.LogFilesManager

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named

import kotlinx.coroutines.Dispatchers

/**
 * Qualifier name shared by the constructor parameter and both UUID providers; a mismatch would
 * leave the UUID binding unresolved.
 */
private const val ACCOUNT_UUID = "UUID"

@Module
class AccountCleanupModule(@param:Named(ACCOUNT_UUID) private val accountUuid: String) {

    /**
     * Exposes the constructor's UUID to the graph so provideAccountDataCleaner can inject it by
     * qualifier.
     */
    @Named(ACCOUNT_UUID)
    @Provides
    fun provideAccountUuid() = accountUuid

    /**
     * Passes the injected dependencies through by name, except backgroundDispatcher, which is
     * fixed to Dispatchers.IO here and cannot be changed through Dagger bindings. The Set
     * parameters need JvmSuppressWildcards because Kotlin would otherwise expose them as wildcard
     * sets, which would not match the keys of Dagger's Set multibindings.
     */
    @Provides
    fun provideAccountDataCleaner(
        @Named(APPLICATION_CONTEXT) mailApplication: MailApplication,
        preferences: Preferences,
        @Named(ACCOUNT_UUID) uuid: String,
        accountDataHolders: Set<@JvmSuppressWildcards AccountDataHolder>,
        cleanAccountDataTasks: Set<@JvmSuppressWildcards CleanAccountData>,
        pushManager: PushManager,
        newsPushAccountManager: NewsPushAccountManager,
        newsPreferenceManager: NewsPreferenceManager,
        notificationManagerCompat: NotificationManagerCompat,
        notificationChannelManager: NotificationChannelManager,
        oAuth2LoginController: OAuth2LoginController,
        accountDeletionHelper: AccountDeletionHelper,
        accountDataCleanerPostWorkerEnqueuer: AccountDataCleanerPostWorker.Enqueuer,
        identityRepo: IdentityRepo,
        folderRepository: FolderRepository,
        virtualFolderRepository: VirtualFolderRepository,
        mailRepository: MailRepository,
        attachmentRepository: AttachmentRepository,
        inboxAdDao: InboxAdDao,
        securityPushSubscriber: SecurityPushSubscriber,
        crashManager: CrashManager,
        accountAvatarRepository: AccountAvatarRepository,
        mobileContextCacheCleaner: MobileContextCacheCleaner,
        cameraHelper: CameraHelper,
        networkCommunicatorProvider: NetworkCommunicatorProvider,
    ): AccountDataCleaner = AccountDataCleaner(
        mailApplication = mailApplication,
        preferences = preferences,
        accountUuid = uuid,
        accountDataHolders = accountDataHolders,
        cleanAccountDataTasks = cleanAccountDataTasks,
        pushManager = pushManager,
        newsPushAccountManager = newsPushAccountManager,
        newsPreferenceManager = newsPreferenceManager,
        notificationManagerCompat = notificationManagerCompat,
        notificationChannelManager = notificationChannelManager,
        oAuth2LoginController = oAuth2LoginController,
        accountDeletionHelper = accountDeletionHelper,
        backgroundDispatcher = Dispatchers.IO,
        enqueuer = accountDataCleanerPostWorkerEnqueuer,
        identityRepo = identityRepo,
        folderRepository = folderRepository,
        virtualFolderRepository = virtualFolderRepository,
        mailRepository = mailRepository,
        attachmentRepository = attachmentRepository,
        inboxAdDao = inboxAdDao,
        securityPushSubscriber = securityPushSubscriber,
        crashManager = crashManager,
        accountAvatarRepository = accountAvatarRepository,
        mobileContextCacheCleaner = mobileContextCacheCleaner,
        cameraHelper = cameraHelper,
        networkCommunicatorProvider = networkCommunicatorProvider
    )

    @Provides
    fun provideAccountDeletionHelper(): AccountDeletionHelper =
        AccountDeletionHelper()

    /**
     * Wraps the application context, so the manager holds no activity or other short-lived
     * context.
     */
    @Provides
    fun provideNotificationManager(@Named(APPLICATION_CONTEXT) context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    /**
     * A new RESTPushRegistrar is constructed on each call and joins the AccountDataHolder set that
     * the cleaner receives.
     */
    @Provides
    @IntoSet
    fun provideRestPushRegistrar(): AccountDataHolder =
        RESTPushRegistrar()

    /**
     * Reaches the track-and-trace feature's static component by its fully qualified name, because
     * the unqualified TrackAndTraceModule in this package refers to the app's own Dagger module.
     */
    @Provides
    @IntoSet
    fun provideTrackAndTraceDbCleaner(): AccountDataHolder =
        com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModule.trackAndTraceComponent.trackAndTraceAccountCleaner

    /**
     * These feature-module lookups run when the set is built, so each feature's static component
     * must be obtainable by then. The cleaner receives whatever instance the feature component
     * returns.
     */
    @Provides
    @IntoSet
    fun provideDraftsDbCleaner(): AccountDataHolder =
        DraftSyncModule.getDraftSyncComponent().getDraftAccountCleaner()

    @Provides
    @IntoSet
    fun provideOutboxAccountCleaner(): AccountDataHolder =
        OutboxSyncModule.getOutboxSyncComponent().getOutboxAccountCleaner()

    /**
     * CleanAccountData tasks form a second set, separate from the AccountDataHolder one, and three
     * providers here contribute to it.
     */
    @Provides
    @IntoSet
    fun provideLocalConfigsCleaner(): CleanAccountData =
        RemoteConfigModule.getComponent().provideCleanAccountData()

    @Provides
    @IntoSet
    fun provideFedCMDataCleaner(): CleanAccountData =
        LoginModule.getLoginComponent().getFedCMDataCleaner()


    @Provides
    @IntoSet
    fun provideUserInfoDataCleaner(): CleanAccountData =
        UserInfoModule.getComponent().provideCleanAccountData()
    /**
     * The remaining providers add already-injected app objects to the holder set unchanged,
     * without wrapping, so these same instances are the ones the cleaner works on.
     */
    @Provides
    @IntoSet
    fun provideLogFilesManager(logFilesManager: LogFilesManager): AccountDataHolder =
        logFilesManager

    @Provides
    @IntoSet
    fun provideMailQuotaPreferences(mailQuotaUpsellPreferences: MailQuotaUpsellPreferences): AccountDataHolder =
        mailQuotaUpsellPreferences

    @Provides
    @IntoSet
    fun provideSecurityPushPreferences(securityPushPreferences: SecurityPushPreferences): AccountDataHolder =
        securityPushPreferences

    @Provides
    @IntoSet
    fun provideTracoConsentStorage(tracoUserConsentStorage: TracoUserConsentStorage): AccountDataHolder =
        tracoUserConsentStorage
}
