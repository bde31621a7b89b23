package com.meltarix.portal.android.onlinestorage.transfer

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.di.async.DaggerDispatcherComponent
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.LockScreen
import com.meltarix.portal.android.lib.moduleintegrator.host.HostTracker
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.ModuleAccountEvents
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.RestFSDatabaseHelper
import com.meltarix.portal.android.onlinestorage.modules.FileModule
import com.meltarix.portal.android.onlinestorage.restfs.RestFsServer
import com.meltarix.portal.android.remoteconfig.models.AppConfig
import com.meltarix.portal.android.remoteconfig.models.AppBrand
import com.meltarix.portal.android.remoteconfig.models.ConfigDefaultsFactory
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UserConfig
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.NetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import androidx.startup.AppInitializer
import androidx.work.Configuration
import androidx.startup.InitializationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager

/**
 * Like the host app's Application, this one hands the cloud graph its DispatcherComponent and WorkManager its
 * configuration (set up on demand).
 */
class CloudTestApp : Application(), DispatcherComponent.Provider, Configuration.Provider {
    private val dispatcherComponent = DaggerDispatcherComponent.create()
    override fun provideComponent(): DispatcherComponent = dispatcherComponent
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
}

/**
 * The smallest host for the cloud module: one CLOUD account whose mobile context (served on loopback) points the
 * RestFS service URI at the RestFS stand-in; the module's graph is built by FileModule.onCreate as the host does.
 */
class CloudTransferTestHost(private val app: Application) : AutoCloseable {
    val restFs = RestFsServer()
    private val contextServer: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val androidAccount: Account = Account("cloud.user@example.com", "com.meltarix.test.account")
    val crashes = mutableListOf<Throwable>()
    /** The link prefix of the account's shares. */
    val sharingBase: String get() = "http://127.0.0.1:${contextServer.address.port}/"

    val hostAccount: HostAccount = object : HostAccount {
        override fun getUuid() = "cloud-account-1"
        override fun getLoginName(): String = this@CloudTransferTestHost.androidAccount.name
        override fun getFirstName() = "Cloud"
        override fun getLastName() = "User"
        override fun getCountryCodeIso() = "DE"
        override fun getOptOutFlag() = 0
        override fun getBrand() = 0
        override fun getMobileContextEndpoint() = "http://127.0.0.1:${contextServer.address.port}/"
        override fun getCapabilities() = setOf(Capability.CLOUD)
        override fun getAndroidAccount(): Account = this@CloudTransferTestHost.androidAccount
    }

    private val remoteConfigs = object : RemoteConfigsRepository {
        // no remote config server: every config keeps its defaults
        override fun <T : UserConfig> getUserConfigFlow(accountUuid: String, configClass: KClass<T>): Flow<T> =
            flowOf(defaultOf(configClass))
        override fun <T : AppConfig> getAppConfigFlow(configClass: KClass<T>): Flow<T> =
            flowOf(defaultOf(configClass))
        override suspend fun <T : UserConfig> getUserConfig(accountUuid: String, configClass: KClass<T>): T =
            defaultOf(configClass)
        override suspend fun <T : AppConfig> getAppConfig(configClass: KClass<T>): T =
            defaultOf(configClass)

        /** A config's defaults: its companion factory's where it has one, else its no-argument constructor. */
        @Suppress("UNCHECKED_CAST")
        private fun <T : Any> defaultOf(configClass: KClass<T>): T =
            (configClass.java.declaredFields.firstOrNull { it.name == "Companion" }?.get(null) as? ConfigDefaultsFactory<*>)
                ?.resolveDefault(AppBrand.UNKNOWN, null) as T? ?: configClass.java.getDeclaredConstructor().newInstance()
        override suspend fun removeUserConfigs(accountUuid: String) = Unit
        override suspend fun syncUserConfigs(accountUuid: String) = true
        override suspend fun syncAppConfigs() = true
    }

    val hostApi: HostApi = object : HostApi {
        override fun getApplication() = app
        override fun isAllInOne() = false
        override fun getCurrentSelectedAccount() = hostAccount
        override fun getAccountsList() = listOf(hostAccount)
        override fun getAccountsFragment(): Fragment? = null
        override fun isModuleAllowedToManageAccounts() = false
        override fun getLoginActivityIntent(): Intent? = null
        override fun getLauncherActivityIntent(): Intent? = null
        // no tracking server: the host's tracker takes the events and sends nothing
        override fun getHostTracker() = object : HostTracker {
            override fun logEvent(accountUuid: String, event: AnalyticsEvent) = Unit
            override fun callTracker(hostAccount: HostAccount, trackerSection: HostTrackerSection, label: String, tracking2Info: List<AdditionalTracking2Info>) = Unit
        }
        override fun dismissAttentionMessage(attentionMessageId: Int) = Unit
        override fun getDirectories() = object : Directories {
            override fun getModuleCacheDir(): File = File(app.cacheDir, "cloud").apply { mkdirs() }
            override fun getModuleExternalCacheDir(): File = File(app.externalCacheDir, "cloud").apply { mkdirs() }
            override fun getModuleExternalFilesDir(type: String?): File = File(app.getExternalFilesDir(type), "cloud").apply { mkdirs() }
            override fun getModuleFilesDir(): File = File(app.filesDir, "cloud").apply { mkdirs() }
        }
        override fun getLockScreen() = object : LockScreen {
            override fun lockApp() = Unit
            override fun isLocked() = false
            override fun isLockConfigured() = false
            override fun startTimeout() = Unit
            override fun callLockScreen(activity: Activity) = Unit
            override fun isModuleAllowedToConfigureLockScreen() = false
        }
        override fun getModuleAccountEvents() = object : ModuleAccountEvents {
            override fun deleteAccount(accountId: String) = Unit
            override fun onTokenExpired(activity: Activity, hostAccount: HostAccount, responseCode: Int) = Unit
        }
        override fun getFragment(fragmentKey: String, bundle: Bundle?): Fragment? = null
        override fun getCrashReporter() = object : CrashReporter {
            override fun addBreadcrumb(breadcrumb: GenericBreadcrumb) = Unit
            override fun enableCrashReporting(enable: Boolean) = Unit
            override fun getCrashReporterUserId() = ""
            override fun submitHandledCrash(handledException: Throwable) { crashes += handledException; handledException.printStackTrace() }
            override fun submitHandledCrash(handledException: Throwable, message: String) { crashes += handledException; System.err.println(message); handledException.printStackTrace() }
            override fun isAllowedToShowCrashReportingSettings() = false
            override fun isCrashReportingEnabled() = false
        }
        override fun requestFirebaseInitialization() = Unit
        override fun requestInstanceIdRemoval() = Unit
        override fun getRemoteConfigsRepository() = remoteConfigs
    }

    init {
        // the mobile context (PAC) names the RestFS service, the link-share service (a URI template with the account's
        // <osServiceId> and the share <token>; share links are built from it) and the scope of its access tokens
        contextServer.createContext("/http-service-proxy1/service/pacs/") { exchange ->
            val body = """{"RestFS":{"serviceURI":"${restFs.baseUrl}","at-hint":"restfs"},
                |"Sharing":{"sharingURI":"$sharingBase<osServiceId>/<token>"},
                |"at-scopes":{"restfs":"$RESTFS_SCOPE","context":"context"}}""".trimMargin().toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        contextServer.start()
        // the account's authenticator hands out these tokens
        val accountManager = AccountManager.get(app)
        shadowOf(accountManager).addAccount(androidAccount)
        accountManager.setAuthToken(androidAccount, "context", "context-token")
        accountManager.setAuthToken(androidAccount, RESTFS_SCOPE, "restfs-token")

        // a component or account database left over from an earlier test's application must not be reused
        ComponentProvider.setApplicationComponent(null)
        RestFSDatabaseHelper.releaseAllInstances()
        // Android starts androidx.startup's provider with the app, and WorkManager is set up from the app's
        // configuration on first use; Robolectric keeps WorkManager's and androidx.startup's process-wide instances of an
        // earlier test's application: drop those, then start the provider
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        FileModule(false).onCreate(app, hostApi, true)
        // the host app initialises the in-app purchase library at start too (the cloud's upsell parts need it); no store here
        val component = ComponentProvider.getApplicationComponent()
        InAppPurchaseLibInitializer.init(
            app,
            InAppPurchaseLibInitializer.Dependencies(
                okhttpClient = component.okHttpClient, ioDispatcher = Dispatchers.IO, mainDispatcher = Dispatchers.Main,
                ioScope = CoroutineScope(Dispatchers.IO), premiumTrackerAdapter = component.premiumTrackerAdapter, mediaCode = "",
                quotaRefresher = object : QuotaRefresher { override fun refreshQuota() = Unit },
                remoteConfigsRepository = remoteConfigs,
            ),
            emptyMap(),
            object : CrashManager { override fun submitHandledCrash(throwable: Throwable, description: String) { crashes += throwable } },
            false,
        )
        // Android creates the app's providers on the main thread at start; Robolectric only on first use
        app.contentResolver.query(Contract.getBaseResourceUri(AccountId(hostAccount.uuid)), null, null, null, null)?.close()
        Robolectric.setupContentProvider(OtherAppFiles::class.java, OtherAppFiles.AUTHORITY)
    }

    /** The device is on Wi-Fi, with validated internet access (WorkManager's network constraint asks for it). */
    fun onWifi() {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    override fun close() {
        // run what the test's screens left on the main looper (a destroyed screen's Compose disposal, a last frame):
        // Compose's UI dispatcher is one per process and posts its run once until it has run; Robolectric drops the
        // posted message at the end of the test, and the dispatcher, still counting it as posted, would run nothing
        // more for a later test's Compose screens (no recomposition, no frames)
        ShadowLooper.idleMainLooper()
        restFs.stop()
        contextServer.stop(0)
        ComponentProvider.setApplicationComponent(null)
        RestFSDatabaseHelper.releaseAllInstances()
    }

    companion object {
        const val RESTFS_SCOPE = "restfs_scope"
    }
}

/** Another app's provider sharing its files (content://AUTHORITY/<name> for a file in the files dir). */
class OtherAppFiles : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.filesDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        return MatrixCursor(columns).apply {
            addRow(columns.map { if (it == OpenableColumns.SIZE) file(uri).length() else if (it == OpenableColumns.DISPLAY_NAME) file(uri).name else null })
        }
    }
    override fun getType(uri: Uri) = "text/plain"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "com.example.otherapp.files"
        /** The file's content URI; its bytes are read through the resolver (no file descriptors under Robolectric on Java 17). */
        fun uriOf(file: File): Uri = Uri.parse("content://$AUTHORITY/${file.name}").also { uri ->
            val resolver = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>().contentResolver
            shadowOf(resolver).registerInputStreamSupplier(uri) { file.inputStream() }
        }
    }
}

/** Runs the main looper until the condition holds (loaders and transfers finish on their own threads). */
fun waitUntil(timeoutMillis: Long = 60_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (condition()) return true
        Thread.sleep(50)
    }
    return condition()
}

/** The texts of all text views under the view. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
