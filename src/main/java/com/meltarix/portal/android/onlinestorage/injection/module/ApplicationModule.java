/*
 * Dagger module that supplies the application-wide objects. The context, FileModule and HostApi
 * given to the constructor are returned as they are or used to build other objects, and several
 * providers delegate to HostApi or to the in-app purchase library's component. Three OkHttp
 * clients are chained: the basic client sets HTTP/1.1, a connection pool and timeouts, the
 * standard client derives from it and adds interceptors, and the no-redirect client derives from
 * the standard one. Every provider except provideMobileServiceInterceptor is @Singleton, so each
 * runs once per component.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricManager;
import androidx.preference.PreferenceManager;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.meltarix.android.pcl.controller.CocosPCLConfiguration;
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer;
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier;
import com.meltarix.portal.android.lib.di.async.Scope;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepositoryImpl;
import com.meltarix.portal.android.lib.network.BasicHttpClient;
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.lib.rest.RequestsInterceptor;
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclSetup;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderNotifier;
import com.meltarix.portal.android.onlinestorage.injection.PresenterProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig;
import com.meltarix.portal.android.onlinestorage.network.CommunicatorProviderImpl;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.LocaleUseCase;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

@Module
public class ApplicationModule implements ApplicationModuleInterface {

    /**
     * Seconds, applied to the connect, write and read timeouts of the basic client.
     */
    private static final int TIMEOUT_DURATION = 30;
    /**
     * Minutes that an idle pooled connection is kept before it is evicted.
     */
    private static final int KEEP_ALIVE_DURATION = 5;
    /**
     * Upper bound on the number of idle connections the pool keeps open.
     */
    private static final int MAX_IDLE_CONNECTIONS = 5;
    private final Context applicationContext;
    private final FileModule fileModule;
    private final HostApi hostApi;

    /**
     * Keeps the three host-supplied objects; several providers return them or read from them
     * directly.
     */
    public ApplicationModule(Context applicationContext, FileModule fileModule, HostApi hostApi) {
        this.applicationContext = applicationContext;
        this.fileModule = fileModule;
        this.hostApi = hostApi;
    }

    @Provides
    @Singleton
    @Override
    public Context provideApplicationContext() {
        return applicationContext;
    }

    /**
     * Receives the injected context, which is the same applicationContext returned by
     * provideApplicationContext.
     */
    @Provides
    @Singleton
    @Override
    public AccountAvatarRepository provideAccountAvatarRepository(Context context) {
        return new AccountAvatarRepositoryImpl(context);
    }

    /**
     * Reads from the stored applicationContext; the injected context parameter is not used.
     */
    @Provides
    @Singleton
    @Override
    public ContentResolver provideContentResolver(Context context) {
        return applicationContext.getContentResolver();
    }

    /**
     * Returns the default preferences file. provideOkHttpClient also calls this directly, outside
     * Dagger, and Android hands back the same cached instance for each file.
     */
    @Provides
    @Singleton
    @Override
    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(applicationContext);
    }

    @Provides
    @Singleton
    @Override
    public NetworkUtils provideNetworkUtils(Context context) {
        return new  NetworkUtils(context);
    }

    @Provides
    @Singleton
    @Override
    public PresenterProvider providePresenterProvider() {
        return new PresenterProvider();
    }

    /**
     * A single worker thread runs transfer tasks one after another in submission order, and
     * TransferQueueHelper receives this same executor.
     */
    @Provides
    @Singleton
    @Override
    public CancellableExecutor provideTransferServiceExecutor() {
        return new CancellableExecutor(Executors.newSingleThreadExecutor());
    }

    /**
     * Restricted to HTTP/1.1 only. The pool keeps up to 5 idle connections for 5 minutes each, and
     * connect, write and read each time out after 30 seconds.
     */
    @Provides
    @Singleton
    @BasicHttpClient
    public OkHttpClient provideBasicOkHttpClient() {
        OkHttpClient.Builder builder =
                new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .connectionPool(new ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_DURATION, TimeUnit.MINUTES))
                        .connectTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                        .readTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Starts from the basic client with newBuilder, so it shares that client's pool, protocol and
     * timeouts. It then adds interceptors in this order: RequestsInterceptor, then, in debug
     * builds only, the logger and possibly Chucker.
     */
    @Provides
    @Singleton
    @StandardHttpClient
    @Override
    public OkHttpClient provideOkHttpClient(Context context, @BasicHttpClient OkHttpClient okHttpClient, ChuckerInterceptor chuckerInterceptor) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder()
                        .addInterceptor(new RequestsInterceptor(context));

        if (HostBuildConfig.isDebug()) {
            builder.addInterceptor(getHttpLoggingInterceptor());

            final SharedPreferences sharedPreferences = provideSharedPreferences();
            // The developer preference is read once, when this singleton is built, so toggling it
            // takes effect only in a newly built component.
            if (sharedPreferences.getBoolean("debug_activate_chucker", false)) {
                builder.addInterceptor(chuckerInterceptor);
            }
        }

        return builder.build();
    }

    /**
     * Keeps up to 250000 bytes of body content and reads the response body even when the caller
     * does not consume it, with no launcher shortcut. The instance exists in every build, but only
     * the debug branch of provideOkHttpClient attaches it.
     */
    @Override
    @Provides
    @Singleton
    public ChuckerInterceptor provideChuckerInterceptor(Context context) {
        ChuckerCollector collector = new ChuckerCollector(context);
        return new ChuckerInterceptor.Builder(context)
                .collector(collector)
                .maxContentLength(250000L)
                .alwaysReadResponseBody(true)
                .createShortcut(false)
                .build();
    }

    /**
     * Has the same interceptors, pool and timeouts as the standard client, but 3xx responses are
     * returned to the caller instead of being followed.
     */
    @Provides
    @Singleton
    @NoRedirectHttpClient
    public OkHttpClient provideNonRedirectOkHttpClient(@StandardHttpClient OkHttpClient okHttpClient) {
        return okHttpClient.newBuilder()
                .followRedirects(false)
                .build();
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // Each log line goes to Timber at verbose level under the tag HttpLogger. BASIC logs
        // request and response lines only, without headers or bodies.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(s -> Timber.tag("HttpLogger").v(s));

        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return logInterceptor;
    }

    /**
     * Passes the stored hostApi rather than an injected one, together with the standard client and
     * the IO coroutine scope.
     */
    @Provides
    @Singleton
    @Override
    public OnlineStorageAccountManager provideOnlineStorageAccountManager(
            Context context,
            @CoroutineScopeQualifier(scope = Scope.IO) CoroutineScope ioScope,
            @StandardHttpClient OkHttpClient okHttpClient,
            CloudDocumentsProviderNotifier cloudDocumentsProviderNotifier,
            CloudDocumentsProviderEnabler cloudDocumentsProviderEnabler
    ) {
        return new OnlineStorageAccountManager(context, hostApi, ioScope, okHttpClient, cloudDocumentsProviderNotifier, cloudDocumentsProviderEnabler);
    }

    @Provides
    @Singleton
    @Override
    public EventBusNotifications provideEventBusNotifications() {
        return new EventBusNotifications();
    }

    @Provides
    @Singleton
    @Override
    public Handler provideMainThreadHandler() {
        // Bound to the main looper, so any work posted through it runs on the main thread.
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    @Singleton
    @Override
    public TransferQueueHelper providerTransferQueueHelper(
            TransferDatabaseHelper transferDatabaseHelper,
            Context context,
            AutoUploadStore autoUploadStore,
            CancellableExecutor executor) {
        return new TransferQueueHelper(transferDatabaseHelper, context, autoUploadStore, executor);
    }

    /**
     * Hands back the FileModule given to the constructor, so the whole graph shares that one
     * instance.
     */
    @Provides
    @Singleton
    @Override
    public FileModule provideFileModule() {
        return fileModule;
    }

    @Provides
    @Singleton
    @Override
    public HostApi provideHostApi() {
        return hostApi;
    }

    /**
     * This provider and the next two each read from hostApi only once, because their results are
     * cached as singletons.
     */
    @Provides
    @Singleton
    @Override
    public RemoteConfigsRepository provideRemoteConfigsRepository() {
        return hostApi.getRemoteConfigsRepository();
    }

    @Provides
    @Singleton
    @Override
    public Directories provideDirectories() {
        return hostApi.getDirectories();
    }

    @Provides
    @Singleton
    @Override
    public CrashReporter provideCrashReporter() {
        return hostApi.getCrashReporter();
    }

    @Provides
    @Singleton
    @Override
    public UpsellingPreferences provideUpsellingPreferences() {
        return new UpsellingPreferences();
    }

    @Provides
    @Singleton
    @Override
    public BackupFolderCache provideBackupFolderCache() {
        // The second argument is computed in long arithmetic: 5 * 60 * 1000 = 300000.
        return new BackupFolderCache(10, 5 * 60 * 1000L);
    }

    @Provides
    @Singleton
    @Override
    public FileNotificationManager provideFileNotificationManager(Context context, NotificationManagerProxy notificationManagerProxy) {
        return new FileNotificationManager(context, notificationManagerProxy);
    }

    @Provides
    @Singleton
    @Override
    public RxCommandExecutor provideCommandExecutor() {
        return new RxCommandExecutor();
    }

    /**
     * Not declared in ApplicationModuleInterface. It binds CocosPCLConfiguration to a PclSetup
     * built from the account manager and the preference objects.
     */
    @Provides
    @Singleton
    public CocosPCLConfiguration pclConfiguration(
            Context context,
            OnlineStorageAccountManager accountManager,
            PackageInformation packageInformation,
            DeveloperPreferences developerPreferences,
            AppSettingsPreferences appSettingsPreferences
    ) {
        return new PclSetup(context, packageInformation, accountManager, developerPreferences, appSettingsPreferences);
    }

    @Provides
    @Singleton
    @Override
    public ResourceHelper provideResourceHelper(Context context) {
        return new ResourceHelper(context);
    }

    @Provides
    @Singleton
    @Override
    public CustomTabsLauncher provideCustomTubsLauncher() {
        // Built from a theme attribute, an error string resource and a new ExternalUrlLauncher.
        return new CustomTabsLauncher(R.attr.colorCustomTabToolbar, R.string.cloud_error_no_browser, new ExternalUrlLauncher());

    }

    @Provides
    @Singleton
    @Override
    public AccountPickerStateManager provideAccountPickerStateManager(Context appContext) {
        return new AccountPickerStateManager(appContext);
    }

    /**
     * Unscoped, so every injection gets a new interceptor, each wrapping the one shared account
     * manager in a new CommunicatorProviderImpl.
     */
    @Provides
    @Override
    public MobileServiceInterceptor provideMobileServiceInterceptor(OnlineStorageAccountManager accountManager) {
        return new MobileServiceInterceptor(new CommunicatorProviderImpl(accountManager));
    }

    /**
     * Both this provider and provideEntryPointManager take their objects from the component
     * returned by InAppPurchaseLibInitializer, fetched on first request. provideEntryPointManager
     * is not declared in the interface.
     */
    @Provides
    @Singleton
    @Override
    public InAppPurchaseApi provideInAppPurchaseApi() {
        return InAppPurchaseLibInitializer.Companion.getIapComponent().provideApi();
    }

    @Singleton
    @Provides
    public EntryPointManager provideEntryPointManager() {
        return InAppPurchaseLibInitializer.Companion.getIapComponent().entryPointManager();
    }

    @Provides
    @Singleton
    @Override
    public LocaleUseCase provideLocaleUseCase() {
        // The default locale is captured at first request; since the result is a singleton, later
        // locale changes are not reflected.
        Locale defaultLocale = Locale.getDefault();
        return new LocaleUseCase(defaultLocale);
    }

    @Provides
    @Singleton
    @Override
    public BiometricManager provideBiometricManager(Context context) {
        return BiometricManager.from(context);
    }

    /**
     * Binds the Clock interface to Clock.System, so code that injects Clock reads the system time.
     */
    @Provides
    @Singleton
    @Override
    public Clock provideSystemClock() {
        return Clock.System.INSTANCE;
    }
}
