/*
 * Builds the client section of the CoCoS request from Android and account state. getClient fills a
 * new Client with a Device read from the system ANDROID_ID and Build fields, and with an App
 * holding a fixed name, version and brand plus the install and update ages. It also adds one
 * Account, with its Settings, for each stored account. The constructor creates its own account
 * provider client, Preferences and PayMailManager from the context and looks up the package info
 * once, while every getClient call rebuilds all three parts.
 */
package com.meltarix.portal.network.requests.cocos.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.manager.MobsiManager;
import com.meltarix.portal.manager.PayMailManager;

import de.alritor.mobile.android.mail.R;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Provider to get the {@link Client} for the CoCoS request Body.
 * Returns a {@link Device} including the unique device id,
 * a {@link App} including the app information,
 * a Array of {@link Account} information for all accounts on all stores,
 * (REST and IMAP) including the Account settings see {@link Settings}.
 */
public class CocosClientBodyProvider {

    private final Context context;

    private final Preferences accountPreferences;

    private final PayMailManager payMailManager;

    private final AccountProviderClient accountProviderClient;

    /**
     * Stays null when the package lookup fails, and getApp then reports both elapsed times as 0.
     */
    private PackageInfo packageInfo;

    @Inject
    public CocosClientBodyProvider(Context context) {

        this.context = context;
        accountProviderClient = new AccountProviderClient(context);
        accountPreferences = new Preferences(context, accountProviderClient);
        payMailManager = new PayMailManager(context);
        // A failed lookup is only logged, so construction still succeeds.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Timber.e(nameNotFoundException, "Package Name couldn't find");
        }
    }

    public Client getClient() {

        Client client = new Client();
        client.setDevice(getDevice());
        client.setApp(getApp());
        client.setAccounts(getAccounts());
        return client;
    }


    @SuppressLint("HardwareIds")
    private Device getDevice() {

        Device device = new Device();
        device.setDeviceId(android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID));
        // The isTablet boolean resource chooses between "tablet" and "phone".
        device.setDeviceType(context.getResources().getBoolean(R.bool.isTablet) ? "tablet" : "phone");
        device.setPlatform("android");
        // Sent as the numeric SDK level, for example 30, not as the release name.
        device.setOsVersion(Build.VERSION.SDK_INT);
        device.setManufacturer(Build.MANUFACTURER);
        device.setModel(Build.MODEL);

        return device;
    }

    private App getApp() {

        App app = new App();
        app.setName("mail");
        app.setVersionName("5.21.4");
        app.setVersionCode(404006);
        app.setLanguage(Locale.getDefault().getLanguage());
        app.setBrand("gmx");
        app.setDebug(false);
        // Milliseconds from the install or last update until now; an install one day earlier gives
        // 86,400,000.
        app.setElapsedTimeSinceInstall(packageInfo == null ? 0 : System.currentTimeMillis() - packageInfo.firstInstallTime);
        app.setElapsedTimeSinceUpdate(packageInfo == null ? 0 : System.currentTimeMillis() - packageInfo.lastUpdateTime);
        return app;
    }

    private Account[] getAccounts() {

        com.meltarix.portal.account.Account[] accounts = accountPreferences.getAccounts();
        // The result has the same length and order as the stored accounts, and it is empty when
        // there are none.
        Account[] accountBody = new Account[accounts.length];

        for (int i = 0; i < accountBody.length; i++) {

            accountBody[i] = getAccount(accounts[i]);
        }
        return accountBody;
    }

    private Account getAccount(com.meltarix.portal.account.Account account) {

        MobsiManager mobsiManager = new MobsiManager(account);

        Account accountBody = new Account();
        accountBody.setHashedAccountId(mobsiManager.getHashedAccountId());
        // Every account not using the REST store is labeled IMAP.
        accountBody.setProtocol(account.isUsingRestStore() ? "REST" : "IMAP");
        accountBody.setBrand(account.getEuebrand());
        // isPayMailCustomer takes no account, and one shared PayMailManager answers for every
        // account.
        accountBody.setPaymailer(payMailManager.isPayMailCustomer());
        accountBody.setSettings(getSettings(account));
        return accountBody;
    }

    private Settings getSettings(com.meltarix.portal.account.Account account) {

        Settings settings = new Settings();

        settings.setNotificationsEnabled(account.getNotificationSetting().isMailNotificationEnabled());
        settings.setPushEnabled(account.isUsingRestPush());
        // Marks the account as default when its id equals the id of the account that Preferences
        // reports as default.
        settings.setDefaultAccount(account.getId() == accountPreferences.getDefaultAccount().getId());
        // PGP state is looked up by account id through the provider client created in the
        // constructor.
        settings.setPgpEnabled(accountProviderClient.isAccountPGPEnabled(account.getId()));

        return settings;
    }
}
