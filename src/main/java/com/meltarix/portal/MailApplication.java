/*
 * Starts the mail app's main process and holds a few process-wide values. onCreate returns early
 * in secondary processes. In the main process it builds the dependency graph, starts Firebase, the
 * database and Sentry, and then injects the fields, which every later step reads. Slower work is
 * handed to the RxJava io scheduler: notification channels, the advertising id, the launcher
 * badge, emoji metadata and the poll check. modulesManager is created once in initAfterOnCreate
 * and feeds push registration, in-app purchase setup and the cloud auto-upload check. The
 * advertisingId field is read and written under the instance lock, and screenshotsEnabled is a
 * static flag loaded from preferences at startup.
 */
package com.meltarix.portal;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.svg.SvgDecoder;

import com.google.firebase.FirebaseApp;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.AdvertisingIdGetter;
import com.meltarix.portal.android.cocos.CocosConfiguration;
import com.meltarix.portal.android.database.DatabaseModule;
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer;
import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail;
import com.meltarix.portal.android.lib.LoginLogicConfig;
import com.meltarix.portal.android.lib.appmon.events.SingleDurationEvent;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.debug.StrictModeEnabler;
import com.meltarix.portal.android.lib.di.async.DaggerDispatcherComponent;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.module.features.AutoUploadModuleFeature;
import com.meltarix.portal.android.lib.moduleintegrator.module.features.CloudModuleFeatures;
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeatureApi;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.mail.account.data.Account2;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker;
import com.meltarix.portal.android.mail.premium.PremiumModule;
import com.meltarix.portal.android.mail.tracking.worker.SendTrackingEventsWorker;
import com.meltarix.portal.android.securityverification.SecurityVerificationModule;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.appmon.AppMonUncaughtExceptionHandler;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.authentication.AuthenticationModule;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorker;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.database.MailDatabaseModuleAdapter;
import com.meltarix.portal.database.providers.AttachmentProviderInvocationException;
import com.meltarix.portal.database.providers.TokenBasedAttachmentProvider;
import com.meltarix.portal.developer.DeveloperOptions;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.AnnotationBugFixHelper;
import com.meltarix.portal.helper.WebViewDataDirectoryHelper;
import com.meltarix.portal.iap.di.DaggerIapAvailabilityComponent;
import com.meltarix.portal.iap.di.IapAvailabilityComponent;
import com.meltarix.portal.injection.ApplicationComponent;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.modules.ModuleType;
import com.meltarix.portal.modules.ModulesAdapter;
import com.meltarix.portal.modules.ModulesManager;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.pcl.RequestPCLWorker;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.push.PushTokenInitializer;
import com.meltarix.portal.tracking.ActivityScreenTimeTracker;
import com.meltarix.portal.tracking.AnalyticsTracker;
import com.meltarix.portal.tracking.AppLifecycleTracker;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper;
import com.meltarix.portal.tracking.LogAnalyticsTracker;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.CustomUncaughtExceptionHandler;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer;
import com.meltarix.portal.trackingcrashes.sentry.di.SentryComponent;
import com.meltarix.portal.ui.attachment.preview.UpdateAttachmentPreviewSupportedFileTypesWorker;
import com.meltarix.portal.ui.pinlock.PinLockLifecycleObserver;
import com.meltarix.portal.util.LeakCanaryConfigurator;
import com.meltarix.portal.util.logging.TimberDebugTree;
import com.meltarix.portal.util.logging.file.TimberFileTree;
import com.meltarix.portal.worker.CleanMailDatabaseWorker;
import com.meltarix.portal.worker.DownloadOnboardingWizardConfigWorker;
import com.meltarix.portal.worker.RetryOperationsWorker;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import timber.log.Timber;

/**
 * Implements WorkManager's Configuration.Provider so work configuration comes from the dependency
 * graph on demand, and DispatcherComponent.Provider so other code can reach the dispatcher
 * component held here.
 */
public class MailApplication
    extends Application
    implements Configuration.Provider, DispatcherComponent.Provider {

    public static final String FOLDER_NONE = "-NONE-";
    public static final String LOCAL_UID_PREFIX = "K9LOCAL:";
    public static final String IDENTITY_HEADER = "X-K9mail-Identity";
    public static final String UNBEKANNT = "Unbekannt";
    public static final int NOTIFICATION_LED_ON_TIME = 500;
    public static final int NOTIFICATION_LED_OFF_TIME = 2000;

    /**
     * Static, so it defaults to true until onCreate loads the stored preference.
     * setScreenshotsEnabled only changes this in-memory value and writes nothing to preferences.
     */
    private static boolean screenshotsEnabled = true;
    private static final String PREF_ENABLE_SCREENSHOTS = "enable_screenshots";
    private static final String PREF_ADVERTISING_ID = "advertisingId";

    @Inject
    protected CrashManager crashManager;

    @Inject
    protected DeveloperOptions developerOptions;

    @Inject
    @StandardHttpClient
    protected OkHttpClient okHttpClient;

    @Inject
    protected Preferences preferences;

    @Inject
    protected PushTokenInitializer pushTokenInitializer;

    @Inject
    protected MailAppMonProxy mailAppMonProxy;

    @Inject
    protected FeatureManager featureManager;

    @Inject
    protected ActivityScreenTimeTracker activityScreenTimeTracker;

    @Inject
    protected PinLockLifecycleObserver pinLockLifecycleObserver;

    @Inject
    protected ConsentStatusProvider consentStatusProvider;

    @Inject
    protected Lazy<ConsentStorage> consentStorageLazy;

    @Inject
    protected AccountCapabilities accountCapabilities;

    @Inject
    protected Lazy<InAppPurchaseTrackingHelper> inAppPurchaseTrackingHelper;

    @Inject
    protected TrackingModulePlugin trackingModulePlugin;

    @Inject
    protected GradleModuleInitializer gradleModuleInitializer;

    @Inject
    protected Lazy<PollController> pollController;

    @Inject
    protected AppLifecycleTracker appLifecycleTracker;

    @Inject
    protected DayAndNightModeHelper dayAndNightModeHelper;

    @Inject
    TimberFileTree timberFileTree;

    /**
     * The set is resolved only when initLifeCycleListeners calls get(), which happens after
     * injection.
     */
    @Inject
    Lazy<Set<LifecycleObserver>> appLifecycleObservers;

    @Inject
    Application.ActivityLifecycleCallbacks splashScreenRepository;

    /**
     * Null until initAfterOnCreate or setModulesManager assigns it. Several methods below check
     * for null before using it.
     */
    private ModulesManager modulesManager;

    /**
     * Guarded by the instance lock. retrieveAdvertisingId writes it from an io thread, and the
     * synchronized getAdvertisingId reads it.
     */
    private String advertisingId;

    private AnalyticsTracker analyticsTracker;

    /**
     * Created when the object is constructed, before onCreate, so provideComponent returns a
     * component even in processes that skip initialization.
     */
    private final DispatcherComponent dispatcherComponent = DaggerDispatcherComponent.create();

    /**
     * Stays null until initIAPLibrary has run.
     */
    private IapAvailabilityComponent iapAvailabilityComponent;

    private static void loadScreenShotsEnabled(SharedPreferences preferences) {
        // A missing key yields true, which matches the static default.
        screenshotsEnabled = preferences.getBoolean(PREF_ENABLE_SCREENSHOTS, true);
    }

    public static boolean isScreenshotsEnabled() {
        return screenshotsEnabled;
    }

    public static void setScreenshotsEnabled(boolean screenshotsEnabled) {
        MailApplication.screenshotsEnabled = screenshotsEnabled;
    }

    /**
     * When the manager is not yet created, logs an error and returns null, so callers must handle
     * null.
     */
    public ModulesManager getModulesManager() {

        if (modulesManager != null) {
            return modulesManager;
        } else {
            Timber.e("modulesManager is null, you're trying to use it before initialization!");
            return null;
        }
    }

    public void setModulesManager(ModulesManager modulesManager) {
        this.modulesManager = modulesManager;
    }

    @Override
    public void onCreate() {
        // Taken before super.onCreate so the duration reported at the end covers the whole method.
        long beforeTimestamp = System.currentTimeMillis();

        super.onCreate();
        // Planted before the process check, so secondary processes still get debug logging.
        TimberDebugTree.plant();

        // A secondary process name contains a colon after the package name, such as "pkg:worker",
        // and triggers the early return.
        String processName = getProcessName();

        // Secondary processes skip the app initialization
        if (processName.contains(":")) {
            return;
        }

        // Removes any dynamic shortcut with this id each time the main process starts.
        ShortcutManagerCompat.removeDynamicShortcuts(this, Collections.singletonList("chuckerShortcutId"));

        // Must run first: the later calls to ComponentProvider.getApplicationComponent() without a
        // context rely on the graph already being built here with this context.
        initComponentProvider();

        ApplicationComponent applicationComponent = ComponentProvider.getApplicationComponent(this);
        WebViewDataDirectoryHelper.INSTANCE.setWebViewDirectory(this);

        // With a handler set, RxJava errors that cannot reach a subscriber are only logged instead
        // of going to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> Timber.e(throwable, "There was an uncaught exception in RxJava"));

        LoginLogicConfig.setBlockHttp(true);

        CustomUncaughtExceptionHandler.Companion.setUp();

        FirebaseApp.initializeApp(this);

        //Init database
        DatabaseModule.init(this, new MailDatabaseModuleAdapter(this));

        // Sentry is set up before injection so its component can be passed to
        // gradleModuleInitializer below.
        MailSentryInitializer mailSentryInitializer = ComponentProvider.getApplicationComponent().getMailSentryInitializer();
        SentryComponent sentryComponent = mailSentryInitializer.initialize(dispatcherComponent);

        // From here on the @Inject fields are set. Everything below, including timberFileTree and
        // mailAppMonProxy, depends on this order.
        ComponentProvider.getApplicationComponent().inject(this);

        timberFileTree.plant();

        AppMonUncaughtExceptionHandler.setup(mailAppMonProxy);

        // Receives both the dispatcher component and the Sentry component. Remote config
        // observation starts only after this call.
        gradleModuleInitializer.initialize(dispatcherComponent, sentryComponent);
        mailSentryInitializer.startRemoteConfigObservation();
        setupCrashReporting();

        initEmojiCompat();

        initLifeCycleListeners();

        dayAndNightModeHelper.applyTheme();

        initCoil();

        activateStrictModeForDebug();

        // Registration order is also the order in which these callbacks receive each activity
        // event.
        registerActivityLifecycleCallbacks(appLifecycleTracker);
        registerActivityLifecycleCallbacks(activityScreenTimeTracker);
        registerActivityLifecycleCallbacks(splashScreenRepository);

        // The screenshot flag is read from the default SharedPreferences, not from
        // preferences.getPreferences().
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        MailApplication.loadScreenShotsEnabled(preferences);

        // Returns at once. The work runs on an io thread and onCreate does not wait for it.
        initAsyncComponents();

        // Its null check makes it run the module setup once. A later call after the manager exists
        // does nothing.
        initAfterOnCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        LeakCanaryConfigurator.configure();

        scheduleJobs();

        schedulePollIfNecessary();

        long afterTimestamp = System.currentTimeMillis();

        // Example: a start at 1000 ms and an end at 1350 ms send an "applicationOnCreate" event of
        // 350 ms.
        mailAppMonProxy.sendEvent(new SingleDurationEvent("applicationOnCreate", afterTimestamp - beforeTimestamp));
    }

    /**
     * The returned component is discarded, so this call matters only for what
     * getApplicationComponent(this) does with the context.
     */
    public void initComponentProvider() {
        ComponentProvider.getApplicationComponent(this);
    }

    private void initLifeCycleListeners() {
        // Observers are added to the whole process's lifecycle, not to one activity. Injected
        // observers come first, then the pin lock and the lifecycle tracker.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        for (LifecycleObserver observer: appLifecycleObservers.get()) {
            lifecycle.addObserver(observer);
        }
        lifecycle.addObserver(pinLockLifecycleObserver);
        lifecycle.addObserver(appLifecycleTracker);

    }

    /**
     * Resolves the Lazy poll controller and checks the accounts on an io thread.
     * ReschedulePollWorker is enqueued with 1 only when at least one account has polling enabled.
     * Any error is logged.
     */
    private void schedulePollIfNecessary() {
        Completable.fromAction(() -> {
            if (pollController.get().accountWithPollEnabledExists()) {
                new ReschedulePollWorker.Enqueuer(getApplicationContext()).enqueue(1);
            }
        })
            .subscribeOn(Schedulers.io())
            .subscribe(() -> Timber.i("Poll scheduled if necessary"), Timber::e);
    }

    private void initEmojiCompat() {
        // Requests the emoji font from the Google Play services font provider, checked against the
        // certificate array resource.
        FontRequest fontRequest = new FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        );

        // setReplaceAll(true) makes EmojiCompat draw every emoji with its font, including those
        // the system could render. The manual load strategy means init does not load metadata, so
        // startEmojiMetadataLoading starts it.
        EmojiCompat.init(new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest)
            .setReplaceAll(true)
            .setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL)
            .registerInitCallback(new EmojiCompat.InitCallback() {
                @Override
                public void onInitialized() {
                    Timber.d("EmojiCompat.Config - onInitialized");
                    Timber.d("EmojiCompat load state: %s", EmojiCompat.get().getLoadState());
                }

                @Override
                public void onFailed(Throwable throwable) {
                    Timber.d(throwable, "EmojiCompat.Config - onFailed");
                }
            })
        );

        startEmojiMetadataLoading();

    }

    /**
     * Must follow EmojiCompat.init, because EmojiCompat.get() throws before init. load() runs on
     * an io thread, and the outcome reaches the InitCallback set above.
     */
    private void startEmojiMetadataLoading() {
        Completable.fromAction(() -> EmojiCompat.get().load())
            .subscribeOn(Schedulers.io())
            .subscribe(() -> Timber.d("EmojiCompat metadata loading started"), Timber::e);
    }

    private void initCoil() {
        // The factory ignores its context argument and builds with the application. The SvgDecoder
        // factory lets the image loader decode SVG images.
        SingletonImageLoader.setSafe(context -> new ImageLoader.Builder(MailApplication.this)
            .components(new ComponentRegistry.Builder()
                .add(new SvgDecoder.Factory())
                .build()
            )
            .build());
    }

    private void scheduleJobs() {
        new RequestPCLWorker.Enqueuer(getApplicationContext()).enqueue();
        // Brand code 3 enqueues the migration worker. The attachment preview worker below runs
        // only when the code is not 3, so the two are never enqueued together.
        if (BrandHelper.detectBrand("de.alritor.mobile.android.mail") == 3) {
            new EueLegacyToOauth2MigrationWorker.Enqueuer(getApplicationContext()).enqueue();
        }
        new CleanMailDatabaseWorker.Enqueuer(getApplicationContext()).enqueue();
        new RetryOperationsWorker.Enqueuer(getApplicationContext()).enqueue();
        new DownloadOnboardingWizardConfigWorker.Enqueuer(getApplicationContext()).enqueue();
        if (isAttachmentsPreviewCapable()) {
            new UpdateAttachmentPreviewSupportedFileTypesWorker.Enqueuer(getApplicationContext()).enqueue();
        }
        // Taken from the component rather than constructed here, and enqueued with false.
        ComponentProvider.getApplicationComponent(this).obfuscatedUserIdWorkerEnqueuer().enqueueNow(false);
        new SendTrackingEventsWorker.Enqueuer(getApplicationContext()).enqueue();
        new DraftSyncWorker.Enqueuer(getApplicationContext()).enqueue(true);
    }

    private boolean isAttachmentsPreviewCapable() {
        return BrandHelper.detectBrand("de.alritor.mobile.android.mail") != 3;
    }

    private void createNotificationChannels() {
        Timber.v("createNotificationChannels");
        NotificationChannelManager notificationChannelManager = new NotificationChannelManager();
        // Cleanup runs first, and its result is passed into the channel setup.
        notificationChannelManager.initAllNotificationChannels(notificationChannelManager.cleanWrongNotificationChannelsAndGroupsIfNecessary());
    }

    private void initAsyncComponents() {
        // The three steps run in order on one io thread. If one throws, the rest are skipped and
        // the error is logged.
        Completable.fromAction(() -> {
            createNotificationChannels();
            retrieveAdvertisingId();
            ComponentProvider.getApplicationComponent(this).getLauncherBadge().showShortcutBadge();
        })
            .subscribeOn(Schedulers.io())
            .subscribe(() -> Timber.i("Components initialized asynchronously"), Timber::e);
    }

    /**
     * Does not store the result. initAfterOnCreate assigns it to modulesManager.
     */
    public ModulesManager createModulesManager() {
        final ApplicationComponent component = ComponentProvider.getApplicationComponent(this);
        return component.getModulesManager();
    }

    /**
     * init stuff for this application.
     */
    public void initAfterOnCreate() {
        // Push, security push and IAP setup all read modulesManager, so it is created first. If
        // setModulesManager was called earlier, this whole block is skipped.
        if (modulesManager == null) {
            modulesManager = createModulesManager();

            registerPush();

            registerSecurityPushes();

            initIAPLibrary();
        }
    }

    private void initIAPLibrary() {
        Map<String, PlayStoreDetail> freeProductsMap = new HashMap<>();
        Map<String, CocosConfiguration> iapCocosConfig = new HashMap<>();

        // Only modules with both an IAP config and a Cocos config contribute. The Cocos configs
        // are keyed by module type string. putAll merges the free products, so a later module in
        // the order overwrites a duplicate product key.
        for (ModulesAdapter module : modulesManager.getOrderedEnabledModules()) {
            if (module.getIAPConfig() != null && module.getIAPConfig().getCocosConfig() != null) {
                iapCocosConfig.put(
                    module.getModuleType().toString(),
                    (CocosConfiguration) module.getIAPConfig().getCocosConfig()
                );

                freeProductsMap.putAll(module.getIAPConfig().getFreeProducts());
            }
        }

        // newBuilder makes a client that shares the standard client's connection pool. The
        // authentication interceptor is added only to this copy.
        OkHttpClient iapHttpClient = okHttpClient.newBuilder()
            .addInterceptor(AuthenticationModule.getAuthenticationComponent().provideMobileServiceInterceptor())
            .build();

        ApplicationComponent applicationComponent = ComponentProvider.getApplicationComponent(this);
        boolean isPclEnabled = applicationComponent.getFeatureManager().isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS);

        InAppPurchaseLibInitializer.Dependencies dependencies = new InAppPurchaseLibInitializer.Dependencies(
            iapHttpClient,
            applicationComponent.ioDispatcher(),
            applicationComponent.mainDispatcher(),
            applicationComponent.ioScope(),
            applicationComponent.premiumTrackerAdapter(),
            getString(R.string.static_iap_media_code),
            applicationComponent.mailQuotaRepo(),
            isPclEnabled,
            applicationComponent.getRemoteConfigsRepository()
        );
        // Handled errors from the IAP library are reported through
        // crashManager.submitHandledCrash.
        InAppPurchaseLibInitializer.init(
            getApplicationContext(),
            dependencies,
            iapCocosConfig,
            crashManager::submitHandledCrash,
            false,
            freeProductsMap
        );

        // Built after init, taking the configuration downloader from the IAP library's component
        // together with the application and premium components.
        iapAvailabilityComponent = DaggerIapAvailabilityComponent.builder()
            .applicationComponent(applicationComponent)
            .premiumIapAvailabilityComponent(PremiumModule.getPremiumIapAvailabilityComponent())
            .iapConfigurationDownloader(InAppPurchaseLibInitializer.Companion.getIapComponent().iapConfigurationDownloader())
            .build();
    }

    /**
     * Blocks while fetching, so it is called from the io thread in initAsyncComponents. apply()
     * stores the id asynchronously so getAdvertisingId can fall back to it later.
     */
    public void retrieveAdvertisingId() {
        AdvertisingIdGetter advertisingIdGetter = new AdvertisingIdGetter();
        // This runs on the io thread from initAsyncComponents and writes advertisingId under the
        // same lock that getAdvertisingId holds, since that may read it on another thread.
        String retrievedId = advertisingIdGetter.execute(getApplicationContext());
        synchronized (this) {
            advertisingId = retrievedId;
        }
        Timber.d("Got the Advertising Id: %s", retrievedId);

        SharedPreferences prefs = preferences.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_ADVERTISING_ID, retrievedId);
        editor.apply();
    }

    private void registerPush() {
        // Passes the same ordered list of enabled modules that the IAP setup iterates.
        List<ModulesAdapter> modules = modulesManager.getOrderedEnabledModules();
        pushTokenInitializer.registerPush(modules);
    }

    private void registerSecurityPushes() {
        SecurityPushSubscriber securityPushSubscriber = SecurityVerificationModule.getComponent().provideSecurityPushSubscriber();

        // Refreshes one subscription per stored account, each wrapped in Account2. With no
        // accounts nothing is refreshed.
        for (Account account : preferences.getAccounts()) {
            securityPushSubscriber.refreshSubscription(new Account2(account));
        }
    }

    public void setupCrashReporting() {
        crashManager.register();
    }

    public void activateStrictModeForDebug() {
        SharedPreferences prefs = preferences.getPreferences();
        // The preference is inverted: when it is missing or false, strict mode violations use the
        // death penalty. Violations are reported as handled crashes prefixed with "StrictMode
        // violation".
        boolean enableStrictModeWithDeath = !prefs.getBoolean("debug_strict_mode_no_death", false);
        StrictModeEnabler.activateStrictModeForDebugBuilds(
            developerOptions.shouldEnableStrictMode(),
            enableStrictModeWithDeath,
            (t, s) -> crashManager.submitHandledCrash(t, String.format("StrictMode violation: %s", s))
        );
    }

    /**
     * The analytics tracker the screens share, made on first use.
     */
    public synchronized AnalyticsTracker getAnalyticsTracker() {
        // The method is synchronized, so concurrent first calls still create only one
        // LogAnalyticsTracker.
        if (analyticsTracker == null) {
            analyticsTracker = new LogAnalyticsTracker();
        }
        return analyticsTracker;
    }

    public TokenBasedAttachmentProvider getAttachmentProvider() {
        // Always throws, with the method name in the exception.
        throw new AttachmentProviderInvocationException("getAttachmentProvider");
    }

    /**
     * A fallback value is cached in the field. For example, a call made before injection, when
     * preferences is null, caches "0" until retrieveAdvertisingId writes a real id.
     */
    public synchronized String getAdvertisingId() {
        if (TextUtils.isEmpty(advertisingId)) {
            // Fall back to the stored id, or "0" when none is available
            advertisingId = preferences != null
                ? preferences.getPreferences().getString(PREF_ADVERTISING_ID, "0")
                : "0";
        }
        return advertisingId;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Runs before onCreate and in every process, so annotation classes load even where
        // onCreate returns early.
        super.attachBaseContext(base);
        AnnotationBugFixHelper.loadAnnotationClasses();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager calls this when it initializes on demand. The component is fetched with this
        // context, so the call works even if it comes before onCreate.
        return ComponentProvider.getApplicationComponent(this)
            .configProvider()
            .getWorkManagerConfiguration();
    }

    @Override
    public DispatcherComponent provideComponent() {
        return dispatcherComponent;
    }

    public IapAvailabilityComponent getIapAvailabilityComponent() { return iapAvailabilityComponent; }

    /**
     * Returns false when the manager is missing, when no ONLINE_STORAGE module is enabled, or when
     * its AUTOUPLOAD feature is absent or not an AutoUploadModuleFeature. Only the first online
     * storage module in the order is checked.
     */
    public boolean isCloudAutoUploadEnabled(){
        if(modulesManager == null){
            return false;
        }

        ModulesAdapter cloudModule = null;

        for (ModulesAdapter module : modulesManager.getOrderedEnabledModules()) {
            if(module.getModuleType() == ModuleType.ONLINE_STORAGE) {
                cloudModule = module;
                break;
            }
        }

        if (cloudModule != null) {
            ModuleFeatureApi moduleAutoUploadFeature = cloudModule.getModuleFeatures().get(CloudModuleFeatures.AUTOUPLOAD);
            if(moduleAutoUploadFeature instanceof AutoUploadModuleFeature) {
                return ((AutoUploadModuleFeature) moduleAutoUploadFeature).isActive(); 
            }
        }
        return false;
    }
}
