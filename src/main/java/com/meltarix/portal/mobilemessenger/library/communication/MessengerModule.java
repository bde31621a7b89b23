/*
 * Serves as the single entry point the host uses to start the messenger module and to reach its
 * push, settings, fragments and account-event handlers, all taken from one injection component
 * held in libComponent. onCreate must run with module access before any of those getters, since
 * getLibComponent throws while the component is null. Startup builds the component, registers the
 * job creator, injects fields and wires logging, analytics, providers, the contacts observer and
 * the lifecycle listener on the calling thread. It then runs the key check, protocol and database
 * preparation on an IO thread. Module-enabled state lives in a private shared-preferences file.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.evernote.android.job.JobManager;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;
import com.meltarix.portal.android.lib.moduleintegrator.module.IAPConfig;
import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.Push;
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings;
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeature;
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeatureApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage;
import com.meltarix.portal.android.lib.moduleintegrator.module.model.CombinedQuota;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.crypto.EmergencyCleaner;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.configuration.CryptoSharedPreferencesHolder;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.sentry.SentryLogger;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider;
import com.meltarix.portal.mobilemessenger.library.di.components.DaggerLibComponent;
import com.meltarix.portal.mobilemessenger.library.di.components.LibComponent;
import com.meltarix.portal.mobilemessenger.library.di.components.LibComponentSource;
import com.meltarix.portal.mobilemessenger.library.di.modules.CryptoModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule;
import com.meltarix.portal.mobilemessenger.library.service.MessengerJobCreator;
import com.meltarix.portal.mobilemessenger.library.service.RealEmotionSyncJob;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidLogger;
import com.meltarix.portal.mobilemessenger.library.utils.ContactsChangeObserver;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProtocol;

import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.coroutines.Continuation;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * An enum with one constant gives one process-wide instance, so its fields act as global state
 * shared by every caller.
 */
@SuppressWarnings({"InstanceVariableMayNotBeInitialized", "NullableProblems", "ProtectedMemberInFinalClass"})
public enum MessengerModule implements ModuleApi, LibComponentSource {

    INSTANCE;

    // Boolean key in the module preferences file; shouldModuleBeEnabled reads it with a default of
    // false, and background init writes it first.
    public static final String KEY_MODULE_SHOULD_BE_ENABLED = "module_should_be_enabled";
    public static final String PREFS_MESSENGER_MODULE = "messenger_module_prefs";

    static final String LOG_TAG = MessengerModule.class.getSimpleName();

    // Null until onCreate runs with module access; it may be replaced on the IO thread when
    // emergency cleaning rebuilds it.
    LibComponent libComponent;

    // Filled only by inject(this) in initMessenger, and null before that.
    @Inject
    Provider<AndroidLogger> androidLoggerProvider;
    @Inject
    Provider<BrainTrackerAdapter> brainTrackerProvider;
    @Inject
    Provider<SentryLogger> sentryLoggerProvider;
    @Inject
    AppStateListener appStateListener;

    // Cached after the first getModulePrefs call; later calls reuse it whatever context they pass.
    private SharedPreferences modulePrefs;

    @Override
    public void onCreate(Context context, HostApi hostApi, boolean isModuleAccess) {
        onCreate(context, hostApi, isModuleAccess, null);
    }

    // With isModuleAccess false the call does nothing, leaving libComponent null so every getter
    // that uses it throws. A non-null componentToBeUsed is used instead of building one from the
    // host.
    public void onCreate(Context context, HostApi hostApi, boolean isModuleAccess, LibComponent componentToBeUsed) {
        if (isModuleAccess) {
            this.libComponent = componentToBeUsed == null ? createLibComponent(context, hostApi) : componentToBeUsed;

            // The job creator is added before initMessenger, whose background work calls the
            // periodic sync scheduling.
            JobManager jobManager = JobManager.create(context);
            jobManager.addJobCreator(new MessengerJobCreator());

            initMessenger(context, hostApi);
        }
    }

    private void initMessenger(final Context context, final HostApi hostApi) {
        // Injection must come first, because the providers and appStateListener handed to logging,
        // analytics and the lifecycle registration below are null until this runs.
        getLibComponent().inject(this);

        LogUtils.setDebuggable(false);
        LogUtils.INSTANCE.addLogger(androidLoggerProvider);
        LogUtils.INSTANCE.addCrashTrackingLogger(sentryLoggerProvider);

        AnalyticsTrackerInstance.addLazyInstanceProvider(brainTrackerProvider);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        CryptoFileProvider.initAuthority(context.getPackageName());
        DataNotification.initAuthority(context.getPackageName());

        // After the observer, the lifecycle listener is registered on the application so the
        // resume and pause of every activity reach appStateListener.
        ContactsChangeObserver.register(context);

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(appStateListener);

        // The start time is taken before subscribing, so the logged duration covers the whole
        // IO-thread init, measured when its result reaches the main thread.
        final long startTime = System.currentTimeMillis();
        Completable init = initHeavyStuff(context, hostApi);
        // Errors are logged, not rethrown, and startup continues with whatever state init reached.
        init.observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                    long endTime = System.currentTimeMillis();
                    LogUtils.d(LOG_TAG, "init in " + (endTime - startTime) + "ms");
                },
                e -> {
                    long endTime = System.currentTimeMillis();
                    LogUtils.e(LOG_TAG, "failed in " + (endTime - startTime) + "ms", e);

                });
    }

    // Asks Google Play services to update the security provider; if services are missing or need
    // repair, the error is reported and logged and init goes on.
    void fixSslProviders(Context context) {
        try {
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            LogUtils.submitHandledCrash(e, "Google play services exception during init");
            LogUtils.e(LOG_TAG, "Google play services exception during init", e);
        }
    }

    // Returns a deferred action: nothing runs until subscription, and then all steps run in order
    // on the IO scheduler. Each later step reads the component through getLibComponent, so it sees
    // a rebuilt one.
    private Completable initHeavyStuff(final Context context, final HostApi hostApi) {
        return Completable.fromAction(() -> {
            RealEmotionSyncJob.schedulePeriodicRun();
            fixSslProviders(context);
            // if the master key can't be decrypted, data was cleaned up and the component is rebuilt
            if (emergencyCleaningCheck(context)) {
                libComponent = createLibComponent(context, hostApi);
            }

            LibModule.checkLoadNativeLibs(getLibComponent().getApplicationContext());
            MessengerSettings messengerSettings = getLibComponent().getMessengerSettings();
            // The result is discarded; the call only makes the component provide the key
            // encryption here, on the IO thread.
            getLibComponent().getPrivatePublicKeyEncryption();

            XMPPProtocol.prepare();

            Context appContext = getLibComponent().getApplicationContext();
            // Written only when absent, so the first init stores whether settings were configured,
            // and later runs keep any value set through setModuleEnabled.
            if (!getModulePrefs(appContext).contains(KEY_MODULE_SHOULD_BE_ENABLED)) {
                getModulePrefs(appContext).edit().putBoolean(KEY_MODULE_SHOULD_BE_ENABLED, messengerSettings.isConfigured()).apply();
            }

            // Both calls only make the component provide the protocol and the database connection
            // now; their results are not kept.
            getLibComponent().getProtocolProvider().get();

            getLibComponent().getDatabaseConnection();

            // A stored timezone id is kept; only a missing one gets the device default.
            if (messengerSettings.getTimezoneId() == null) {
                messengerSettings.setTimezoneId(TimeZone.getDefault().getID());
            }
            //reset messages in progress
            getLibComponent().getMessageDataManager().resetMessagesInProgress();
        }).subscribeOn(Schedulers.io());
    }

    // Loads native libraries, then reads the public key through the current component. Returns
    // true only when either throws a RuntimeException; on success nothing is cleaned.
    boolean emergencyCleaningCheck(Context context) {
        boolean isBkupRestored = false;
        try {
            LibModule.checkLoadNativeLibs(libComponent.getApplicationContext());
            libComponent.getPrivatePublicKeyEncryption().getPublicKey();
        } catch (RuntimeException e) {
            isBkupRestored = true;

            LogUtils.submitHandledCrash(e, "error decrypting master key");
            LogUtils.e(LOG_TAG, "e decrypting master key :", e);

            SharedPreferences prefs = CryptoSharedPreferencesHolder.getRawSharedPreferences(context);
            // The presence of USER_ID in the raw preferences picks the clean-up path: with it,
            // emergencyCleanUpAndCrash; without it, emergencyCleanUp, after which the caller
            // rebuilds the component once this returns true.
            boolean hasUserId = prefs.contains("USER_ID");
            EmergencyCleaner emergencyCleaner = libComponent.emergencyCleaner();
            if (hasUserId) {
                emergencyCleaner.emergencyCleanUpAndCrash();
            } else {
                emergencyCleaner.emergencyCleanUp();
            }
        }

        return isBkupRestored;
    }

    // Builds a new component from three modules: one built from the application context and the
    // host's module cache directory, one from the host API itself, and a crypto module from the
    // application context.
    LibComponent createLibComponent(Context context, HostApi hostApi) {
        LibModule libModule = new LibModule.Builder()
                .setContext(context.getApplicationContext())
                .setCacheDirectory(hostApi.getDirectories().getModuleCacheDir())
                .build();
        FrankensteinModule frankensteinModule = new FrankensteinModule(hostApi);
        CryptoModule cryptoModule = new CryptoModule(context.getApplicationContext());
        return DaggerLibComponent.builder()
                .libModule(libModule)
                .frankensteinModule(frankensteinModule)
                .cryptoModule(cryptoModule)
                .build();
    }

    // This and the other component getters below throw IllegalStateException until onCreate has
    // set the component.
    @Override
    public Push getPush() {
        return getLibComponent().pushHandler();
    }

    @Override
    public Settings getSettings() {
        return getLibComponent().settings();
    }

    @Override
    public Fragments getFragments() {
        return getLibComponent().fragments();
    }

    // Reads the sender id from string resources and does not use the component, so it works before
    // onCreate.
    public String getGCMSenderId(Context context) {
        return context.getResources().getString(R.string.gcm_defaultSenderId);
    }

    public boolean isPushSupported() {
        return true;
    }

    // Uses the component's application context, so it throws before onCreate; the Context overload
    // does not need the component.
    @Override
    public boolean shouldModuleBeEnabled() {
        return shouldModuleBeEnabled(getLibComponent().getApplicationContext());
    }

    public boolean shouldModuleBeEnabled(Context context) {
        return getModulePrefs(context).getBoolean(KEY_MODULE_SHOULD_BE_ENABLED, false);
    }

    // The first context passed decides the preferences instance for the rest of the process.
    SharedPreferences getModulePrefs(Context context) {
        if (modulePrefs == null) {
            modulePrefs = context.getSharedPreferences(PREFS_MESSENGER_MODULE, Context.MODE_PRIVATE);
        }
        return modulePrefs;
    }

    @SuppressWarnings("WeakerAccess")
    public void setModuleEnabled(Context context, boolean newVal) {
        getModulePrefs(context).edit().putBoolean(KEY_MODULE_SHOULD_BE_ENABLED, newVal).apply();
    }

    @Deprecated
    public void accountDeleted(String id) {
    }

    @Override
    public AccountEvents getAccountEventsHandler() {
        return getLibComponent().accountEvents();
    }

    // Accepts an intent only when its action is in the module fragment's whitelist and rejects
    // every other intent.
    @Override
    public IntentResolver getIntentResolver() {
        return intent -> MessengerModuleFragment.WHITELISTED_INTENT_ACTIONS.contains(intent.getAction());
    }

    // No features are offered, and the returned empty map cannot be modified.
    @Override
    public Map<ModuleFeature, ModuleFeatureApi> getModuleFeatures() {
        return Collections.emptyMap();
    }

    // Null means no purchase configuration; the quota and attention-message methods below likewise
    // return null at once instead of suspending.
    @Override
    public IAPConfig getIAPConfig() {
        return null;
    }

    @Override
    public void onHostActivityCreated(AppCompatActivity activity) {
    }

    @Override
    public boolean isAutoBackupPageEligible(HostAccount account) {
        return false;
    }

    @Override
    public Object getCloudStorageQuota(Continuation<? super CombinedQuota.Quota> continuation) {
        return null;
    }

    @Override
    public void onPinLockingConfigured(boolean configured) {
    }

    @Override
    public Object getAttentionMessage(HostAccount hostAccount, Continuation<? super AttentionMessage> continuation) {
        return null;
    }

    @Override
    public void onAttentionMessageDisplayed(int attentionMessageId) {
    }

    // Single guard for component access used by every getter; emergencyCleaningCheck and
    // isModuleReady read the field directly instead.
    @Override
    public LibComponent getLibComponent() {
        if (libComponent == null) {
            throw new IllegalStateException("Looks like onCreate() wasn't called yet, please do before accessing libComponent!");
        }
        return libComponent;
    }

    // Non-throwing check that onCreate has built a component.
    @SuppressWarnings("unused")
    public boolean isModuleReady() {
        return libComponent != null;
    }
}
