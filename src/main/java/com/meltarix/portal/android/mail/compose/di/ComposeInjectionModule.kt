/*
 * Supplies the compose Dagger graph with objects created outside it, plus a few built here: the
 * content resolver, the IO dispatcher, the identity Room database and the compose communicator
 * provider. Because the module takes constructor arguments, Dagger cannot create it itself. The
 * caller must therefore construct it with every dependency and pass it to the component builder
 * before any injection happens. The constructor values are fixed for the module's life, so each
 * request for them yields the same object even without a scope.
 */
package com.meltarix.portal.android.mail.compose.di

import android.content.ContentResolver
import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.compose.di.qualifier.MediaCode
import com.meltarix.portal.android.mail.compose.identities.IdentityDatabase
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.emig.DomainRepo
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * Hands externally built dependencies into the graph; only the communicator provider is scoped and the identity database reusable,
 * all other bindings return the constructor values or build anew per request.
 */
@Module
class ComposeInjectionModule(
    private val domainRepo: DomainRepo,
    private val mailDatabase: MailDatabase,
    private val tracker: Tracker,
    private val draftRepo: DraftRepo,
    private val addressParser: AddressParser,
    private val context: Context,
    private val composeModulePlugin: ComposeModule.ComposeModulePlugin,
    private val inAppPurchaseModulePlugin: ComposeModule.InAppPurchaseModulePlugin,
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val accountManager: AccountManager,
    private val client: OkHttpClient,
    private val outboxSyncModuleAdapter: OutboxSyncModuleAdapter,
    private val mailToLargeMediaCode: String,
    private val mailAttachmentToLargeMediaCode: String,
    private val mailDropEligibilityRepo: MailDropEligibilityRepo,
    private val navigationFactory: PremiumProvisionNavigationFactory,
) {

    /**
     * The return types here are inferred from the constructor properties, and the inferred type is
     * the key Dagger binds, such as DomainRepo or Context. Changing a property's declared type
     * therefore changes what injection sites can ask for.
     */
    @Provides
    fun provideDomainsRepo() = domainRepo

    @Provides
    fun provideMailDatabase() = mailDatabase

    @Provides
    fun provideContext() = context

    /**
     * Read from the held context on every request rather than cached, since this binding has no
     * scope.
     */
    @Provides
    fun provideContentResolver(): ContentResolver = context.contentResolver

    @Provides
    fun provideModulePlugin() = composeModulePlugin

    @Provides
    fun provideInAppPurchaseModulePlugin() = inAppPurchaseModulePlugin

    @Provides
    fun provideTracker() = tracker

    @Provides
    fun provideDraftRepo() = draftRepo

    @Provides
    fun provideAddressParser() = addressParser

    /**
     * Any unqualified CoroutineDispatcher injected in this graph is the IO pool, so blocking
     * database and file work done on it stays off the main thread.
     */
    @Provides
    fun provideBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Reusable, so the component caches one Room database instance instead of building one per injection; the file
     * name must stay unchanged or existing identities are no longer found.
     */
    @Provides
    @Reusable
    fun provideIdentityDatabase(context: Context): IdentityDatabase {
        // The context comes from provideContext, so the database is tied to the context passed
        // into the module.
        return Room.databaseBuilder(
            context,
            IdentityDatabase::class.java, "identitiy_db",
        ).build()
    }

    /**
     * Scoped to ComposeScope, so every injection inside one component shares a single provider. A
     * newly built component gets a fresh one, wrapping the same network provider, account manager,
     * HTTP client and context.
     */
    @Provides
    @ComposeScope
    fun provideComposeCommunicatorProvider(): ComposeCommunicatorProvider = ComposeCommunicatorProvider(
        networkCommunicatorProvider,
        accountManager,
        client,
        context,
    )

    @Provides
    fun provideOutboxSyncModuleAdapter() = outboxSyncModuleAdapter

    /**
     * Both media codes are plain Strings, so without the qualifiers Dagger would see two bindings
     * for String and fail. Injection sites must carry the matching MediaCode type to get the right
     * value.
     */
    @Provides
    @MediaCode(MediaCode.Type.MailStorageToLarge)
    fun provideMailToLargeMediaCode() = mailToLargeMediaCode

    @Provides
    @MediaCode(MediaCode.Type.MailAttachmentToLarge)
    fun provideMailAttachmentToLargeMediaCode() = mailAttachmentToLargeMediaCode

    @Provides
    fun provideAccountManager() = accountManager

    @Provides
    fun provideMailDropEligibilityRepo() = mailDropEligibilityRepo

    @Provides
    fun providePremiumProvisionNavigationFactory(): PremiumProvisionNavigationFactory = navigationFactory
}
