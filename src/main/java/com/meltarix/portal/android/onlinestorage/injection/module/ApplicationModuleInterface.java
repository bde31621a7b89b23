/*
 * Declares the provider methods that ApplicationModule implements, each of which is marked
 * @Override there. ApplicationModule also provides the basic and no-redirect OkHttp clients, the
 * PCL configuration and the entry point manager, but none of them is declared here. Qualifier
 * annotations are mostly absent from these parameters; Dagger reads the ones on
 * ApplicationModule's overriding @Provides methods.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.biometric.BiometricManager;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier;
import com.meltarix.portal.android.lib.di.async.Scope;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderNotifier;
import com.meltarix.portal.android.onlinestorage.injection.PresenterProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.LocaleUseCase;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

public interface ApplicationModuleInterface {
    /**
     * Returns the context held by the module, which several other providers take as a parameter.
     */
    Context provideApplicationContext();

    ContentResolver provideContentResolver(Context context);

    SharedPreferences provideSharedPreferences();

    NetworkUtils provideNetworkUtils(Context context);

    PresenterProvider providePresenterProvider();

    CancellableExecutor provideTransferServiceExecutor();

    OkHttpClient provideOkHttpClient(Context context, OkHttpClient basicOkHttpClient, ChuckerInterceptor chuckerInterceptor);

    /**
     * The only declaration here that keeps a qualifier, the IO coroutine scope; in the
     * implementation, the okHttpClient parameter is the standard client.
     */
    OnlineStorageAccountManager provideOnlineStorageAccountManager(
            Context context,
            @CoroutineScopeQualifier(scope = Scope.IO) CoroutineScope ioScope,
            OkHttpClient okHttpClient,
            CloudDocumentsProviderNotifier cloudDocumentsProviderNotifier,
            CloudDocumentsProviderEnabler cloudDocumentsProviderEnabler
    );

    EventBusNotifications provideEventBusNotifications();

    Handler provideMainThreadHandler();

    /**
     * Implemented by building the helper on the shared single-thread executor, so all transfers
     * queue behind one worker.
     */
    TransferQueueHelper providerTransferQueueHelper(
            TransferDatabaseHelper transferDatabaseHelper,
            Context context,
            AutoUploadStore autoUploadStore,
            CancellableExecutor executor
    );

    FileModule provideFileModule();

    /**
     * Returns the HostApi passed at construction. The RemoteConfigsRepository, Directories and
     * CrashReporter declared below are read from it.
     */
    HostApi provideHostApi();

    RemoteConfigsRepository provideRemoteConfigsRepository();

    Directories provideDirectories();

    CrashReporter provideCrashReporter();

    UpsellingPreferences provideUpsellingPreferences();

    BackupFolderCache provideBackupFolderCache();

    FileNotificationManager provideFileNotificationManager(Context context, NotificationManagerProxy notificationManagerProxy);

    RxCommandExecutor provideCommandExecutor();

    ResourceHelper provideResourceHelper(Context context);

    CustomTabsLauncher provideCustomTubsLauncher();

    AccountPickerStateManager provideAccountPickerStateManager(Context appContext);

    MobileServiceInterceptor provideMobileServiceInterceptor(OnlineStorageAccountManager accountManager);

    /**
     * Provided in every build, but provideOkHttpClient attaches it only in debug builds with the
     * developer switch on.
     */
    ChuckerInterceptor provideChuckerInterceptor(Context context);

    AccountAvatarRepository provideAccountAvatarRepository(Context context);

    InAppPurchaseApi provideInAppPurchaseApi();

    /**
     * The implementation takes a snapshot of Locale.getDefault() only once.
     */
    LocaleUseCase provideLocaleUseCase();

    BiometricManager provideBiometricManager(Context context);

    /**
     * Implemented with Clock.System, the system clock.
     */
    Clock provideSystemClock();
}
