/*
 * Implements HostApi so a feature module can reach the mail host app. It hands out lock screen,
 * directory, crash reporting, tracking and account access, backed either by objects built in the
 * constructor or by the application component from ComponentProvider. The module type given at
 * construction names the module's storage folder and decides whether the module may configure the
 * lock screen. Account lookups read the host Preferences, and tracking calls are checked and then
 * forwarded to the host tracker. The Firebase methods switch push messaging on or off for all
 * enabled modules through ModulesManager.
 */
package com.meltarix.portal.modules;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostTracker;
import com.meltarix.portal.android.lib.moduleintegrator.host.LockScreen;
import com.meltarix.portal.android.lib.moduleintegrator.host.ModuleAccountEvents;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection;
import com.meltarix.portal.android.mail.account.data.AccountId;
import com.meltarix.portal.android.mail.account.data.AccountIdKt;
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info;
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.push.FirebasePushPreferences;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.login.LoginIntentHandler;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

class MailHostApi implements HostApi {

    private final Context context;
    private final LockScreen lockScreen;
    private final CrashReporter crashReporter;
    private final PinLockManager pinlockManager;
    private final ModuleType moduleType;
    private final AttentionMessageSharedPreferences attentionMessageSharedPrefs;

    private Directories directories;

    public MailHostApi(
            Context context,
            ModuleType moduleType,
            CrashManager crashManager) {

        // The lock screen reads pinlockManager and moduleType through this outer object at call
        // time. Creating it before those fields are assigned is therefore harmless, as long as no
        // lock method runs during construction.
        this.lockScreen = new LockScreenImpl();
        this.context = context;
        this.moduleType = moduleType;
        // The module type's toString() becomes the folder name under each storage root, so each
        // module type gets its own subfolders. Changing that text would change where the module's
        // data is stored.
        directories = new MailHostDirectories(
                context,
                moduleType.toString());

        crashReporter = new ModuleCrashReporter(crashManager);
        // The application component must already be available when this object is constructed. The
        // pin lock manager is fetched once here and kept for the lock screen.
        pinlockManager = ComponentProvider.getApplicationComponent().getPinlockMananger();
        attentionMessageSharedPrefs = new AttentionMessageSharedPreferences(context);

    }

    @Override
    public LockScreen getLockScreen() {
        return lockScreen;
    }

    @Override
    public Directories getDirectories() {
        return directories;
    }

    @Override
    public Intent getLauncherActivityIntent() {
        return new Intent(context, HostActivity.class);
    }

    @Override
    public Intent getLoginActivityIntent() {
        return LoginIntentHandler.getIntent(context);
    }

    @Override
    public CrashReporter getCrashReporter() {
        return crashReporter;
    }

    @Override
    public Application getApplication() {
        return ComponentProvider.getApplicationComponent().getMailApplication();
    }

    @Override
    public ModuleAccountEvents getModuleAccountEvents() {
        // A new stateless object is returned on every call.
        return new ModuleAccountEvents() {
            @Override
            public void onTokenExpired(Activity host, HostAccount account, int errorCode) {
                // On token expiry the host logs the account out by its login name and passes the
                // module's error code along. The host activity argument is not used.
                ComponentProvider.getApplicationComponent()
                        .getLogoutEventManager().onLogoutReceived(account.getLoginName(), errorCode);
            }

            @Override
            public void deleteAccount(String accountID) {
            }
        };
    }

    @Override
    public Collection<HostAccount> getAccountsList() {
        // The available accounts are copied into a new list, so the caller gets a list of its own
        // rather than the list returned by Preferences.
        final List<HostAccount> accountList = new ArrayList<>();
        accountList.addAll(ComponentProvider.getApplicationComponent().getPreferences().getAvailableAccounts());
        return accountList;
    }

    @Override
    public HostAccount getCurrentSelectedAccount() {
        Preferences preferences = ComponentProvider.getApplicationComponent().getPreferences();
        // Both the invalid and the unified account id mean no account is selected and give null.
        long accountId = preferences.getLastUsedAccountId(AccountTypes.ACCOUNT_ID_INVALID);
        if (accountId == AccountTypes.ACCOUNT_ID_INVALID || accountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
            return null;
        }

        return preferences.getAccount(accountId);
    }

    @Override
    public HostTracker getHostTracker() {
        return new HostTracker() {
            @Override
            public void callTracker(
                    @Nullable HostAccount hostAccount,
                    HostTrackerSection section,
                    String category,
                    List<? extends AdditionalTracking2Info> additionalTracking2Info
            ) {
                // Tracking2 data may only be sent together with an account
                boolean isValidEvent = (additionalTracking2Info.isEmpty() && section.getTracking2EventData()
                        == null) || hostAccount != null;
                // Example: an empty info list plus a section with no Tracking2 event data passes
                // even without an account and is sent with the INVALID account id. A non-empty
                // info list with a null hostAccount is rejected and only logged.
                if (isValidEvent) {
                    AccountId accountId = hostAccount != null
                            ? AccountIdKt.toAccountId(hostAccount)
                            : AccountId.Companion.getINVALID();

                    ComponentProvider.getApplicationComponent().getTracker().submitPixel(
                            accountId,
                            section,
                            category,
                            additionalTracking2Info
                    );
                } else {
                    Timber.wtf("Tracking2 events require an associated account");
                }
            }

            @Override
            public void logEvent(String accountId, AnalyticsEvent analyticsEvent) {
                // The flag is true for the case that gets dropped. Example: extras present with a
                // null accountId are logged and the method returns. Empty extras with a null id
                // are sent under the INVALID id.
                boolean isValidEvent = !analyticsEvent.getExtras().isEmpty() && accountId == null;
                if (isValidEvent) {
                    Timber.wtf("Tracking2 events require an associated account");
                    return;
                }

                // A string id is turned into an AccountId with 0 as its second value.
                AccountId id = accountId != null
                        ? new AccountId(accountId, 0)
                        : AccountId.Companion.getINVALID();

                ComponentProvider.getApplicationComponent().getTracker().logEvent(id, analyticsEvent);
            }
        };
    }

    @Override
    public boolean isModuleAllowedToManageAccounts() {
        // This always returns false, so modules are told they may not manage accounts.
        return false;
    }

    @Override
    public void dismissAttentionMessage(int messageId) {
        // The dismissal is recorded through the preferences helper created in the constructor.
        attentionMessageSharedPrefs.requireDismissAttentionMessage((messageId));
    }

    @Override
    public RemoteConfigsRepository getRemoteConfigsRepository() {
        return ComponentProvider.getApplicationComponent().getRemoteConfigsRepository();
    }

    @Override
    public void requestInstanceIdRemoval() {
        ModulesManager modulesManager = ComponentProvider.getApplicationComponent()
                .getMailApplication()
                .getModulesManager();
        List<ModulesAdapter> orderedEnabledModules = modulesManager.getOrderedEnabledModules();

        // firebaseNeeded ends up true when at least one enabled module needs FCM. Example: modules
        // [no, yes, no] give true, so push is left in place. Modules [no, no] give false, so the
        // instance id is removed.
        boolean firebaseNeeded = false;
        for (ModulesAdapter moduleAdapater : orderedEnabledModules) {
            if (!firebaseNeeded && !moduleAdapater.isFCMRequired()) {
                continue;
            }
            firebaseNeeded = true;
        }

        // Push is torn down only when no enabled module needs FCM. First the stored token is
        // blanked and the REST registrations are cleared, then auto-init and data collection are
        // turned off, and finally the installation is deleted.
        if (!firebaseNeeded) {
            Timber.i("Removing instance id");
            FirebasePushPreferences firebasePushPreferences = new FirebasePushPreferences();
            firebasePushPreferences.storePushToken("");
            new RESTPushRegistrar().clearAllPushRegistrationStates();
            FirebaseMessaging.getInstance().setAutoInitEnabled(false);
            FirebaseApp.getInstance().setDataCollectionDefaultEnabled(false);
            // The deletion is started asynchronously and not awaited, so modules are informed
            // about the empty token right after it begins.
            FirebaseInstallations.getInstance().delete();

            //Inform modules that the push token was removed
            modulesManager.registerAllModulesForPush("");
        }
    }

    @Override
    public void requestFirebaseInitialization() {
        // This reverses requestInstanceIdRemoval: data collection and auto-init are switched back
        // on before a token is requested. Only a successful token fetch stores the token and
        // registers the modules with it.
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(true);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> {
                    FirebasePushPreferences firebasePushPreferences = new FirebasePushPreferences();
                    firebasePushPreferences.storePushToken(token);

                    ModulesManager modulesManager = ComponentProvider.getApplicationComponent()
                            .getMailApplication()
                            .getModulesManager();
                    modulesManager.registerAllModulesForPush(token);
                });
    }

    @Nullable
    @Override
    public Fragment getFragment(String key, Bundle args) {
        // Only one key is supported. Its fragment is instantiated by class name, so that class is
        // resolved only at run time. Any other key is logged with wtf and returns null.
        switch (key) {
            case "image_detail_fragment":
                return Fragment.instantiate(context, "com.meltarix.portal.android.onlinestorage.mediaviewer.exif.ImageDetailFragment", args);
            default:
                Timber.wtf("Using an unsupported fragment key");
                return null;
        }
    }

    @Nullable
    @Override
    public Fragment getAccountsFragment() {
        return null;
    }

    @Override
    public boolean isAllInOne() {
        return true;
    }

    /**
     * This lock screen view is backed by the host pin lock manager. Its private constructor means
     * only MailHostApi can create it.
     */
    public class LockScreenImpl implements LockScreen {

        private LockScreenImpl() {
        }

        @Override
        public void callLockScreen(Activity host) {
            // The app is marked locked first, so showPinLockIfNeeded finds the locked state when
            // it checks on the host activity.
            pinlockManager.setLocked();
            pinlockManager.showPinLockIfNeeded(host);
        }

        @Override
        public boolean isLocked() {
            return pinlockManager.isLocked();
        }

        @Override
        public boolean isLockConfigured() {
            // "Configured" here means pin locking is enabled, regardless of whether the app is
            // currently locked.
            return pinlockManager.isLockingEnabled();
        }

        @Override
        public void lockApp() {
            pinlockManager.setLocked();
        }

        @Override
        public boolean isModuleAllowedToConfigureLockScreen() {
            // Only the MAIL module type may change lock settings.
            return moduleType == ModuleType.MAIL;
        }

        @Override
        public void startTimeout() {
        }

    }
}
